/*
 * Holds the two views the favourites screen uses, each looked up once by id in the constructor. An
 * id that is missing from the layout leaves its field null instead of failing here.
 */
package com.android.gamepiano.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.beenuangdevs.musicgame.pianotiles.bts.R;

/** Binding of layout/activity_fav: the views the code uses, found by id in the root. */
public class ActivityFavBinding extends ViewDataBinding {
    public final LinearLayout btnHome;
    public final RecyclerView recyclerView;

    public ActivityFavBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        btnHome = root.findViewById(R.id.btnHome);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
