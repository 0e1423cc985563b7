package com.uo.mob;

import android.app.Activity;
import android.os.Bundle;

/**
 * Calls the game's hooks from the lifecycle: onStartGame when the screen comes to the front, onPauseGame
 * when it leaves, onResumeGame when the app comes back to a screen it had left.
 */
public class BaseActivity extends Activity {

    public void refreshView() {
    }

    protected void initView() {
    }

    protected void releaseView() {
    }

    public void onResumeGame() {
    }

    protected void onPauseGame() {
    }

    protected void onStartGame() {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        onResumeGame();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onStartGame();
        refreshView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPauseGame();
    }

    @Override
    protected void onDestroy() {
        releaseView();
        super.onDestroy();
    }
}
