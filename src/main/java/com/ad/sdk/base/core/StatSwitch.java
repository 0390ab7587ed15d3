package com.ad.sdk.base.core;

/**
 * Whether stats are reported: on until the ad data turns them off.
 */
public class StatSwitch {

	private static final StatSwitch instance = new StatSwitch();

	/**
	 * On from class load until setEnabled(false).
	 */
	private boolean enabled = true;

	public static StatSwitch getInstance() {
		return instance;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
