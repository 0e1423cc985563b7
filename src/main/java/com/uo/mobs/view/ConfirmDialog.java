package com.uo.mobs.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.uo.mob.R;

/**
 * A message with a confirm button and, unless cancel is 0, a cancel button. It shows itself; confirming
 * closes it and runs the callback. Without a cancel button, back leaves it up.
 */
public final class ConfirmDialog extends BaseDialog {
    final DialogCallback callback;
    final boolean cancelable;

    public ConfirmDialog(Context context, int message, int ok, int cancel, DialogCallback callback) {
        super(R.layout.yes_no_dialog_view, context);
        this.callback = callback;
        this.cancelable = cancel != 0;
        addLine(context.getText(message));
        Button okButton = (Button) findViewById(R.id.yes_btn);
        okButton.setText(ok);
        okButton.setOnClickListener(this);
        Button cancelButton = (Button) findViewById(R.id.no_btn);
        if (cancel == 0) {
            cancelButton.setVisibility(GONE);
        } else {
            cancelButton.setText(cancel);
            cancelButton.setOnClickListener(this);
        }
        open();
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.yes_btn && callback != null) {
            callback.onConfirm();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !cancelable) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
