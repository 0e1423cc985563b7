package com.uo.mob;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.uo.mobs.device.EquipParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays a duel parsed into GameState: the defending side's line, then the attacking side's, then ends
 * with RESULT_OK.
 */
public class AnimationActivity extends BaseActivity {
    int step = 0;
    ArrayList<MessageItem> messages = new ArrayList<MessageItem>();
    ArrayAdapter<MessageItem> messageAdapter;
    int attackType;
    int defenseType;
    Runnable tickTask = new AnimationTickTask(this);

    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // The duel's request is over: the lock on harbor and duel requests is released.
                GameState.requestIdle = true;
                setResult(RESULT_OK);
                finish();
            }
        }
    };

    /** Takes a fight from the server's answer into GameState and plays it for requestCode. */
    public static void play(JSONObject answer, int requestCode) throws JSONException {
        GameState.attacker.reset();
        GameState.defender.reset();
        GameState.duelRounds = EquipParser.parseDuelResult(answer, GameState.attacker, GameState.defender);
        MainActivity.instance.startActivityForResult(new Intent(MainActivity.instance, AnimationActivity.class),
                requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animation_view);
        List rounds = GameState.duelRounds;
        defenseType = ((Integer) rounds.get(0)).intValue();
        attackType = ((Integer) rounds.get(rounds.size() - 1)).intValue();
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.duel_title,
                GameState.attacker.name, GameState.defender.name));
        messageAdapter = new ArrayAdapter<MessageItem>(this, R.layout.animation_line, messages);
        ((ListView) findViewById(R.id.message_list)).setAdapter(messageAdapter);
        handler.postDelayed(tickTask, 1000);
    }
}
