package com.google.android.ump;

/** Stand-in for the UMP request parameters: the defaults. */
public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
