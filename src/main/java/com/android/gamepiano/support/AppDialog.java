/*
 * Wraps a Dialog around a layout inflated through data binding and keeps the binding, so callers
 * fill it without looking views up. The callback's onBind runs on every show, before the dialog
 * appears, so a reused dialog is refreshed each time. The callback's onCancel runs when the dialog
 * is cancelled. The constructor is private; create and createWithOptions are the ways in.
 */
package com.android.gamepiano.support;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A themed dialog over a bound layout; its callback binds it each time it is shown. */
public class AppDialog<B extends ViewDataBinding> extends Dialog {
    private final B binding;
    private DialogCallback<B> callback;

    private AppDialog(Context context, int themeRes, int layoutRes) {
        super(context, themeRes);
        // Inflated without a parent; setContentView then makes the root the dialog's content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutRes, null, false);
        setContentView(binding.getRoot());
        // The listener reads the field when the cancel happens, so a callback set after
        // construction still receives it.
        setOnCancelListener(dialog -> {
            if (callback != null) {
                callback.onCancel(dialog);
            }
        });
    }

    /**
     * B is inferred at the call site, and the inflate result is cast to it without a check. A
     * binding class that does not match layoutRes fails with ClassCastException only when the
     * binding is first used as B.
     */
    public static <B extends ViewDataBinding> AppDialog<B> create(Context context, int themeRes, int layoutRes) {
        return new AppDialog<>(context, themeRes, layoutRes);
    }

    public static <B extends ViewDataBinding> AppDialog<B> createWithOptions(Context context, int themeRes, int layoutRes,
                                                                              boolean cancelable, DialogCallback<B> callback) {
        AppDialog<B> dialog = create(context, themeRes, layoutRes);
        dialog.setCancelable(cancelable);
        dialog.setCallback(callback);
        return dialog;
    }

    public void setCallback(DialogCallback<B> callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        if (callback != null) {
            // Binding runs before super.show, so the values are in place when the dialog first
            // draws.
            callback.onBind(this, binding);
        }
        super.show();
    }

    public abstract static class DialogCallback<B> {
        public abstract void onBind(DialogInterface dialog, B binding);

        /**
         * Does nothing by default, so subclasses override it only when a cancel needs handling.
         */
        public void onCancel(DialogInterface dialog) {
        }
    }
}
