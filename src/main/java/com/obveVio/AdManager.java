/*
 * Connects the game, through Unity's UnitySendMessage or a Java AdCallback, to AdController's ad
 * display. setAdListener or initWithCallback must run first, because every show call passes the
 * shared adListener to AdController.showAd. initSdk(Activity) runs once per process: it sets up
 * hosts and Flurry, records start times and a first-login marker, starts logging and services, and
 * fetches ad data on a background thread. The show methods drop repeat calls for two seconds using
 * static flags that a helper thread clears. The log methods report each game event to the Flurry
 * wrapper and post it as JSON to a URL from ConfigNov.
 */
package com.obveVio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.ads.sdk.core.AdLog;
import com.ads.core.AdController;
import com.ads.core.HostConfig;
import com.ads.sdk.core.engine.dialog.ListDialog;
import com.ads.sdk.core.engine.fetch.AdFetcher;
import com.ads.sdk.common.core.listener.AdListener;
import com.ads.sdk.common.core.model.AdType;
import com.ads.sdk.core.engine.net.HttpPoster;
import com.ads.sdk.core.engine.net.LogEntry;
import com.ads.sdk.core.engine.net.LogUploader;
import com.a.a.a.a.share.ShareManager;
import com.a.a.a.a.share.ShareManager2;
import com.a.a.a.a.share.VideoIconManager;
import com.a.a.a.a.stats.AdStarter;
import com.a.a.a.a.stats.AdStatReporter;
import com.ads.sdk.core.engine.tracking.InstallTracker;
import com.a.a.a.a.ui.ImageDialog;
import com.nov.novflurry.FlurryApiNov;
import com.unity3d.player.UnityPlayer;
import com.urlnov.ConfigNov;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    /**
     * Set on every initSdk(Activity) call, including calls after the first;
     * showDefaultInterstitial and showAdByType read it.
     */
    public static Activity activity;
    /**
     * When non-null, successful results go here instead of to Unity.
     */
    private static AdCallback resultCallback = null;
    /**
     * Built by setAdListener and passed to every AdController.showAd call; it stays null until
     * setAdListener runs.
     */
    public static AdListener adListener;

    private static boolean unusedLock = false;
    /**
     * Recorded by showExitDialog. exitGame does nothing until an exit dialog has been shown.
     */
    private static Activity dialogActivity;
    /**
     * Each of these flags guards one show path. It is set on entry and cleared about two seconds
     * later by a sleeping thread.
     */
    private static boolean bannerLocked = false;
    private static boolean adDataRequested = false;
    public static boolean vip = false;
    private static boolean shareLocked = false;
    private static boolean fullAdLocked = false;

    private static boolean videoLocked = false;
    /**
     * Makes the full setup in initSdk(Activity) run at most once per process; later calls only
     * update activity.
     */
    private static boolean initDone = false;
    public static int newPlayerAdDelay = -1;
    public static int interstitialCooldown = -1;
    /**
     * Set only on the run that first writes the login marker; on later runs it stays 0.
     */
    public static long firstLoginTime = 0L;
    public static long lastInterstitialTime = 0L;
    public static long startTime = 0L;
    public static long lastVideoTime = 0L;
    public static long videoCooldown = 0L;
    public static long minIntervalA = 2L;
    public static long minIntervalB = 2L;
    public static long lastShowTime = 0L;
    public static long lastCheckTime = 0L;
    public static long maxShares = 1L;
    public static long shareCooldown = 0L;
    public static long evaluateDelay = 0L;
    public static int bannerType = 1;
    public static int interstitialType = 1;
    public static int videoType = 1;
    public static int errorCount = 0;
    public static boolean loginChecked = false;
    public static long sessionStart = 0L;
    public static int flurryLevel = -1;
    /**
     * The GameObject that receives "handleResult" messages. initWithCallback sets it to "", but
     * then the callback is used instead.
     */
    public static String unityObjectName = null;
    public static boolean adLoaded = false;
    public static int pendingCount = 0;
    /**
     * Shared by showAdOfType and showAdWithLevel, so a call to either blocks both for about two
     * seconds.
     */
    private static boolean adLocked = false;

    private static String getEmptyText(Activity activity, String text)
    {
        return "";
    }

    public static void setVip() {
        vip = true;
    }


    public static void toast(String text)
    {
        AdController.showToast(text);
    }

    public static void linkTo(Activity activity, String url)
    {
        getEmptyText(activity, url);
    }

    /**
     * Replaces any earlier listener. Failure, limit, no-data and playing events are only logged,
     * and only onSuccess reaches the game.
     */
    public static void setAdListener(Activity activity, String name)
    {
        unityObjectName = name;
        adListener = new AdListener()
        {
            @Override
            public void onFail(int kindValue)
            {
                AdLog.debug("fail ---> " + kindValue);
            }

            @Override
            public void onLimit(int kindValue)
            {
                AdLog.debug("OnLimit ---> " + kindValue);
            }

            @Override
            public void onNoData(int kindValue)
            {
                AdLog.debug("nodata ---> " + kindValue);
            }

            @Override
            public void onPlaying(int kindValue)
            {
                AdLog.debug("playing ---> " + kindValue);
            }

            @Override
            public void onSuccess(int kindValue)
            {
                AdLog.debug("success ---> " + kindValue);

                // While the share manager forces display, any success code is passed on; otherwise
                // only a video's is.
                if (ShareManager2.getInstance().forceShow) {
                    if (AdManager.resultCallback != null)
                        AdManager.resultCallback.onComplete();
                    else {
                        UnityPlayer.UnitySendMessage(AdManager.unityObjectName, "handleResult", "1");
                    }
                }
                else if (kindValue == AdType.Kind.Video.value) {
                    if (AdManager.resultCallback != null)
                        AdManager.resultCallback.onComplete();
                    else
                        UnityPlayer.UnitySendMessage(AdManager.unityObjectName, "handleResult", "1");
                }
            }
        };
    }

    /**
     * The dialog is built on the caller's thread but shown on the UI thread. "ok" stops AdStarter,
     * waits, finishes the activity and ends the process; "cancel" only closes the dialog.
     */
    public static void showExitDialog(final Activity activity, String exitMsg)
    {
        dialogActivity = activity;

        AlertDialog.Builder dlg = new AlertDialog.Builder(activity);

        dlg.setMessage(exitMsg);

        dlg.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try
                {
                    AdStarter.stop();

                    // force exit from application
                    // The 1 to 2 second pause runs inside the button handler, which runs on the UI
                    // thread.
                    Thread.sleep(1000 + new Random().nextInt(1000));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                activity.finish();
                System.exit(0);
            }
        });

        dlg.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // do nothing
            }
        });

        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                dlg.show();
            }
        });
    }

    /**
     * Posts to the main looper so finish() runs on the UI thread.
     */
    public static void exitGame()
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            public void run()
            {
                if (dialogActivity != null)
                {
                    dialogActivity.finish();
                    System.exit(0);
                }
            }
        });
    }

    public static void showDefaultAd()
    {
        showDefaultInterstitial();
    }

    /**
     * Uses the static activity and a fixed type string, going through showAdOfType's lock.
     */
    public static void showDefaultInterstitial()
    {
        showAdOfType(activity, "14");
    }

    /**
     * Two locks apply. For example, showFullAd at 0 s sets fullAdLocked, and showAdOfType sets
     * adLocked. A showVideo at 1 s then passes videoLocked, but showAdOfType finds adLocked set
     * and returns, so nothing is shown.
     */
    public static void showFullAd(final Activity activity, final String adId)
    {
        if (fullAdLocked) return;

        fullAdLocked = true;
        new Thread()
        {
            public void run()
            {
                try
                {
                    Thread.sleep(2000L);

                    AdManager.fullAdLocked = false;
                }
                catch (Exception e)
                {
                    AdLog.logError(e);
                }
            }
        }
                .start();

        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                showAdOfType(activity, adId);
            }
        });
    }

    public static void showVideo(final Activity activity, final String adId)
    {
        if (videoLocked) return;

        videoLocked = true;
        new Thread()
        {
            public void run()
            {
                try
                {
                    Thread.sleep(2000L);

                    AdManager.videoLocked = false;
                }
                catch (Exception e)
                {
                    AdLog.logError(e);
                }
            }
        }
                .start();

        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                showAdOfType(activity, adId);
            }
        });
    }

    /**
     * The int is turned into a string and parsed back. showAdOfType ignores its activity argument,
     * so a null static activity does not stop the ad.
     */
    public static void showAdByType(int adType)
    {
        showAdOfType(activity, adType + "");
    }

    /**
     * This is the same pattern as showFullAd and showVideo, but with its own bannerLocked flag.
     */
    public static void showBanner(final Activity activity, final String adId)
    {
        if (bannerLocked) return;

        bannerLocked = true;
        new Thread()
        {
            public void run()
            {
                try
                {
                    Thread.sleep(2000L);

                    AdManager.bannerLocked = false;
                }
                catch (Exception e)
                {
                    AdLog.logError(e);
                }
            }
        }
                .start();

        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                showAdOfType(activity, adId);
            }
        });
    }

    /**
     * Calls AdController.showAd on the caller's thread. adType must be a decimal integer;
     * otherwise parseInt throws after the lock is set, and the lock still clears two seconds
     * later.
     */
    public static void showAdOfType(Activity mainGameActivity, String adType)
    {
        if (adLocked) return;

        adLocked = true;
        new Thread()
        {
            public void run()
            {
                try
                {
                    Thread.sleep(2000L);
                    AdManager.adLocked = false;
                }
                catch (Exception e)
                {
                    AdLog.logError(e);
                }
            }
        }
                .start();

        AdLog.debug("showAd() ---> " + adType);
        AdController.showAd(Integer.parseInt(adType), adListener);
    }

    public static void startGameLevels(int levelId, int levelName, String indexItem) {
    }

    public static void setHandleName(Activity activity, String info, String param, int vip)
    {
    }

    public static void consumeGoods(String name, int count, String currencyType)
    {
    }

    public static void buyGoods(String name, int volume, String currencyType)
    {
    }

    /**
     * All closeBannerAd overloads ignore their arguments and call AdController.closeAd.
     */
    public static void closeBannerAd(Activity activity)
    {
        AdLog.debug("closeBannerAd");

        AdController.closeAd();
    }

    public static void showIcon(Context context, int x, int y, int w, int h, boolean visible)
    {
    }

    /**
     * After the first call, only the activity field is updated.
     */
    public static void initSdk(Activity activity)
    {
        AdManager.activity = activity;
        if (!initDone)
        {
            initDone = true;

            // applyHosts reads the host asset itself; loadHostProperties reads it once more before
            // the second apply.
            HostConfig.applyHosts();

            HostConfig.loadHostProperties();

            HostConfig.applyHosts();

            HostConfig.enableFlurry(activity);

            lastInterstitialTime = System.currentTimeMillis();
            lastVideoTime = System.currentTimeMillis();
            sessionStart = System.currentTimeMillis();

            // An empty stored value marks a first run: the key is set to "true" and firstLoginTime
            // is recorded. On later runs the key is present, so this branch is skipped.
            SharedPreferences prefs = activity.getSharedPreferences("user_login_file", Context.MODE_PRIVATE);

            if ("".equals(prefs.getString("user_login_key", "")))
            {
                prefs.edit().putString("user_login_key", "true").commit();

                firstLoginTime = System.currentTimeMillis();
            }

            // An exception stops the remaining steps and is only logged. initDone is already true,
            // so these steps are not retried.
            try
            {
                startTime = System.currentTimeMillis();

                long nowTime = startTime;

                // The pattern formats the time in the device's default time zone, with a dash
                // between the date and the time.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
                String time = sf.format(new Date(nowTime));

                LogEntry log = new LogEntry();
                log.setType(1);
                log.setTimeText(time);
                log.setTimeMillis(nowTime);

                AdLog.init(activity);
                AdLog.debug("init");

                AdController.init(activity);

                AdStarter.start(activity);

                LogUploader.upload(activity, log);

                InstallTracker.getInstance().track(activity);

                fetchAdData();

                AdStatReporter.reportCountry();

                FlurryApiNov.reflowUser();
            }
            catch (Exception e)
            {
                AdLog.logError(e);
            }
        }
    }

    /**
     * Shows a one-item list on AdController's activity; tapping the item dismisses it.
     * AdController.getActivity() must be non-null when this is called.
     */
    public static void showListDialog(final String message)
    {
        AdController.getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                final ArrayList<String> msgs = new ArrayList<String>();

                msgs.add(message);

                final ListDialog dlg = new ListDialog();

                dlg.setup(AdController.getActivity(), msgs);

                dlg.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
                    {
                        dlg.dismiss();
                    }
                });
            }
        });
    }

    private static Context appContext = null;

    /**
     * The callback and listener are set before initSdk, so results from ads shown during setup
     * already reach the callback. If callback is null, results go to Unity with the empty object
     * name.
     */
    public static void initWithCallback(Activity activity, AdCallback callback)
    {
        resultCallback = callback;

        setAdListener(activity, "");

        initSdk(activity);
    }

    /**
     * Unlike initSdk(Activity), these overloads skip the initDone guard, host setup, logging
     * upload and fetching, and they ignore their string arguments.
     */
    public static void initSdk(Activity activity, String item)
    {
        try
        {
            AdLog.init(activity);
            AdLog.debug("init");

            AdController.init(activity);

            AdStarter.start(activity);
        }
        catch (Exception localException)
        {
            AdLog.logError(localException);
        }
    }

    public static void initSdk(Activity activity, String item, String time)
    {
        try
        {
            AdLog.init(activity);
            AdLog.debug("init");

            AdController.init(activity);

            AdStarter.start(activity);
        }
        catch (Exception localException)
        {
            AdLog.logError(localException);
        }
    }

    public static void initSdk(Activity activity, String firstLevel, String secondLevel, String info)
    {
        try
        {
            AdLog.init(activity);
            AdLog.debug("init");

            AdController.init(activity);

            AdStarter.start(activity);
        }
        catch (Exception localException)
        {
            AdLog.logError(localException);
        }
    }

    public static void closeBannerAd(Activity activity, String name)
    {
        AdLog.debug("closeBannerAd");

        AdController.closeAd();
    }

    public static void closeBannerAd(Activity activity, String items, String name)
    {
        AdLog.debug("closeBannerAd");

        AdController.closeAd();
    }

    public static void closeBannerAd(Activity activity, String items, String name, String level)
    {
        AdLog.debug("closeBannerAd");

        AdController.closeAd();
    }

    public static void showAdWithId(Activity activity, String adId, String name, String time)
    {
        AdLog.debug("showAd() ---> " + adId);

        // adId must be a decimal integer; otherwise parseInt throws. Unlike showAdOfType,
        // this takes no lock.
        AdController.showAd(Integer.parseInt(adId), adListener);
    }

    /**
     * Same as the four-argument form; the int is ignored.
     */
    public static void showAdWithId(Activity activity, String adId, int name)
    {
        AdLog.debug("showAd() ---> " + adId);

        AdController.showAd(Integer.parseInt(adId), adListener);
    }

    public static void setHandleName(Activity activity, String info, String param)
    {
    }

    public static void hiddenIcon() {
    }

    public static void homePage() {
    }

    public static void gameRelive() {
    }

    public static void toast(String text, String time)
    {
        AdController.showToast(text);
    }

    public static void toast(String text, String time, int radius)
    {
        AdController.showToast(text);
    }
    public static void toast(String text, String time, String param)
    {
        AdController.showToast(text);
    }

    public static void startGameLevels(int levelId, int levelName)
    {
    }

    public static void endGameLevels(int levelId, int parameterName) {
    }

    public static void quitGameLevels(int levelId, int parameterName) {
    }

    public static void playLevelTime(int startTime, int endTime, int levelId) {
    }

    public static void roleChange() {
    }

    public static void userControl(int vip, String id, String count) {
    }

    /**
     * Returns 0 when the resource is not found or when the lookup throws.
     */
    public static int getResourceId(Context context, String name, String type)
    {
        int id = 0;
        try
        {
            id = context.getApplicationContext().getResources().getIdentifier(name, type, context.getPackageName());
        }
        catch(Exception localException)
        {
            localException.printStackTrace();
        }

        return id;
    }

    public static void fetchAdData() {
        // adDataRequested is never reset, so the fetch runs at most once per process.
        if (!adDataRequested)
        {
            adDataRequested = true;
            // Runs on a new thread so the caller does not wait for AdFetcher.fetch. A failure is
            // only logged, and because the flag stays set it is not retried.
            new Thread()
            {
                public void run()
                {
                    try
                    {
                        AdLog.log("获取下发广告数据");

                        AdFetcher.fetch();
                    }
                    catch (Exception e)
                    {
                        AdLog.logError(e);
                    }
                }
            }
                    .start();
        }
    }

    /**
     * Does nothing when AdController has no activity; otherwise creates and shows the dialog on
     * the UI thread.
     */
    public static void showLargeIcon(final String imageName, final String clickCode, final int x, final int y, final int width, final int height)
    {
        AdLog.log("showVideoIcon");

        if (null != AdController.getActivity())
            AdController.getActivity().runOnUiThread(new Runnable()
            {
                public void run()
                {
                    new ImageDialog(AdController.getActivity(), imageName, clickCode, x, y, width, height).show();
                }
            });
    }

    public static void showVideoIcon(final String folder, final String file, final int centerX, final int centerY, final int iconW, final int iconH, final boolean orientedDown)
    {
        AdLog.log("showVideoIcon");

        if (null != AdController.getActivity()) {
            AdController.getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run() {
                    VideoIconManager.getInstance(AdController.getActivity()).show(folder, file, centerX, centerY, iconW, iconH, orientedDown);
                }
            });
        }
    }

    /**
     * Same as showVideoIcon, but calls showAnimated.
     */
    public static void showVideoIconAnimated(final String folder, final String file, final int centerX, final int centerY, final int iconW, final int iconH, final boolean orientedDown)
    {
        AdLog.log("showVideoIcon2");

        if(null != AdController.getActivity())
            AdController.getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run() {
                    VideoIconManager.getInstance(AdController.getActivity()).showAnimated(folder, file, centerX, centerY, iconW, iconH, orientedDown);
                }
            });
    }

    /**
     * Runs on the caller's thread and returns false when AdController has no activity. The Named
     * and Alt variants below follow the same pattern.
     */
    public static boolean isTouchInVideoIcon(float x, float y)
    {
        AdLog.log("点击区域:[" + x + "," + y + "]");

        if (AdController.getActivity() != null) {
            return VideoIconManager.getInstance(AdController.getActivity()).isTouchInIcon(x, y);
        }
        return false;
    }

    public static boolean isTouchInVideoIconNamed(float x, float y, String unityName){

        AdLog.log("点击区域:[" + x + "," + y + "]");
        if (AdController.getActivity() != null) {
            return VideoIconManager.getInstance(AdController.getActivity()).isTouchInIconNamed(x,y,unityName);
        }

        return false;
    }

    public static boolean isTouchInVideoIconAlt(float x, float y)
    {
        AdLog.log("点击区域:[" + x + "," + y + "]");

        if (AdController.getActivity() != null) {
            return VideoIconManager.getInstance(AdController.getActivity()).isTouchInIconAlt(x, y);
        }
        return false;
    }

    public static void hideVideoIcon()
    {
        AdLog.log("hiddenVideoIcon");
        if(null != AdController.getActivity())
            AdController.getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run() {
                    VideoIconManager.getInstance(AdController.getActivity()).hide();
                }
            });
    }

    /**
     * Delegates to ShareManager2; AdController's activity is not checked.
     */
    public static boolean isVideoReady()
    {
        return ShareManager2.getInstance().isReady();
    }

    /**
     * Adds 0 through 19 and prints 190.
     */
    public static void sumLoop() {
        int i = 0;
        for(int j = 0; j < 20; j++){
            i += j;
        }

        System.out.println(i);
    }
    /**
     * Prints "test" 60 times with no newline, 240 characters in all.
     */
    public static void printTest() {
        String temp = "test";

        for(int i = 0; i < 60; i++){
            System.out.print(temp);
        }
    }

    /**
     * Uses its own two-second lock. The toast appears only when shareIfAllowed refuses and a share
     * has already been recorded; a refusal while lastSharedTime is 0 shows nothing.
     */
    public static void showShareTip(Activity activity) {
        if (shareLocked) return;
        shareLocked = true;

        new Thread() {
            public void run() {
                try {
                    Thread.sleep(2000);

                    shareLocked = false;
                } catch (Exception e) {
                    AdLog.logError(e);
                }
            }
        }.start();

        activity.runOnUiThread(new Runnable() {
            public void run() {
                boolean shown = ShareManager.getInstance().shareIfAllowed();
                if (shown == false && ShareManager.lastSharedTime != 0) {
                    toast("Completed today’s sharing!");
                }
            }
        });
    }

    /**
     * The Flurry call is made first. The same values are then nested under "level_log" and posted,
     * giving {"level_log":{"car":…,"point":…,"n2o":…,"level":…}}.
     */
    public static void logLevelEvent(String car, int point, int n2o, int level)
    {
        AdLog.log("关卡日志");
        FlurryApiNov.gotoGameLevels(car, point, n2o, level);

        JSONObject postData = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            postData.put("car", car);
            postData.put("point", point);
            postData.put("n2o", n2o);
            postData.put("level", level);

            body.put("level_log", postData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The post is sent even if building the JSON failed part way, in which case body may
        // be empty or partial.
        HttpPoster.getInstance(AdController.getActivity()).post(ConfigNov.getInstance().getURL_SEND_GAME_MESSAGE(), body);
    }

    /**
     * Same pattern as logLevelEvent, with the data nested under "get_goods_log".
     */
    public static void logGetGoods(String name, int amount, int position, int level)
    {
        AdLog.log("获取物品");
        FlurryApiNov.getGoods(name, amount, position, level);

        JSONObject postData = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            postData.put("name", name);
            postData.put("amount", amount);
            postData.put("position", position);
            postData.put("level", level);

            body.put("get_goods_log", postData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpPoster.getInstance(AdController.getActivity()).post(ConfigNov.getInstance().getURL_SEND_GAME_MESSAGE(), body);
    }

    /**
     * Same pattern as logLevelEvent, with the data nested under "consume_goods_log".
     */
    public static void logConsumeGoods(String name, int result, int level, int cost)
    {
        AdLog.log("消费物品");
        FlurryApiNov.consumeGoods(name, result, level, cost);

        JSONObject postData = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            postData.put("name", name);
            postData.put("result", result);
            postData.put("level", level);
            postData.put("cost", cost);

            body.put("consume_goods_log", postData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpPoster.getInstance(AdController.getActivity()).post(ConfigNov.getInstance().getURL_SEND_GAME_MESSAGE(), body);
    }

    /**
     * Same pattern as logLevelEvent, with the data nested under "button_log".
     */
    public static void logButtonClick(String name, int position)
    {
        AdLog.log("按钮点击");
        FlurryApiNov.buttonClick(name, position);

        JSONObject postData = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            postData.put("name", name);
            postData.put("position", position);

            body.put("button_log", postData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpPoster.getInstance(AdController.getActivity()).post(ConfigNov.getInstance().getURL_SEND_GAME_MESSAGE(), body);
    }

    /**
     * Same pattern as logLevelEvent, with the data nested under "user_log" and the level sent as
     * "user_level".
     */
    public static void logUserCar(String car, int userLevel)
    {
        AdLog.log("玩家日志");
        FlurryApiNov.userCar(car, userLevel);

        JSONObject postData = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            postData.put("car", car);
            postData.put("user_level", userLevel);

            body.put("user_log", postData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpPoster.getInstance(AdController.getActivity()).post(ConfigNov.getInstance().getURL_SEND_GAME_MESSAGE(), body);
    }

    /**
     * Shares adLocked with showAdOfType, and flurryLevel is set only when the lock is free. The
     * type goes straight to AdController.showAd on the caller's thread, with no string parsing.
     */
    public static void showAdWithLevel(int type, int level) {
        if (adLocked) return;
        adLocked = true;
        flurryLevel = level;
        AdLog.log("Flurrylevel" + flurryLevel);
        new Thread()
        {
            public void run()
            {
                try
                {
                    Thread.sleep(2000L);
                    AdManager.adLocked = false;
                }
                catch (Exception e)
                {
                    AdLog.logError(e);
                }
            }
        }
                .start();

        AdLog.debug("showAd() ---> " + type);
        AdController.showAd(type, adListener);
    }

}
