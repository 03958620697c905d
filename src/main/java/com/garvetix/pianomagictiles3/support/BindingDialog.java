/*
 * Wraps a layout in an AppCompatDialog together with its data binding, and relays show, cancel and
 * dismiss to an optional DialogListener. onShow receives the binding before the dialog appears, so
 * the listener can fill the views first. Dismiss drops the listener, so it has to be set again
 * before each show.
 */
package com.garvetix.pianomagictiles3.support;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class BindingDialog<B> extends AppCompatDialog {
    private View contentView;
    private ViewDataBinding binding;
    private DialogListener listener;

    private BindingDialog(Context context, int theme, int res) {
        super(context, theme);
        contentView = LayoutInflater.from(getContext()).inflate(res, null);
        setContentView(contentView);
        try {
            // If binding fails, the exception is only printed and binding stays null, so onShow
            // can receive null.
            binding = DataBindingUtil.bind(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <B> BindingDialog<B> create(Context context, int theme, int layoutResId) {
        return new BindingDialog<>(context, theme, layoutResId);
    }

    @Override
    public void cancel() {
        if (listener != null) {
            listener.onCancel(this);
        }
        // super.cancel also dismisses the dialog, so onCancel is followed by onDismiss, and then
        // the listener is cleared.
        super.cancel();
    }

    @Override
    public void dismiss() {
        if (listener != null) {
            listener.onDismiss(this);
        }
        super.dismiss();
        setListener(null);
    }

    public <B> void setListener(DialogListener<B> listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if (listener != null) {
            listener.onShow(this, binding);
        }
        super.show();
    }

    public static abstract class DialogListener<B> {
        public abstract void onCancel(DialogInterface dialog);

        public void onDismiss(DialogInterface dialog) {

        }

        public abstract void onShow(DialogInterface dialog, B binding);
    }
}
