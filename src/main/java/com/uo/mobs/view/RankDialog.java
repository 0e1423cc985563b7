/*
 * Yes/no dialog that opens itself on construction; yes launches a view intent for
 * AppConfig.newGameUrl through the activity.
 */
package com.uo.mobs.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.uo.base.AppConfig;
import com.uo.mob.MainActivity;
import com.uo.mob.R;

/**
 * Recommends the new game; yes opens its page. It shows itself.
 */
public final class RankDialog extends BaseDialog {
    final MainActivity activity;

    public RankDialog(MainActivity activity) {
        super(R.layout.yes_no_dialog_view, activity);
        this.activity = activity;
        setTitle(R.string.new_game_title);
        addLine(activity.getString(R.string.new_game));
        findViewById(R.id.yes_btn).setOnClickListener(this);
        findViewById(R.id.no_btn).setOnClickListener(this);
        open();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.yes_btn) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.newGameUrl)));
        }
        // Both buttons close the dialog; for yes, this happens only after the intent has been
        // started.
        dismiss();
    }
}
