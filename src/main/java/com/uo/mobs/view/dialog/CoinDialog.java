package com.uo.mobs.view.dialog;

import com.uo.base.ApiClient;
import com.uo.base.BaseRequest;
import com.uo.mob.GameState;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.data.Reward;
import com.uo.mobs.device.EquipParser;
import com.uo.mobs.device.Popups;
import com.uo.mobs.view.BaseDialog;
import com.uo.mobs.view.HarborItemView;

/**
 * The harbor: its entries (GameState.itemList) as HarborItemView rows.
 */
public final class CoinDialog extends BaseDialog {

    public CoinDialog(MainActivity activity) {
        super(R.layout.list_dialog_view, activity);
        setTitle(R.string.harbor_title);
    }

    @Override
    public void open() {
        super.open();
        refresh(true);
    }

    /** Shows the entries; with reload it asks the server for them first. */
    public void refresh(boolean reload) {
        if (!reload) {
            setLoading(false);
            return;
        }
        setLoading(true);
        ApiClient.getInstance().requestHarbor(new BaseRequest() {
            @Override
            public void onComplete() {
                if (statusCode == 200 && response != null) {
                    GameState.itemList = EquipParser.parseHarborEntries(response.optJSONArray("itemList"));
                } else {
                    Popups.showMessage(R.string.common_error, getContext());
                }
                setLoading(false);
            }
        });
    }

    /**
     * While loading, the sign shows; after, the rows of GameState.itemList, and the player's stage
     * (GameState.harborStage) is that of the own entry, 0 without one.
     */
    public void setLoading(boolean loading) {
        findViewById(R.id.loading).setVisibility(loading ? VISIBLE : GONE);
        if (loading) {
            return;
        }
        list.removeAllViews();
        GameState.harborStage = 0;
        for (int i = 0; GameState.itemList != null && i < GameState.itemList.size(); i++) {
            Reward entry = (Reward) GameState.itemList.get(i);
            if (entry.ownerId == GameState.playerId) {
                GameState.harborStage = entry.stage;
            }
            list.addView(new HarborItemView(getContext(), entry));
        }
    }
}
