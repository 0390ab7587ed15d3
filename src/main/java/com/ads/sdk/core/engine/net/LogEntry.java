package com.ads.sdk.core.engine.net;

/**
 * One log record for the server: its type, a time as text and a time in milliseconds.
 */
public class LogEntry {

	/**
	 * These fields are package-private so LogUploader can read them directly.
	 */
	int type;
	String timeText;
	long timeMillis;

	public void setType(int type) {
		this.type = type;
	}

	public void setTimeText(String timeText) {
		this.timeText = timeText;
	}

	public void setTimeMillis(long timeMillis) {
		this.timeMillis = timeMillis;
	}
}
