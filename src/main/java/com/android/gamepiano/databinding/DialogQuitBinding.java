/*
 * Binds the quit dialog's layout without exposing any view; its contents are reachable only
 * through getRoot().
 */
package com.android.gamepiano.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/** Binding of layout/dialog_quit: the views the code uses, found by id in the root. */
public class DialogQuitBinding extends ViewDataBinding {
    public DialogQuitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
