/*
 * Holds the game screen's views, each looked up once by id in the constructor. This includes the
 * custom board view. The fields are final, so a view replaced at run time is not reflected here,
 * and an id missing from the layout gives null.
 */
package com.android.gamepiano.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.android.gamepiano.support.TileView;
import com.beenuangdevs.musicgame.pianotiles.bts.R;

/** Binding of layout/activity_game: the views the code uses, found by id in the root. */
public class ActivityGameBinding extends ViewDataBinding {
    public final RelativeLayout backgroundView;
    public final TileView tileView;
    public final TextView scoreText;
    public final TextView titleText;
    public final TextView bestScoreText;
    public final TextView messageText;
    public final ProgressBar progressBar;
    public final LinearLayout resultPanel;
    public final Button restartButton;
    public final Button replayButton;

    public ActivityGameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        backgroundView = root.findViewById(R.id.backgroundView);
        // The layout must declare this id as a TileView. The result is cast to that type on
        // assignment, so a different class throws ClassCastException.
        tileView = root.findViewById(R.id.tileView);
        scoreText = root.findViewById(R.id.scoreText);
        titleText = root.findViewById(R.id.titleText);
        bestScoreText = root.findViewById(R.id.bestScoreText);
        messageText = root.findViewById(R.id.messageText);
        progressBar = root.findViewById(R.id.progressBar);
        resultPanel = root.findViewById(R.id.resultPanel);
        restartButton = root.findViewById(R.id.restartButton);
        replayButton = root.findViewById(R.id.replayButton);
    }
}
