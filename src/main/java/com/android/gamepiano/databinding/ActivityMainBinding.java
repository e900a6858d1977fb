/*
 * Exposes only the list view of the main layout, found by id in the constructor; no other view of
 * that layout is reachable through this binding.
 */
package com.android.gamepiano.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.beenuangdevs.musicgame.pianotiles.bts.R;

/** Binding of layout/activity_main: the views the code uses, found by id in the root. */
public class ActivityMainBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
