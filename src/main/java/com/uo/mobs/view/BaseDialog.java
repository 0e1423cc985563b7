package com.uo.mobs.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uo.mob.R;
import com.uo.mobs.device.Popups;

/**
 * A panel over the screen with its own layout, inflated here so that subclasses' field initialisers
 * find their views. The back key and a view with id close_btn close it.
 */
public class BaseDialog extends RelativeLayout implements View.OnClickListener {
    /** The layout's list of rows, when it has one. */
    protected LinearLayout list;

    public BaseDialog(int layout, Context context) {
        super(context);
        LayoutInflater.from(context).inflate(layout, this, true);
        setBackgroundColor(0x99000000);
        setClickable(true);
        list = (LinearLayout) findViewById(R.id.list);
        View closeButton = findViewById(R.id.close_btn);
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
    }

    protected final void setTitle(int title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    /** Shows the layout's action button with the given text; its taps come to onClick. */
    protected final void showAction(int text) {
        TextView action = (TextView) findViewById(R.id.action_btn);
        action.setText(text);
        action.setVisibility(VISIBLE);
        action.setOnClickListener(this);
    }

    /** Adds a row of text to the list; rows are named text1. */
    public final TextView addLine(CharSequence text) {
        TextView line = new TextView(getContext());
        line.setId(android.R.id.text1);
        line.setText(text);
        line.setTextColor(0xff3b2a1a);
        line.setPadding(8, 6, 8, 6);
        list.addView(line);
        return line;
    }

    public void open() {
        Popups.show(this);
    }

    public void dismiss() {
        Popups.dismiss(this);
    }

    /** The close button. */
    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
