package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for AndroidX's LinearLayoutManager: the stand-in RecyclerView always lays out a column. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Empty, unlike AndroidX, which sets a vertical orientation.
     */
    public LinearLayoutManager(Context context) {
    }
}
