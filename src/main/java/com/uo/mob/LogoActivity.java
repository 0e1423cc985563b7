package com.uo.mob;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * The launcher: shows the splash while the ad SDK connects, then opens the loading screen.
 */
public class LogoActivity extends BaseActivity {
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logo_view);
        com.tapjoy.e.a(this, new LogoAdCallback(this));
        handler.postDelayed(new LogoInitTask(this), 1500);
    }

    final void init() {
        startActivity(new Intent(this, LoadingActivity.class));
        finish();
    }
}
