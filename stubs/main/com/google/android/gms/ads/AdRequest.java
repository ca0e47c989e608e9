/*
 * Stand-in for Google Play services' ad request, which Maven Central does not serve: a plain
 * stand-in that lets the app's code run. It carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		/**
		 * Ignores deviceId, unlike Play services.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}

}
