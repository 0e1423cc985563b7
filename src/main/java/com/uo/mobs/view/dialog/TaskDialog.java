/*
 * Requests the tasks on each open and hands the status, the response and this dialog to
 * InfoDialog.showQuests. Whatever showQuests returns replaces GameState.taskList, whether or not
 * the request succeeded.
 */
package com.uo.mobs.view.dialog;

import com.uo.base.ApiClient;
import com.uo.base.BaseRequest;
import com.uo.mob.GameState;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.view.BaseDialog;

/**
 * The tasks (GameState.taskList) with their progress and reward.
 */
public final class TaskDialog extends BaseDialog {

    public TaskDialog(MainActivity activity) {
        super(R.layout.list_dialog_view, activity);
        setTitle(R.string.task_title);
    }

    @Override
    public void open() {
        super.open();
        ApiClient.getInstance().requestTasks(new BaseRequest() {
            @Override
            public void onComplete() {
                GameState.taskList = InfoDialog.showQuests(TaskDialog.this, statusCode, response);
            }
        });
    }
}
