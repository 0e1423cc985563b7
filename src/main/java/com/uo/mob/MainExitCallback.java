package com.uo.mob;

final class MainExitCallback extends com.uo.base.BaseRequest {
    final MainActivity activity;

    MainExitCallback(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onComplete() {
        this.activity.dismissHelpDialog();
        // The activity finishes whatever the status; only a 200 also resets storeDialog first.
        if (this.statusCode == 200) {
            if (this.activity.storeDialog != null) {
                this.activity.storeDialog.reset();
            }
            this.activity.finish();
            return;
        }
        this.activity.finish();
    }
}
