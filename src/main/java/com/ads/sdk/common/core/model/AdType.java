package com.ads.sdk.common.core.model;

public class AdType
{
	/**
	 * The ad kinds; value is the code that listeners receive, and AdManager rewards code 1 (Video).
	 */
	public enum Kind
	{
		/**
		 * Null (-1) means any kind in hasAd and load, never a real ad.
		 */
		Null(-1), AD(0), Video(1), Banner(2);

		public final int value;

		Kind(int value)
		{
			this.value = value;
		}
	}
}
