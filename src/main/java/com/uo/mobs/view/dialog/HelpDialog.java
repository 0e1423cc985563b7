package com.uo.mobs.view.dialog;

import android.widget.RelativeLayout;

import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.view.BaseDialog;
import com.uo.mobs.view.TipDialogView;

/**
 * The wait notice shown while a call to the server is out; it keeps taps off the screen below.
 */
public final class HelpDialog extends BaseDialog {

    public HelpDialog(MainActivity activity) {
        super(R.layout.help_dialog_view, activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(new TipDialogView(activity, R.string.tip_waiting), params);
    }
}
