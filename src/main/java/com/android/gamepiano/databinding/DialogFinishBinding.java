/*
 * Holds the views of the result dialog, each found once by id in the constructor. It fills and
 * wires none of them: texts, stars, ad views and button clicks are left to the code that binds the
 * dialog.
 */
package com.android.gamepiano.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.beenuangdevs.musicgame.pianotiles.bts.R;
import com.google.android.ads.nativetemplates.TemplateView;

/** Binding of layout/dialog_finish: the views the code uses, found by id in the root. */
public class DialogFinishBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView scoreText;
    public final TextView bestScoreText;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    /**
     * The layout must use the native ad template class at this id, because the lookup result is
     * cast to it.
     */
    public final TemplateView nativeAdView;
    /**
     * Typed as a plain View, so any view class at this id fits.
     */
    public final View adPlaceholder;
    public final RelativeLayout bannerContainer;
    public final Button playAgainButton;
    public final Button homeButton;
    public final Button retryButton;

    public DialogFinishBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        titleText = root.findViewById(R.id.titleText);
        scoreText = root.findViewById(R.id.scoreText);
        bestScoreText = root.findViewById(R.id.bestScoreText);
        // The stars are three separate images, not a list, so code that shows a star count sets
        // each one on its own.
        star1 = root.findViewById(R.id.star1);
        star2 = root.findViewById(R.id.star2);
        star3 = root.findViewById(R.id.star3);
        nativeAdView = root.findViewById(R.id.nativeAdView);
        adPlaceholder = root.findViewById(R.id.adPlaceholder);
        bannerContainer = root.findViewById(R.id.bannerContainer);
        playAgainButton = root.findViewById(R.id.playAgainButton);
        homeButton = root.findViewById(R.id.homeButton);
        retryButton = root.findViewById(R.id.retryButton);
    }
}
