package com.uo.mobs.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.uo.mob.R;

/**
 * A message with a confirm button and, unless cancel is 0, a cancel button. It shows itself; confirming
 * closes it and runs the callback.
 */
public final class ConfirmDialog extends BaseDialog {
    final DialogCallback callback;

    public ConfirmDialog(Context context, int message, int ok, int cancel, DialogCallback callback) {
        super(R.layout.yes_no_dialog_view, context);
        this.callback = callback;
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
}
