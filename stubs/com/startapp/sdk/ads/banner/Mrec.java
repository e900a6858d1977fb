package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for StartApp's medium rectangle banner: an empty frame. */
public class Mrec extends FrameLayout {
    public Mrec(Context context) {
        super(context);
    }
}
