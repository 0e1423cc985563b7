/*
 * Popup that presents one ad object: the constructor inflates the layout, fills the go button,
 * name and price texts from the ad's e, c and a values, wires one AdClickListener to the go
 * button, image and close button, queues AdImageLoader to set the image, and shows itself through
 * Popups. The popup closes on back or on any of those three clicks.
 */
package com.uo.mobs.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tapjoy.p;
import com.uo.mob.R;
import com.uo.mobs.device.Popups;

/**
 * 封装广告画面显示的逻辑
 */
public final class TapjoyAdView extends RelativeLayout {

    p ad;
    ImageView closeButton;
    ImageView gameImageView;
    TextView gameNameView;
    TextView gamePriceView;
    Button goButton;

    Runnable imageLoadTask = new AdImageLoader(this);

    public TapjoyAdView(Context context, p ad) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tapjoy_guanggao_view, this, true);

        // Clickable and focused so touches stop at the popup and the back key reaches onKeyDown.
        setClickable(true);
        this.requestFocus();
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        this.ad = ad;

        closeButton = (ImageView) findViewById(R.id.close_btn);
        goButton = (Button) findViewById(R.id.go_btn);

        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "font/856-CAI978.ttf");
        goButton.setTypeface(typeFace);
        goButton.setText(String.valueOf(ad.e));

        gameNameView = (TextView) findViewById(R.id.game_name);
        gameNameView.setText(ad.c);

        gamePriceView = (TextView) findViewById(R.id.game_price);
        gamePriceView.setText(ad.a);

        gameImageView = (ImageView) findViewById(R.id.game_img);

        //设置按钮事件
        AdClickListener adClickListener = new AdClickListener(this);
        // One listener serves all three views and tells them apart by view id inside
        // AdClickListener.
        goButton.setOnClickListener(adClickListener);
        gameImageView.setOnClickListener(adClickListener);
        closeButton.setOnClickListener(adClickListener);
        // post defers the image decode to a later pass of the UI thread's queue, so it runs after
        // the constructor has built and shown the popup.
        post(imageLoadTask);
        Popups.show(this);
    }

    //按下返回键，关闭弹出框
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Popups.dismiss(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
