/*
 * Mission dialog: each open asks ApiClient for missions and passes the answer to showQuests.
 * showQuests clears the dialog's list view, adds one formatted line per quest and returns the
 * parsed Quest objects, which go straight into GameState.missionList. The action button, labelled
 * for tasks, opens the task dialog.
 */
package com.uo.mobs.view.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.uo.base.ApiClient;
import com.uo.base.BaseRequest;
import com.uo.mob.GameState;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.data.Quest;
import com.uo.mobs.device.Popups;
import com.uo.mobs.view.BaseDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The missions (GameState.missionList) with their progress and reward; its tasks button opens the tasks.
 */
public final class InfoDialog extends BaseDialog {
    final MainActivity activity;

    public InfoDialog(MainActivity activity) {
        super(R.layout.list_dialog_view, activity);
        this.activity = activity;
        setTitle(R.string.mission_title);
        showAction(R.string.task_title);
    }

    @Override
    public void open() {
        super.open();
        ApiClient.getInstance().requestMissions(new BaseRequest() {
            @Override
            public void onComplete() {
                // A failed load stores null here, replacing any earlier list.
                GameState.missionList = showQuests(InfoDialog.this, statusCode, response);
            }
        });
    }

    /** Shows the quests of an answer in the dialog's list and gives them; null when it has none. */
    static ArrayList showQuests(BaseDialog dialog, int statusCode, JSONObject response) {
        // This works with any BaseDialog whose layout has a view with id list. Only an error
        // yields null; an empty quests array gives an empty list and a cleared view.
        JSONArray array = response == null ? null : response.optJSONArray("quests");
        if (statusCode != 200 || array == null) {
            Popups.showMessage(R.string.common_error, dialog.getContext());
            return null;
        }
        ArrayList quests = new ArrayList();
        ((ViewGroup) dialog.findViewById(R.id.list)).removeAllViews();
        for (int i = 0; i < array.length(); i++) {
            JSONObject q = array.optJSONObject(i);
            Quest quest = new Quest();
            quest.questId = q.optInt("id");
            quest.title = q.optString("title");
            quest.summary = q.optString("summary");
            quest.progress = q.optInt("progress");
            quest.goal = q.optInt("goal");
            quest.rewardText = q.optString("reward");
            quests.add(quest);
            // Each line is the quest_row format filled with title, summary, progress, goal and
            // reward; a quest at 3 of 5 passes 3 and 5 as the progress and goal arguments.
            dialog.addLine(dialog.getContext().getString(R.string.quest_row, quest.title, quest.summary,
                    quest.progress, quest.goal, quest.rewardText));
        }
        return quests;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.action_btn) {
            activity.showTaskDialog();
        } else {
            super.onClick(view);
        }
    }
}
