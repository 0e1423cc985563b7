/*
 * Handles clicks inside the ad popup: the game image and go button open the ad's g value as a URI
 * in a VIEW intent through MainActivity.instance, and every click, close included, then dismisses
 * the popup.
 */
package com.uo.mobs.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.uo.base.ClickCallback;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.device.Popups;

//广告相关按钮的单击事件处理函数
final class AdClickListener extends ClickCallback {
    final TapjoyAdView owner;

    AdClickListener(TapjoyAdView owner) {
        this.owner = owner;
    }

    @Override
    public void handleClick(View v) {
        if (v.getId() == R.id.game_img || v.getId() == R.id.go_btn) {
            Uri adUri = Uri.parse(owner.ad.g);
            MainActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, adUri));
        }
        Popups.dismiss(owner);
    }
}
