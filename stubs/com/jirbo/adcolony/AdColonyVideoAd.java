// Stand-in for the AdColony SDK's AdColonyVideoAd: a configured zone is ready, and show() plays
// nothing but tells the listener that the ad started and finished.
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {
	private final String zoneId;
	private AdColonyAdListener listener;

	public AdColonyVideoAd(String zoneId) {
		this.zoneId = zoneId;
	}

	public AdColonyVideoAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public boolean isReady() {
		return AdColony.zones.contains(zoneId);
	}

	/**
	 * Both callbacks run before show returns, while the SDK calls back only after its video has
	 * played.
	 */
	public void show() {
		listener.onAdColonyAdStarted(this);
		listener.onAdColonyAdAttemptFinished(this);
	}
}
