package com.google.android.ads.nativetemplates;

/** Stand-in for AdMob's native templates style: the default style. */
public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
