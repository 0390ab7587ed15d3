package com;

import android.app.Activity;
import android.content.Context;

import com.obveVio.AdCallback;
import com.obveVio.AdManager;

/**
 * Static entry points that forward one-to-one to AdManager.
 */
public class GameSdkFacade {

	/**
	 * Static and public; nothing in this class reads or writes it.
	 */
	public static Activity activ= null;

	public static void closeBannerAd(Activity activity) {
		AdManager.closeBannerAd(activity);
	}
	
	public static void initJava(Activity activity,AdCallback callback){
		AdManager.initWithCallback(activity, callback);
	}

	/**
	 * 初始化平台方法
	 * 
	 * @param activity
	 */
	public static void init(Activity activity) {
		AdManager.initSdk(activity);
	}

	/**
	 * 获取网络状态
	 */
	public static void getNetInfo() {
		// Despite the name, this returns nothing and only calls AdManager.fetchAdData.
		AdManager.fetchAdData();
	}

	/**
	 * 分享接口
	 * 
	 * @param activity
	 */
	public static void shareFb(Activity activity) {
		AdManager.showShareTip(activity);
	}

	/**
	 * 标准广告接口
	 * 
	 * @param type
	 */
	public static void showAd(int type) {
		AdManager.showAdByType(type);
	}

	/**
	 * 显示普通banner广告接口
	 * 
	 * @param activity
	 * @param gravity
	 */
	public static void showBanner(Activity activity, String gravity) {
		AdManager.showBanner(activity, gravity);
	}

	/**
	 * 显示普通插屏广告
	 * 
	 * @param activity
	 * @param times
	 */
	public static void showFullAd(Activity activity, String times) {
		AdManager.showFullAd(activity, times);
	}

	/**
	 * 显示普通视频广告接口
	 * 
	 * @param activity
	 * @param times
	 */
	public static void showVideo(Activity activity, String times) {
		AdManager.showVideo(activity, times);
	}

	/**
	 * No-argument showVideo2 and showVideo reach different AdManager methods, default ad and
	 * default interstitial.
	 */
	public static void showVideo2() {
		AdManager.showDefaultAd();
	}

	public static void showVideo() {
		AdManager.showDefaultInterstitial();
	}

	public static void showAd(Activity activity, String type) {
		AdManager.showAdOfType(activity, type);
	}

	/**
	 * 广告
	 * 
	 * @param type
	 * @param time
	 */
	public static void newShowAd(int type, int time) {
		AdManager.showAdWithLevel(type, time);
	}

	/**
	 * 设置接收消息对象
	 * 
	 * @param activity
	 * @param name
	 */
	public static void setHandleName(Activity activity, String name) {
		AdManager.setAdListener(activity, name);
	}

	/**
	 * 显示退出游戏对话框
	 * 
	 * @param activity
	 * @param type
	 */
	public static void showExitDialog(Activity activity, String type) {
		AdManager.showExitDialog(activity, type);
	}

	 /**
	  * Private and always returns an empty string; no caller in this class.
	  */
	 private static String MoreGame(Activity activity, String type) {
	 return "";
	 }

	/**
	 * 普通小吐司
	 * 
	 * @param text
	 *            小吐司内容
	 */
	public static void toast(String text) {
		AdManager.toast(text);
	}

	/**
	 * 显示列表对话框
	 * 
	 * @param json
	 */
	public static void showAlertDialog(String json) {
		AdManager.showListDialog(json);
	}

	/**
	 * AdController skips interstitials and banners while AdManager.vip is set.
	 */
	public static void setVip() {
		AdManager.setVip();
	}

	/**
	 * 网页
	 * 
	 * @param activity
	 * @param url
	 *            网页地址
	 */
	public static void linkTo(Activity activity, String url) {
		AdManager.linkTo(activity, url);
	}

	/**
	 * 关闭应用程序
	 */
	public static void closeApp() {
		AdManager.exitGame();
	}

	/**
	 * 显示广告图标接口
	 * 
	 * @param context
	 * @param x
	 *            X坐标位置
	 * @param y
	 *            Y坐标位置
	 * @param w
	 *            宽度
	 * @param h
	 *            高度
	 * @param visible
	 *            是否显示图标
	 */
	public static void showIcon(Context context, int x, int y, int w, int h,
			boolean visible) {
		AdManager.showIcon(context, x, y, w, h, visible);
	}

	/**
	 * 隐藏广告图标
	 */
	public static void hiddenIcon() {
		AdManager.hiddenIcon();
	}

	/**
	 * 游戏等级统计之开始游戏
	 * 
	 * @param levelId
	 * @param levelName
	 */
	public static void startGameLevels(int levelId, int levelName) {
		AdManager.startGameLevels(levelId, levelName);
	}

