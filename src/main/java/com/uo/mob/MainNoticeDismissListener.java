package com.uo.mob;

final class MainNoticeDismissListener implements com.uo.mobs.view.HuodongListener {
    final MainNoticeCallback callback;

    MainNoticeDismissListener(MainNoticeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClose() {
        // Resumes the login reward fetch deferred while the notice was shown.
        this.callback.activity.fetchLoginReward();
    }
}
