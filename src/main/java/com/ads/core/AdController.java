/*
 * Coordinates ad display. init stores the activity and posts a task that asks every channel except
 * Null to load; if ShareManager2 then reports no ad for kind Null, message 4 starts a background
 * loadAll. showAd looks up the server config for a position and runs it through a chain of gates.
 * It then routes the request to the interstitial, video or banner path, and each path posts the
 * actual show to the main-thread handler. One lazily built main-looper Handler carries all UI work
 * by message code: 1 to 3 drive a loading dialog, 4 starts loading, 5 handles a load timeout and 6
 * shows a toast. All state sits in static fields shared by every caller.
 */
package com.ads.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.ads.sdk.core.AdLog;
import com.ads.sdk.common.core.channel.AdAdapterHolder;
import com.ads.sdk.common.core.channel.AdChannel;
import com.ads.sdk.common.core.channel.ChannelRegistry;
import com.ads.sdk.common.core.listener.AdListener;
import com.ads.sdk.common.core.listener.callback.AdLoadCallback;
import com.ads.sdk.common.core.model.AdConfig;
import com.ads.sdk.common.core.model.AdRequest;
import com.ads.sdk.common.core.model.AdType;
import com.a.a.a.a.share.AppInfoHelper;
import com.a.a.a.a.share.ShareManager2;
import com.ads.store.AdInfoStore;
import com.nov.fbnov.FacebookNov;
import com.obveVio.AdManager;

import java.util.Random;

/**
 * AD核心控制模块
 */
public class AdController {
    //平台号
    public static String appCode = "228";
    //SDK模式 06 默认 03 flurry
    public static String sdkMode = "06";

    public static boolean adsEnabled = false;
    public static boolean loggingEnabled = true;

    /**
     * Set only by the first init call. Message handlers use it to build dialogs, and getActivity
     * exposes it. It stays null until init runs.
     */
    private static Activity currentActivity = null;
    /**
     * init sets this to "Loading...". Messages 1 and 3 use it as the dialog message, and
     * closeButtonText becomes the label of the dialog's positive button in message 3.
     */
    private static String loadingText = "";
    private static String closeButtonText = "";

    /**
     * Both branches return the field, so callers get null before init has run.
     */
    public static Activity getActivity() {
        if (null != currentActivity) {
            return currentActivity;
        } else {
            return null;
        }
    }

    /**
     * Runs on the main thread via the handler. All non-Null channels share one AdLoadCallback,
     * which they receive in AdChannel.values() order.
     */
    private static Runnable initTask = new Runnable() {
        @Override
        public void run() {
            AdLoadCallback callback = new AdLoadCallback();
            AdChannel[] channels = AdChannel.values();
            for (int i = 0; i < channels.length; i++) {
                AdChannel channel = channels[i];
                if (channel != AdChannel.Null) {
                    ChannelRegistry.forChannel(channel).load(callback);
                }
            }
            // When hasAd(AdType.Kind.Null) is false, message 4 makes the handler call startLoad.
            if (!ShareManager2.getInstance().hasAd(AdType.Kind.Null)) {
                getHandler().sendEmptyMessage(4);
            }
        }
    };

    /**
     * At most one dialog is tracked at a time. Message 3 replaces it, and message 2 or the close
     * button clears it to null.
     */
    private static ProgressDialog progressDialog = null;
    private static Handler uiHandler = null;

    /**
     * Makes init take effect once per process. Later calls return at once, even with a different
     * activity, so currentActivity keeps the first one.
     */
    private static boolean initStarted = false;

    public static void init(Activity activity) {
        //多次调用
        if (initStarted) {
            return;
        }
        initStarted = true;
        AdLog.logInfo("initAd");
        currentActivity = activity;
        loadingText = "Loading...";
        closeButtonText = "close";
        // Queues the channel loading on the main-looper handler. It runs on the main thread after
        // init returns, whichever thread called init.
        getHandler().postDelayed(initTask, 1);
    }

