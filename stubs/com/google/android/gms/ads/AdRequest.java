// Stand-in for Google Mobile Ads' AdRequest: carries nothing, as nothing loads.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * The device is ignored, not recorded.
         */
        public Builder addTestDevice(String device) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
