/*
 * Runnable posted by TapjoyAdView that decodes the ad's f value through ImageUtils and shows the
 * resulting bitmap in the game image view.
 */
package com.uo.mobs.view;

import com.uo.mobs.device.ImageUtils;

//加载广告图片
final class AdImageLoader implements Runnable {
    final TapjoyAdView owner;

    AdImageLoader(TapjoyAdView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.gameImageView.setImageBitmap(ImageUtils.decodeImage(owner.ad.f));
    }
}
