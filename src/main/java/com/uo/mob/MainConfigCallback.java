/*
 * Copies the server config response into static AppConfig and GameConfig fields, then decides what
 * to show. A one-time new-game reward is fetched only when it is not yet marked as rewarded, the
 * feature is on, the named package is installed and the player is above level 1. If the server
 * version is newer than appVersion, an upgrade view opens. Otherwise, for a player above level 1
 * with the feature on and the package not installed, a RankDialog is posted to the handler. A null
 * response changes nothing.
 */
package com.uo.mob;

import android.content.Context;

import com.uo.mobs.view.ConfirmUpgradeView;

final class MainConfigCallback extends com.uo.base.network.NetworkChecker {
    final MainActivity activity;

    MainConfigCallback(MainActivity activity2, Context context) {
        super(context);
        this.activity = activity2;
    }

    @Override
    public final void onNetworkReady() {
        if (this.response != null) {
            com.uo.base.AppConfig.latestVersion = this.response.optInt("version");
            com.uo.base.AppConfig.downloadUrl = this.response.optString("downloadUrl");
            com.uo.base.AppConfig.commentGameUrl = this.response.optString("commentGameUrl");
            GameConfig.maxLevel = this.response.optInt("maxLevel");
            com.uo.base.AppConfig.newGameEnabled = this.response.optBoolean("newGameEnable", false);
            com.uo.base.AppConfig.newGamePackageName = this.response.optString("newGamePackName");
            com.uo.base.AppConfig.newGameUrl = this.response.optString("newGameUrl");
            // Defaults to 10 when newGameRewords is absent from the response.
            com.uo.base.AppConfig.newGameReward = this.response.optInt("newGameRewords", 10);
            if (!this.activity.gameStorage.isNewGameRewarded()) {
                // The null and empty checks on the package name run before isAppInstalled, and
                // playerData is null-checked before its level is read.
                if (com.uo.base.AppConfig.newGameEnabled && com.uo.base.AppConfig.newGamePackageName != null && com.uo.base.AppConfig.newGamePackageName.length() > 0 && com.uo.mobs.device.DeviceUtil.isAppInstalled(this.activity, com.uo.base.AppConfig.newGamePackageName) && GameState.playerData != null && GameState.playerData.level > 1) {
                    this.activity.fetchNewGameReward();
                }
            }
            // Example: with appVersion 5 and a version of 6, the upgrade view opens and the dialog
            // branch is skipped.
            if (com.uo.base.AppConfig.latestVersion > com.uo.base.AppConfig.appVersion) {
                new ConfirmUpgradeView(this.activity);
            } else if (GameState.playerData == null || GameState.playerData.level <= 1 || !com.uo.base.AppConfig.newGameEnabled || com.uo.mobs.device.DeviceUtil.isAppInstalled(this.activity, com.uo.base.AppConfig.newGamePackageName)) {
            } else {
                // The dialog is posted instead of built inline, so it is constructed on the
                // handler's thread.
                this.activity.handler.post(new MainRankDialogTask(this));
            }
        }
    }
}
