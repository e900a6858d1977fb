/*
 * Holds the views of one list row, found once by id when the row is inflated. Each ListHostAdapter
 * holder keeps its own instance.
 */
package com.android.gamepiano.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.beenuangdevs.musicgame.pianotiles.bts.R;

/** Binding of layout/holder_item: the views the code uses, found by id in the root. */
public class HolderItemBinding extends ViewDataBinding {
    public final LinearLayout itemBackground;
    public final TextView numberText;
    public final TextView titleText;
    public final TextView bestScoreText;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final CheckBox favoriteCheck;
    public final Button playButton;

    public HolderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        itemBackground = root.findViewById(R.id.itemBackground);
        numberText = root.findViewById(R.id.numberText);
        titleText = root.findViewById(R.id.titleText);
        bestScoreText = root.findViewById(R.id.bestScoreText);
        star1 = root.findViewById(R.id.star1);
        star2 = root.findViewById(R.id.star2);
        star3 = root.findViewById(R.id.star3);
        // These two field names differ from their layout ids: favoriteCheck is R.id.setFave and
        // playButton is R.id.play.
        favoriteCheck = root.findViewById(R.id.setFave);
        playButton = root.findViewById(R.id.play);
    }
}
