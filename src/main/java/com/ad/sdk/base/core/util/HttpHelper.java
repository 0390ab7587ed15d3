/*
 * Posts a JSON text as UTF-8 and reads the whole answer as UTF-8 text, blocking the calling thread
 * for up to the 5 s connect timeout and the 10 s read timeout. Any exception ends in a warning log
 * and null, and the finally block disconnects whenever a connection was opened.
 */
package com.ad.sdk.base.core.util;

import com.ads.sdk.core.AdLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP POST of a JSON text.
 */
public class HttpHelper {

	/**
	 * Returns the answer's text, or null when the post fails (an HTTP error included).
	 */
	public static String post(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			// HttpURLConnection throws from getInputStream for a status of 400 or more, so HTTP
			// errors end in the catch.
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream answer = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1; ) {
					answer.write(buffer, 0, n);
				}
				// The text is decoded only after every byte has arrived, so a character split
				// across two reads still decodes correctly.
				return answer.toString("UTF-8");
			}
		} catch (Exception e) {
			AdLog.logWarn("POST " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
