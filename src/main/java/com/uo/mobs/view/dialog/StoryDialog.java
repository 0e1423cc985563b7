/*
 * Requests the rank list on each open. On success it replaces GameState.rankList and the shown
 * rows with one formatted line per entry, numbered from 1 in the server's order. On failure it
 * shows an error and keeps the old rows.
 */
package com.uo.mobs.view.dialog;

import com.uo.base.ApiClient;
import com.uo.base.BaseRequest;
import com.uo.mob.GameState;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.device.Popups;
import com.uo.mobs.view.BaseDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The rank list (GameState.rankList), best first.
 */
public final class StoryDialog extends BaseDialog {

    public StoryDialog(MainActivity activity) {
        super(R.layout.list_dialog_view, activity);
        setTitle(R.string.rank_title);
    }

    @Override
    public void open() {
        super.open();
        ApiClient.getInstance().requestRankList(new BaseRequest() {
            @Override
            public void onComplete() {
                JSONArray ranks = response == null ? null : response.optJSONArray("ranks");
                // A non-200 status, a null body and a missing ranks array all end here.
                if (statusCode != 200 || ranks == null) {
                    Popups.showMessage(R.string.common_error, getContext());
                    return;
                }
                GameState.rankList = new ArrayList();
                list.removeAllViews();
                for (int i = 0; i < ranks.length(); i++) {
                    JSONObject r = ranks.optJSONObject(i);
                    // A missing name or level is read with the optString and optInt defaults
                    // rather than failing.
                    String line = getContext().getString(R.string.rank_row, i + 1, r.optString("name"),
                            r.optInt("level"));
                    GameState.rankList.add(line);
                    addLine(line);
                }
            }
        });
    }
}