	/**
	 * 游戏等级统计完成游戏
	 * 
	 * @param levelId
	 * @param parameterName
	 */
	public static void endGameLevels(int levelId, int parameterName) {
		AdManager.endGameLevels(levelId, parameterName);
	}

	/**
	 * 游戏等级统计游戏失败
	 * 
	 * @param levelId
	 * @param parameterName
	 */
	public static void quitGameLevels(int levelId, int parameterName) {
		AdManager.quitGameLevels(levelId, parameterName);
	}

	/**
	 * 游戏统计，购买道具
	 * 
	 * @param name
	 *            道具名字
	 * @param count
	 *            数量
	 * @param currencyType
	 *            币种单位例如RMB、USD
	 */
	public static void consumeGoods(String name, int count, String currencyType) {
		AdManager.consumeGoods(name, count, currencyType);
	}

	/**
	 * 游戏统计，购买道具
	 * 
	 * @param name
	 *            道具名字
	 * @param volume
	 *            交替的数量
	 * @param currencyType
	 *            币种
	 */
	public static void buyGoods(String name, int volume, String currencyType) {
		AdManager.buyGoods(name, volume, currencyType);
	}

	public static void homePage() {
		AdManager.homePage();
	}

	/**
	 * 玩一关累计时间
	 * 
	 * @param startTime
	 * @param endTime
	 * @param levelId
	 */
	public static void playLevelTime(int startTime, int endTime, int levelId) {
		AdManager.playLevelTime(startTime, endTime, levelId);
	}

	public static void gameRelive() {
		AdManager.gameRelive();
	}

	/**
	 * 角色切换统计
	 */
	public static void roleChange() {
		AdManager.roleChange();
	}

	public static void startGameLevels(int levelId, int levelName, String indexItem) {
		AdManager.startGameLevels(levelId, levelName, indexItem);
	}

	/**
	 * 大图标广告
	 * 
	 * @param folder
	 *            文件夹名字
	 * @param file
	 *            图片名字.jpg
	 * @param x
	 *            X坐标位置
	 * @param y
	 *            Y坐标位置
	 * @param w
	 *            宽度
	 * @param h
	 *            长度
	 */
	public static void showLargeIcon(String folder, String file, int x, int y,
			int w, int h) {
		AdManager.showLargeIcon(folder, file, x, y, w, h);
	}

	/**
	 * 显示大图标广告
	 * 
	 * @param fold
	 *            文件夹名字
	 * @param type
	 *            文件名字含后缀，包含对应分辨率
	 * @param x
	 *            X坐标位置
	 * @param y
	 *            Y坐标位置
	 * @param w
	 *            宽度
	 * @param h
	 *            长度
	 * @param id
	 */
	public static void showVideoIcon(String fold, String type, int x, int y,
			int w, int h, boolean id) {
		AdManager.showVideoIcon(fold, type, x, y, w, h, id);
	}

	/**
	 * 显示大图标广告
	 * 
	 * @param fold
	 *            文件夹名字
	 * @param type
	 *            文件名字含后缀，包含对应分辨率
	 * @param x
	 *            X坐标位置
	 * @param y
	 *            Y坐标位置
	 * @param w
	 *            宽度
	 * @param h
	 *            长度
	 * @param id
	 */
	public static void showVideoIcon2(String fold, String type, int x, int y,
			int w, int h, boolean id) {
		AdManager.showVideoIconAnimated(fold, type, x, y, w, h, id);
	}

	/**
	 * 检查大图标是否点击
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public static boolean checkVideoIconClick(float x, float y) {
		return AdManager.isTouchInVideoIcon(x, y);
	}

	/**
	 * 检查大图标是否点击
	 * 
	 * @param x
	 * @param y
	 * @param gameName
	 * @return
	 */
	public static boolean checkVideoIconClickAttention(float x, float y,
			String gameName) {
		return AdManager.isTouchInVideoIconNamed(x, y, gameName);
	}

	public static boolean checkVideoIconClickDouble(float x, float y) {
		return AdManager.isTouchInVideoIconAlt(x, y);
	}

	/**
	 * 隐藏大图标
	 */
	public static void hiddenVideoIcon() {
		AdManager.hideVideoIcon();
	}

	/**
	 * 检查视频是否准备好
	 * 
	 * @return
	 */
	public static boolean checkVideoIsReadyToPlay() {
		return AdManager.isVideoReady();
	}

	/**
	 * 进入关卡事件统计
	 * 
	 * @param mapId
	 *            关卡地图
	 * @param startId
	 *            循环开始
	 * @param endId
	 *            循环结束
	 * @param count
	 *            关卡序列
	 */
	public static void gotoGameLevels(String mapId, int startId, int endId,
			int count) {
		AdManager.logLevelEvent(mapId, startId, endId, count);
	}

