/*
 * Rebuilds ConsumableManager's static id list and map from the response's usingconsums array. Each
 * entry supplies an id and a seconds-left time, stored in a Range. It then posts the activity's
 * consumableRefresh. If any consumables exist and the heartbeat is not yet scheduled, it starts
 * heartbeatTask on the shared gameTimer.
 */
package com.uo.mob;

import android.content.Context;

import com.uo.mobs.core.ConsumableManager;
import com.uo.mobs.data.Range;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MainConsumableCallback extends com.uo.base.network.NetworkChecker {
    final MainActivity activity;

    MainConsumableCallback(MainActivity activity2, Context context) {
        super(context);
        this.activity = activity2;
    }

    @Override
    public void onNetworkReady() {
    	JSONObject json = this.response;
    	// The collections are created on first use and cleared on later calls, so a null response
    	// or an empty array leaves them empty rather than stale.
    	if (ConsumableManager.consumableIds == null || ConsumableManager.consumableMap == null) {
    	    ConsumableManager.consumableIds = new ArrayList();
    	    ConsumableManager.consumableMap = new HashMap();
    	} else {
    		ConsumableManager.consumableIds.clear();
    		ConsumableManager.consumableMap.clear();
    	}
    	if (json != null) {
    	    JSONArray usingConsums = json.optJSONArray("usingconsums");
    	    if (!(usingConsums == null || usingConsums.length() == 0)) {
    	        // A malformed entry is logged and skipped while the rest still load. A repeated id
    	        // appears twice in consumableIds, but the map keeps only the last Range.
    	        for (int i = 0; i < usingConsums.length(); i++) {
                    try {
                        JSONObject consum = usingConsums.getJSONObject(i);
                        Range range = new Range();
                        range.itemId = consum.getInt("id");
                        range.secondsLeft = consum.getInt("time");
                        ConsumableManager.consumableIds.add(Integer.valueOf(range.itemId));
                        ConsumableManager.consumableMap.put(Integer.valueOf(range.itemId), range);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The refresh is posted even when nothing loaded, so an emptied list still reaches the UI.
        this.activity.handler.post(this.activity.consumableRefresh);
        // Start the refresh timer only once
        if (!(ConsumableManager.isEmpty() || this.activity.heartbeatScheduled)) {
            // Runs every 1000 ms after a first 1000 ms delay. heartbeatScheduled prevents
            // scheduling the same TimerTask twice, which java.util.Timer rejects with
            // IllegalStateException. Nothing here resets the flag.
            MainActivity.gameTimer.schedule(this.activity.heartbeatTask, 1000, 1000);
            this.activity.heartbeatScheduled = true;
        }
    }
}
