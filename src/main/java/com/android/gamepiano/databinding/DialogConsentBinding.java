/*
 * Exposes the consent dialog's two buttons, found once by id in the constructor. It sets no click
 * listeners itself; whoever shows the dialog wires them.
 */
package com.android.gamepiano.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.beenuangdevs.musicgame.pianotiles.bts.R;

/** Binding of layout/dialog_consent: the views the code uses, found by id in the root. */
public class DialogConsentBinding extends ViewDataBinding {
    public final Button acceptButton;
    public final Button declineButton;

    public DialogConsentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        acceptButton = root.findViewById(R.id.acceptButton);
        declineButton = root.findViewById(R.id.declineButton);
    }
}
