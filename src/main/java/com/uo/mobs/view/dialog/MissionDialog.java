/*
 * Builds the gem store from shared game state. The constructor asks the activity to fetch the
 * packs when GameState.gemPacks is null or empty. Each open rebuilds the held-gems line and one
 * row per pack through refresh, so packs that arrive later appear on the next open or refresh
 * call.
 */
package com.uo.mobs.view.dialog;

import android.widget.TextView;

import com.alipay.MobileSecurePayHelper;
import com.uo.mob.GameState;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.data.Multiplier;
import com.uo.mobs.view.BaseDialog;
import com.uo.mobs.view.GemItemView;

/**
 * The gem store: the gem packs (GameState.gemPacks, asked for through fetchGemPacks while there
 * are none) as GemItemView rows, and the gems held.
 */
public final class MissionDialog extends BaseDialog {
    public MobileSecurePayHelper payHelper;

    public MissionDialog(MainActivity activity) {
        super(R.layout.list_dialog_view, activity);
        setTitle(R.string.gem_store_title);
        // Null and empty both count as no packs; when packs are already loaded, no fetch is sent.
        if (GameState.gemPacks == null || GameState.gemPacks.size() == 0) {
            activity.fetchGemPacks();
        }
    }

    @Override
    public void open() {
        super.open();
        refresh();
    }

    public void refresh() {
        TextView gems = (TextView) findViewById(R.id.content);
        gems.setText(getContext().getString(R.string.gems_held, GameState.playerData.gems));
        gems.setVisibility(VISIBLE);
        list.removeAllViews();
        for (int i = 0; GameState.gemPacks != null && i < GameState.gemPacks.size(); i++) {
            list.addView(new GemItemView(getContext(), (Multiplier) GameState.gemPacks.get(i)));
        }
    }
}
