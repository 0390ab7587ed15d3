package com.ad.sdk.base.core.config.remote;

/**
 * Settings that the ad data hands down from the server.
 */
public class RemoteConfig {

	private static final RemoteConfig instance = new RemoteConfig();

	/**
	 * Off until something sets it; a plain shared field.
	 */
	public boolean shareEnabled = false;

	public static RemoteConfig getInstance() {
		return instance;
	}
}
