/*
 * Simple view that shows one string resource in its tip_content text; the constructor only builds
 * the view and does not call Popups.show.
 */
package com.uo.mobs.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uo.mob.R;

public final class TipDialogView extends RelativeLayout {

    TextView tipContent;

    public TipDialogView(Context context, int tip) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tip_dialog_view, this, true);

        tipContent = (TextView) findViewById(R.id.tip_content);
        // tip is a string resource id, so setText(int) looks the text up in resources.
        tipContent.setText(tip);
    }

    /**
     * Swaps the shown text for another string resource id.
     */
    public void setContent(int tip) {
        tipContent.setText(tip);
    }
}
