/*
 * Loads the stage list from the server on each open and shows one tappable row per stage, tagged
 * with a Stage built from the JSON. With no attack rounds left, a tap offers a confirm whose yes
 * calls showStoreDialog(3) and closes this dialog. Otherwise, if GameState.requestIdle is set, the
 * tap sends the attack, plays the returned fight with result 10, spends one round and saves the
 * timer state. Failures show the common error message.
 */
package com.uo.mobs.view.dialog;

import android.view.View;

import com.uo.base.ApiClient;
import com.uo.base.BaseRequest;
import com.uo.mob.AnimationActivity;
import com.uo.mob.GameState;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.data.Stage;
import com.uo.mobs.device.Popups;
import com.uo.mobs.view.BaseDialog;
import com.uo.mobs.view.ConfirmDialog;
import com.uo.mobs.view.DialogCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The world's stages, with the stars won on each. Tapping a stage fights it for an attack round; the
 * fight plays for result 10, which refreshes the stars.
 */
public final class WorldDialog extends BaseDialog {
    final MainActivity activity;

    public WorldDialog(MainActivity activity) {
        super(R.layout.list_dialog_view, activity);
        this.activity = activity;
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
                // A non-200 status, a null body or a missing stages array leaves the old rows in
                // place.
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
                    View row = addLine(getContext().getString(R.string.stage_row, stage.stageId, stage.name,
                            stage.map, stage.difficulty, stage.stars));
                    // The whole Stage rides on the row's tag, so onClick tells stage rows from
                    // other views by the tag's type.
                    row.setTag(stage);
                    row.setOnClickListener(WorldDialog.this);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof Stage) {
            fight((Stage) view.getTag());
        } else {
            super.onClick(view);
        }
    }

    /**
     * With no attack round left the quick resume is offered; else, with no request in flight, the stage is
     * fought.
     */
    void fight(Stage stage) {
        // Zero or fewer rounds skips the request entirely; this branch sends nothing to the
        // server.
        if (GameState.attackRounds <= 0) {
            new ConfirmDialog(getContext(), R.string.tip_no_attack_count, R.string.btn_quickresume,
                    R.string.btn_cancel, new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            activity.showStoreDialog(3);
                            dismiss();
                        }
                    });
        } else if (GameState.requestIdle) {
            activity.showHelpDialog();
            // Cleared while the fight is asked for and played, so another tap sends nothing.
            GameState.requestIdle = false;
            ApiClient.getInstance().stageAttack(stage.stageId, new BaseRequest() {
                @Override
                public void onComplete() {
                    activity.dismissHelpDialog();
                    // The flag is set back before the error check, so a failed attack can be tried
                    // again.
                    GameState.requestIdle = true;
                    // A non-200 status or a null body counts as error code 1.
                    int errorCode = statusCode == 200 && response != null ? response.optInt("errorCode") : 1;
                    if (errorCode != 0) {
                        Popups.showMessage(R.string.common_error, getContext());
                        return;
                    }
                    try {
                        AnimationActivity.play(response, 10);
                        // The round is taken only after play returns without throwing, so a fight
                        // whose data cannot be parsed costs nothing.
                        GameState.attackRounds--;
                        activity.gameStorage.saveTimerState();
                        GameState.requestIdle = false;
                    } catch (JSONException e) {
                        Popups.showMessage(R.string.common_error, getContext());
                    }
                }
            });
        }
    }
}
