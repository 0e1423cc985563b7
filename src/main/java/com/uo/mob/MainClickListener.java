package com.uo.mob;

import android.view.View;

final class MainClickListener extends com.uo.base.ClickCallback {
    final MainActivity activity;

    MainClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void handleClick(View view) {
        // Literal ids 11111 to 55555 are matched alongside resource ids, so they must stay
        // distinct from the R.id values here.
        switch (view.getId()) {
            case 11111:
                this.activity.showDialogFifteen();
                break;
            // The glow is hidden before the dialog opens; the coin image opens the same dialog
            // without hiding it.
            case 22222:
                this.activity.hideFirstTimeGlow();
                this.activity.showDialogThirteen(1);
                break;
            // Opens the same dialog as the attack image; below level 3 it also hides the free-gems
            // glow.
            case 33333:
                this.activity.showDialogFourteen();
                if (GameState.playerData.level < 3) {
                    this.activity.hideFreeGemsGlow();
                }
                break;
            case 44444:
                this.activity.showDialogFive();
                break;
            case 55555:
                this.activity.showDialogTen();
                break;
            case R.id.main_attack_img:
                this.activity.showDialogFourteen();
                break;
            case R.id.main_avatar_img:
                this.activity.showDialogTwelve(1);
                com.flurry.android.f.a("CLICK_MAIN_AVATAR_IMG");
                break;
            case R.id.main_servant_img:
                this.activity.showDialogTwelve(2);
                com.flurry.android.f.a("CLICK_MAIN_SERVANT_ICN");
                break;
            // Opens the same dialog as the avatar, and stops the status animation.
            case R.id.main_status_btn:
                this.activity.showDialogTwelve(1);
                MainActivity.stopNewStatusAnimation(this.activity);
                com.flurry.android.f.a("CLICK_MAIN_STATUS_BTN");
                break;
            case R.id.main_coin_img:
                this.activity.showDialogThirteen(1);
                break;
            case R.id.main_gold_img:
                this.activity.showDialogSix();
                break;
            case R.id.main_freegems:
                this.activity.setupAds();
                com.flurry.android.f.a("TAPJOY_main_view");
                break;
            case R.id.main_social_btn:
                this.activity.showDialogFour();
                break;
            case R.id.main_rank_btn:
                this.activity.showDialogSeventeen();
                com.flurry.android.f.a("CLICK_MAIN_RANK");
                break;
            case R.id.main_setting_img:
                this.activity.showDialogThree();
                break;
            case R.id.main_mission_btn:
                // The hint hides when waitingForPayment is set or the level is below 3; the dialog
                // opens either way.
                if (this.activity.waitingForPayment || GameState.playerData.level < 3) {
                    this.activity.hideFirstTimeHint();
                }
                MainActivity.hideNewMission(this.activity);
                this.activity.showDialogTwo();
                break;
            case R.id.main_news_btn:
                this.activity.showDialogOne();
                MainActivity.hideNewMessage(this.activity);
                break;
            case R.id.main_package_btn:
                this.activity.hideShanPack();
                this.activity.showDialogSixteen();
                break;
            default:
                break;
        }
    }
}
