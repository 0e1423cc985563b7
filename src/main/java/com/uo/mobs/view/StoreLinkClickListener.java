/*
 * Yes-button handler of ConfirmUpgradeView; the VIEW intent for AppConfig.downloadUrl is started
 * through MainActivity.instance before the popup and its hosting activity are closed.
 */
package com.uo.mobs.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.uo.base.AppConfig;
import com.uo.base.ClickCallback;
import com.uo.mob.MainActivity;
import com.uo.mobs.device.Popups;

//click listener that opens the upgrade link and closes the activity
final class StoreLinkClickListener extends ClickCallback {
    final ConfirmUpgradeView owner;

    StoreLinkClickListener(ConfirmUpgradeView owner) {
        this.owner = owner;
    }

    @Override
    public void handleClick(View v) {
        Uri uri = Uri.parse(AppConfig.downloadUrl);
        MainActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        // The cast that follows needs the owner's context to be an Activity; the popup is
        // dismissed before that activity is finished.
        Popups.dismiss(owner);
        ((Activity)owner.getContext()).finish();
    }
}
