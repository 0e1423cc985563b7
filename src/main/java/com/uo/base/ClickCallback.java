package com.uo.base;

import android.view.View;

/**
 * Click listener whose subclasses override onClick or handleClick. dismissOnClick and handled record
 * what a click did.
 */
public class ClickCallback implements View.OnClickListener {
    protected boolean dismissOnClick = true;
    protected boolean handled;

    @Override
    public void onClick(View view) {
        handleClick(view);
    }

    public void handleClick(View view) {
    }
}
