package com.uo.mob;

import android.view.View;

/**
 * Routes clicks on the main screen to MainActivity by view id. Each case opens a dialog, and some
 * cases also clear a hint, glow or badge, or log an event through com.flurry.android.f.a. The
 * literal ids 11111 to 55555 are matched in the same switch as the R.id constants. Unknown ids
 * fall through to default and do nothing.
 */
final class MainClickListener extends com.uo.base.ClickCallback {
    final MainActivity activity;

    MainClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void handleClick(View view) {
        // Every case label must be distinct, so no R.id constant can equal one of the literal ids
        // without a compile error.
        switch (view.getId()) {
            case 11111:
                this.activity.showBossFightDialog();
                break;
            case 22222:
                // Hides the first-time glow, then opens store tab 1, the same tab the coin icon
                // opens.
                this.activity.hideFirstTimeGlow();
                this.activity.showStoreDialog(1);
                break;
            case 33333:
                this.activity.showFieldDialog();
                // Only players below level 3 also lose the free-gems glow here. At level 3 or
                // above the glow is left as it is.
                if (GameState.playerData.level < 3) {
                    this.activity.hideFreeGemsGlow();
                }
                break;
            case 44444:
                this.activity.showCastleDialog();
                break;
            case 55555:
                this.activity.showHarborDialog();
                break;
            // Opens the same field dialog as id 33333, but never touches the free-gems glow.
            case R.id.main_attack_img:
                this.activity.showFieldDialog();
                break;
            case R.id.main_avatar_img:
                // The avatar passes 1 to showStatusDialog and the servant icon passes 2.
                this.activity.showStatusDialog(1);
                com.flurry.android.f.a("CLICK_MAIN_AVATAR_IMG");
                break;
            case R.id.main_servant_img:
                this.activity.showStatusDialog(2);
                com.flurry.android.f.a("CLICK_MAIN_SERVANT_ICN");
                break;
            // Opens the same dialog as the avatar, and stops the status animation.
            case R.id.main_status_btn:
                this.activity.showStatusDialog(1);
                MainActivity.stopNewStatusAnimation(this.activity);
                com.flurry.android.f.a("CLICK_MAIN_STATUS_BTN");
                break;
            case R.id.main_coin_img:
                this.activity.showStoreDialog(1);
                break;
            case R.id.main_gold_img:
                // The gold icon opens the gem store, while the coin icon above opens store tab 1.
                this.activity.showGemStoreDialog();
                break;
            case R.id.main_freegems:
                // Opens the free-gems offer and logs an event name different from the CLICK_ names
                // used elsewhere.
                this.activity.showFreeGemsOffer();
                com.flurry.android.f.a("TAPJOY_main_view");
                break;
            case R.id.main_social_btn:
                this.activity.showArenaDialog();
                break;
            case R.id.main_rank_btn:
                this.activity.showRankListDialog();
                com.flurry.android.f.a("CLICK_MAIN_RANK");
                break;
            case R.id.main_setting_img:
                this.activity.showSettingDialog();
                break;
            case R.id.main_mission_btn:
                // The hint hides when firstTimeGiftDue is set or the level is below 3; the dialog
                // opens either way.
                if (this.activity.firstTimeGiftDue || GameState.playerData.level < 3) {
                    this.activity.hideFirstTimeHint();
                }
                // hideNewMission runs on every open, so the mission badge clears even when the
                // hint stays.
                MainActivity.hideNewMission(this.activity);
                this.activity.showMissionDialog();
                break;
            case R.id.main_news_btn:
                this.activity.showNewsDialog();
                // The news badge is cleared after the dialog has been asked to open.
                MainActivity.hideNewMessage(this.activity);
                break;
            case R.id.main_package_btn:
                // Hides the pack indicator before the bag dialog opens.
                this.activity.hideShanPack();
                this.activity.showBagDialog();
                break;
            default:
                break;
        }
    }
}
