package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's AdRequest: there is no ad network here, so keywords go nowhere. */
public class AdRequest {
    public static class Builder {
        /**
         * Drops the keyword.
         */
        public Builder addKeyword(String keyword) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
