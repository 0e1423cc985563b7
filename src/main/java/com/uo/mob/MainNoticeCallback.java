package com.uo.mob;

import com.uo.mobs.data.Section;
import com.uo.mobs.view.HuodongView;

final class MainNoticeCallback extends com.uo.base.BaseRequest {
    final MainActivity activity;

    MainNoticeCallback(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onComplete() {
        if (this.statusCode == 200) {
            Section notice = com.uo.mobs.device.EquipParser.parseNotice(this.response);
            if (notice != null) {
                new HuodongView(this.activity, notice, new MainNoticeDismissListener(this));
                return;
            }
        }
        // With no notice, the login reward is fetched at once; otherwise it waits until the notice
        // view closes.
        this.activity.fetchLoginReward();
    }
}