	/**
	 * 获取产品
	 * 
	 * @param mapId
	 *            产品名字
	 * @param startId
	 *            循环开始
	 * @param endId
	 *            循环结束
	 * @param count
	 *            奖励数量
	 */
	public static void getGoods(String mapId, int startId, int endId, int count) {
		AdManager.logGetGoods(mapId, startId, endId, count);
	}

	/**
	 * 胜利或者失败信息讯息
	 * 
	 * @param mapId
	 *            产品名字
	 * @param startId
	 *            胜利或者失败标识
	 * @param endId
	 *            等级
	 * @param indexItem
	 *            花费点
	 */
	public static void consumeGoods(String mapId, int startId, int endId,
			int indexItem) {
		AdManager.logConsumeGoods(mapId, startId, endId, indexItem);
	}

	/**
	 * 按钮统计
	 * 
	 * @param id
	 *            标识
	 * @param count
	 *            点击次数
	 */
	public static void buttonClick(String id, int count) {
		AdManager.logButtonClick(id, count);
	}

	/**
	 * guide信息
	 * 
	 * @param id
	 *            guide标识
	 * @param count
	 *            guide次数
	 */
	public static void userCar(String id, int count) {
		AdManager.logUserCar(id, count);
	}

	/**
	 * 用户行为统计
	 * 
	 * @param vip
	 *            用户账号
	 * @param id
	 *            用户标识
	 * @param count
	 *            用户行为
	 */
	public static void userControl(int vip, String id, String count) {
		AdManager.userControl(vip, id, count);
	}

	/**
	 * 获取资源id
	 * 
	 * @param con
	 * @param index
	 * @param name
	 * @return
	 */
	private static int getResourceIdByName(Context con, String index,
			String name) {
		// Private and not called in this class.
		return AdManager.getResourceId(con, index, name);
	}

	public static void closeBannerAd(Activity activity, String name) {
		AdManager.closeBannerAd(activity, name);
	}

	public static void closeBannerAd(Activity activity, String items,
			String name) {
		AdManager.closeBannerAd(activity, items, name);
	}
	
	public static void closeBannerAd(Activity activity, String items,
			String name, String level) {
		AdManager.closeBannerAd(activity, items, name, level);
	}

	/**
	 * 初始化平台方法
	 * 
	 * @param activity
	 * @param item
	 */
	public static void init(Activity activity, String item) {
		AdManager.initSdk(activity, item);
	}

	/**
	 * 初始化平台方法
	 * 
	 * @param activity
	 * @param item
	 * @param time
	 */
	public static void init(Activity activity, String item, String time) {
		AdManager.initSdk(activity, item, time);
	}

	public static void init(Activity activity, String firstLevel,
			String secondLevel, String info) {
		AdManager.initSdk(activity, firstLevel, secondLevel, info);
	}

	/**
	 * 显示广告接口
	 * 
	 * @param activity
	 * @param item
	 * @param time
	 */
	public static void showAd(Activity activity, String item, String time) {
	}

	/**
	 * 显示id统计广告接口
	 * 
	 * @param activity
	 * @param item
	 * @param name
	 * @param time
	 */
	public static void showAd(Activity activity, String item, String name,
			String time) {
		AdManager.showAdWithId(activity, item, name, time);
	}

	/**
	 * 显示id统计广告接口
	 * 
	 * @param activity
	 * @param item
	 * @param name
	 */
	public static void showAd(Activity activity, String item, int name) {
		AdManager.showAdWithId(activity, item, name);
	}

	/**
	 * 接收消息对象
	 * 
	 * @param activity
	 * @param info
	 * @param param
	 */
	public static void setHandleName(Activity activity, String info,
			String param) {
		AdManager.setHandleName(activity, info, param);
	}

	public static void setHandleName(Activity activity, String info,
			String param, int vip) {
		AdManager.setHandleName(activity, info, param, vip);
	}

	/**
	 * 显示Toast
	 * 
	 * @param text
	 * @param time
	 */
	public static void toast(String text, String time) {
		AdManager.toast(text, time);
	}

	/**
	 * 显示定时Toast
	 * 
	 * @param text
	 * @param time
	 * @param radius
	 */
	public static void toast(String text, String time, int radius) {
		AdManager.toast(text, time, radius);
	}

	/**
	 * 显示定时Toast
	 * 
	 * @param text
	 * @param time
	 * @param param
	 */
	public static void toast(String text, String time, String param) {
		AdManager.toast(text, time, param);
	}

	public static void UnityApiNovShow() {
		AdManager.sumLoop();

	}

	/**
	 * Instance method, unlike every other member; callers need a GameSdkFacade object.
	 */
	public void UnityApiNovError() {
		AdManager.printTest();

	}
}
