/*
 * Holds int constants named after the app's raw audio tracks and one more raw entry, in a class
 * that can't be instantiated.
 */
package com.android.gamepiano;

public final class RawResources {
    private RawResources() {
    }

    /**
     * The values rise by one per constant, in the order listed.
     */
    public static final int a_bts_buter = 2131820544;
    public static final int b_bts_left_and_right = 2131820545;
    public static final int c_bts_permission_to_dance = 2131820546;
    public static final int d_bts_savage_love = 2131820547;
    public static final int e_bts_boy_with_luve = 2131820548;
    public static final int f_bts_fake_love = 2131820549;
    public static final int g_bts_dynamite = 2131820550;
    public static final int h_your_eyes_tell = 2131820551;

    public static final int omsdk_v_1_0 = 2131820552;
}
