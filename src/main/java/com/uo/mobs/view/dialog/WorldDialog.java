package com.uo.mobs.view.dialog;

import com.uo.base.ApiClient;
import com.uo.base.BaseRequest;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.data.Stage;
import com.uo.mobs.device.Popups;
import com.uo.mobs.view.BaseDialog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The world's stages, with the stars won on each.
 */
public final class WorldDialog extends BaseDialog {

    public WorldDialog(MainActivity activity) {
        super(R.layout.list_dialog_view, activity);
        setTitle(R.string.world_title);
    }

    @Override
    public void open() {
        super.open();
        refresh();
    }

    public void refresh() {
        ApiClient.getInstance().requestStages(new BaseRequest() {
            @Override
            public void onComplete() {
                JSONArray stages = response == null ? null : response.optJSONArray("stages");
                if (statusCode != 200 || stages == null) {
                    Popups.showMessage(R.string.common_error, getContext());
                    return;
                }
                list.removeAllViews();
                for (int i = 0; i < stages.length(); i++) {
                    JSONObject s = stages.optJSONObject(i);
                    Stage stage = new Stage();
                    stage.stageId = s.optInt("id");
                    stage.name = s.optString("name");
                    stage.map = s.optString("map");
                    stage.difficulty = s.optInt("difficulty");
                    stage.stars = s.optInt("stars");
                    addLine(getContext().getString(R.string.stage_row, stage.stageId, stage.name, stage.map,
                            stage.difficulty, stage.stars));
                }
            }
        });
    }
}
