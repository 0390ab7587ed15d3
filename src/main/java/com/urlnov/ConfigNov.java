/*
 * Singleton holding three host strings and the URLs built from them. The setters only store hosts.
 * urlHostManager must run after all three are set, because every getter returns a field that only
 * it fills, and each is null before it runs.
 */
package com.urlnov;

/**
 * The server addresses, built from the three hosts of the asset "host".
 */
public class ConfigNov {

	private static final ConfigNov instance = new ConfigNov();

	private String host1, host2, host3;
	private String adData, adShow, adReport, adInterval, gameMessage, fbShareLog, checkConnect, log, install;

	public static ConfigNov getInstance() {
		return instance;
	}

	public void setURL_HOST_1(String host) {
		host1 = host;
	}

	public void setURL_HOST_2(String host) {
		host2 = host;
	}

	public void setURL_HOST_3(String host) {
		host3 = host;
	}

	/**
	 * Appends a fixed path to one host. host1 serves ad data, show, report and interval; host2
	 * serves game message and share log; host3 serves connect, log and install. With host1 "h",
	 * adData becomes "h/ad/data"; a host still null gives "null/ad/data".
	 */
	public void urlHostManager() {
		adData = host1 + "/ad/data";
		adShow = host1 + "/ad/show";
		adReport = host1 + "/ad/report";
		adInterval = host1 + "/ad/interval";
		gameMessage = host2 + "/game/message";
		fbShareLog = host2 + "/game/share";
		checkConnect = host3 + "/stat/connect";
		log = host3 + "/stat/log";
		install = host3 + "/stat/install";
	}

	public String getURL_AD_DATA() {
		return adData;
	}

	public String getURL_AD_SHOW() {
		return adShow;
	}

	public String getURL_AD_REPORT() {
		return adReport;
	}

	public String getURL_STAT_ADPLAY_TIMEINTERVEL() {
		return adInterval;
	}

	public String getURL_SEND_GAME_MESSAGE() {
		return gameMessage;
	}

	public String getURL_FB_SHARE_LOG() {
		return fbShareLog;
	}

	public String getURL_CHECK_CONNECT() {
		return checkConnect;
	}

	public String getURL_LOG() {
		return log;
	}

	public String getURL_INSTALL() {
		return install;
	}
}