    /**
     * Removing pending message 4 first stops an already queued message from starting a second
     * load. loadAll then runs on a new thread, off the main thread.
     */
    public static void startLoad() {
        getHandler().removeMessages(4);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ShareManager2.getInstance().loadAll(getActivity());
            }
        }).start();
    }

    /**
     * Each flag throttles its kind. A helper thread clears it 1 s after it is set, so calls inside
     * that second are dropped. For example, an interstitial accepted at t=0 makes a call at t=0.5
     * s return silently, while a call at t=1.2 s is accepted.
     */
    private static boolean interstitialBusy = false;
    private static boolean videoBusy = false;
    private static boolean bannerBusy = false;

    private static void showInterstitialAd(final AdRequest request) {
        if (interstitialBusy) {
            return;
        }
        interstitialBusy = true;
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    interstitialBusy = false;
                } catch (Exception ex) {
                    AdLog.logError(ex);
                }
            }
        }.start();
        {
            // The kind is stamped here, not by the caller. The show call is posted so that it runs
            // on the main thread.
            request.kind = AdType.Kind.AD;
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShareManager2.getInstance().showInterstitial(request);
                }
            }, 1);
        }
    }

    /**
     * Same throttle as the interstitial path. It is reached from the video branch of showAd and
     * also for negative ad ids that have no config.
     */
    private static void showVideoAd(final AdRequest request) {
        if (videoBusy) {
            return;
        }
        videoBusy = true;
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    videoBusy = false;
                } catch (Exception ex) {
                    AdLog.logError(ex);
                }
            }
        }.start();
        {
            request.kind = AdType.Kind.Video;
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShareManager2.getInstance().showVideo(request);
                }
            }, 1);
        }
    }

    /**
     * Gates in order: missing config, show cap, probability, channel fallback, then per-kind
     * cooldowns. Each early exit reports or notifies the listener, except the negative-delay and
     * vip paths.
     */
    public static void showAd(int adId, AdListener listener) {
        AdConfig adConfig = ShareManager2.getInstance().getConfig(adId);
        AdLog.logInfo("show()");
        AdRequest request = new AdRequest();
        request.listener = listener;
        request.adId = adId;
        request.fallback = false;
        request.channel = AdChannel.Null;

        // With no config, an id of 0 or more is reported with code 1 and the listener gets onFail
        // with the AD kind value. A negative id, such as -1, goes straight to the video path and
        // skips the cap, probability and cooldown gates.
        if (adConfig == null) {
            if (adId >= 0) {
                AdLog.logWarn(String.format("位置%d的广告不能显示(服务器控制)", adId));
                ShareManager2.getInstance().report(1, request.adId, null);
                if (listener != null) {
                    listener.onFail(AdType.Kind.AD.value);
                }
            } else {
                showVideoAd(request);
            }

            return;
        }

        // A maxShows of 0 or less means no cap. For example, maxShows 3 and a shown count of 3
        // triggers onLimit and stops.
        if (adConfig.maxShows > 0 && ShareManager2.getInstance().getShownCount(adId) >= adConfig.maxShows) {
            if (listener != null) {
                listener.onLimit(adConfig.kind.value);
            }
            return;
        }

        if (adConfig.kind == AdType.Kind.AD && adConfig.order < 0) {
            request.fallback = true;
        }
        // probability is per mille. nextInt(1000) yields 0 to 999, and the ad proceeds only when
        // the roll is below probability. So 300 lets about 30% through, 1000 or more always
        // passes, and 0 or less never does. Only the AD kind is sampled.
        if (adConfig.kind == AdType.Kind.AD && (new Random()).nextInt(1000) >= adConfig.probability) {
            if (listener != null) {
                AdLog.logDebug("概率控制不显示");
                listener.onFail(adConfig.kind.value);
            }
            return;
        }

        //取出渠道
        request.channel = adConfig.channel;

        {
            // If the configured channel lacks this kind or has hit its failure limit, it is reset
            // to AdChannel.Null instead of failing. The request still goes on to the show path.
            if (request.channel != AdChannel.Null) {
                if (!ChannelRegistry.forChannel(request.channel).supports(adConfig.kind)) {
                    AdLog.logDebug(request.channel + " 没有 " + adConfig.kind + " 广告");
                    request.channel = AdChannel.Null;
                } else if (ChannelRegistry.forChannel(request.channel).isFailLimited(adConfig.kind)) {
                    AdLog.logDebug(request.channel + " 的 " + adConfig.kind + " 广告播放失败次数太多，切换为默认广告");
                    request.channel = AdChannel.Null;
                }
            }
        }
        //播放广告
        if (adConfig.kind == AdType.Kind.AD) {
            // A negative newPlayerAdDelay or interstitialCooldown disables interstitials silently.
            if (AdManager.newPlayerAdDelay < 0 || AdManager.interstitialCooldown < 0) {
                return;
            }
            if (AdManager.firstLoginTime > 0) {
                long delay = System.currentTimeMillis() - AdManager.firstLoginTime;
                // Blocks ads while time since first login is within newPlayerAdDelay seconds, for
                // example 60 means 60000 ms. Once passed, firstLoginTime is zeroed so the check is
                // skipped afterwards.
                if (delay <= AdManager.newPlayerAdDelay * 1000) {
                    AdLog.logInfo("新玩家游戏时间未超过" + AdManager.newPlayerAdDelay + "秒，不弹广告");
                    ShareManager2.getInstance().report(2, request.adId, null);
                    return;
                } else {
                    AdManager.firstLoginTime = 0;
                }
            }
            // Proceeds within the first evaluateDelay seconds, or when showEvaluateIfNeeded
            // returns false.
            if ((System.currentTimeMillis() - AdManager.startTime) < AdManager.evaluateDelay * 1000
                    || !AppInfoHelper.getInstance().showEvaluateIfNeeded()) {
                //新游戏用户进入插屏逻辑
                long delay = System.currentTimeMillis() - AdManager.lastInterstitialTime;
                // Example: interstitialCooldown 30 with the last interstitial 20 s ago gives 20000
                // ≤ 30000. The request is reported with code 2 and nothing is shown.
                if (delay <= AdManager.interstitialCooldown * 1000) {
                    AdLog.logInfo("插屏广告冷却中,冷却时间" + AdManager.interstitialCooldown);
                    ShareManager2.getInstance().report(2, request.adId, null);
                } else if (!AdManager.vip) {
                    showInterstitialAd(request);
                }
            }
        } else if (adConfig.kind == AdType.Kind.Video) {
            // Called before the cooldown check, so it runs for every video request that gets this
            // far, including those refused next.
            FacebookNov.clickVideoButton(String.valueOf(adId));
            long delay = System.currentTimeMillis() - AdManager.lastVideoTime;
            // Example: videoCooldown 60 with the last video 90 s ago gives 90000 > 60000, so the
            // video is shown. A refusal is reported with code 2 and also shows a toast.
            if (delay <= AdManager.videoCooldown * 1000L) {
                AdLog.logInfo("视频广告冷却中,冷却时间" + AdManager.videoCooldown);
                ShareManager2.getInstance().report(2, request.adId, null);
                AdManager.toast("please try later!");
            } else {
                showVideoAd(request);
            }
        } else {
            // Any kind other than AD or Video is treated as a banner, and VIP users skip it.
            if (!AdManager.vip) {
                showBanner(adId, listener);
            }
        }
    }

    /**
     * Public, so callers can reach it directly, skipping the config gates in showAd. It builds a
     * fresh Banner request with no channel and shares the same 1 s throttle pattern.
     */
    public static void showBanner(int adId, AdListener listener) {
        if (bannerBusy) {
            return;
        }
        bannerBusy = true;
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    bannerBusy = false;
                } catch (Exception ex) {
                    AdLog.logError(ex);
                }
            }
        }.start();
        final AdRequest request = new AdRequest();
        request.listener = listener;
        request.adId = adId;
        request.fallback = false;
        request.kind = AdType.Kind.Banner;
        request.channel = AdChannel.Null;
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ShareManager2.getInstance().showBanner(request);
            }
        }, 1);
    }

    /**
     * Closes whatever adapter AdAdapterHolder.current holds. Nothing happens when it is null.
     */
    public static void closeAd() {
        if (AdAdapterHolder.current != null) {
            AdAdapterHolder.current.close();
        }
    }

    public static void onAdShown(AdChannel channel, AdType.Kind kind) {
    }

    public static void onAdClosed(AdChannel channel, AdType.Kind kind) {
    }

    /**
     * Sending message 6 makes the Toast appear on the main thread, so this can be called from
     * background threads.
     */
    public static void showToast(String value) {
        Message msg = new Message();
        msg.what = 6;
        msg.obj = value;
        getHandler().sendMessage(msg);
    }

    /**
     * Message 5 reads these two fields to name the channel and kind passed to onLoadTimeout.
     */
    private static AdChannel pendingAdChannel = null;
    private static AdType.Kind pendingAdKind = AdType.Kind.Video;

    /**
     * Built on first use and bound to the main looper, so every message below runs on the UI
     * thread.
     */
    private static Handler getHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // Shows a non-cancelable loading dialog and sets AdInfoStore.enabled. If
                        // message 2 does not arrive within 20 s, message 3 replaces the dialog.
                        case 1:
                            AdInfoStore.enabled = true;
                            progressDialog = new ProgressDialog(currentActivity);
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage(loadingText);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.show();
                            getHandler().sendEmptyMessageDelayed(3, 20000);
                            break;
                        // Ends the loading state and cancels the pending 20 s fallback (3) and any
                        // queued 2.
                        case 2:
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                            AdInfoStore.enabled = false;
                            getHandler().removeMessages(3);
                            getHandler().removeMessages(2);
                            break;
                        // Swaps in a dialog that has a close button. Closing it, or waiting 10 s,
                        // fires message 5. Timeline: message 1 at t=0 with no 2 leads to this
                        // dialog at 20 s and a timeout at 30 s.
                        case 3:
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            progressDialog = new ProgressDialog(currentActivity);
                            progressDialog.setMessage(loadingText);
                            progressDialog.setCancelable(false);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, closeButtonText, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    progressDialog.dismiss();
                                    getHandler().sendEmptyMessage(5);
                                    progressDialog = null;
                                }
                            });
                            // Any dismissal, including the close button's, clears
                            // AdInfoStore.enabled and drops queued message 2.
                            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    getHandler().removeMessages(2);
                                    AdInfoStore.enabled = false;
                                }
                            });
                            progressDialog.show();
                            getHandler().sendEmptyMessageDelayed(5, 10000);
                            break;
                        case 4:
                            startLoad();
                            break;
                        case 5:
                            // Reports the timeout for pendingAdKind to pendingAdChannel's handler,
                            // then sends 2 to tear the dialog down.
                            ChannelRegistry.forChannel(pendingAdChannel).onLoadTimeout(pendingAdKind);
                            getHandler().sendEmptyMessage(2);
                            break;
                        case 6:
                            Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                            break;
                    }
                    super.handleMessage(msg);
                }
            };
        }

        return uiHandler;
    }
}
