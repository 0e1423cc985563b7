/*
 * Shows store items four to a page in a paged view, where each page lists fixed ids from PAGES
 * looked up in ConsumableItem.itemMap. Buy buttons carry the item id as their tag, and onClick
 * passes it to buy. The purchase shows a wait dialog, and its answer either offers a recharge,
 * shows an error, or replaces the player data and refreshes the activity. The paged view reports
 * page moves through the CycleListener methods, which hide the page counter and then relabel it.
 */
package com.uo.mobs.view.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uo.base.ApiClient;
import com.uo.base.BaseRequest;
import com.uo.mob.GameState;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.data.ConsumableItem;
import com.uo.mobs.data.PlayerInfo;
import com.uo.mobs.device.DisplayUtil;
import com.uo.mobs.device.EquipParser;
import com.uo.mobs.device.Popups;
import com.uo.mobs.view.BaseDialog;
import com.uo.mobs.view.CycleListener;
import com.uo.mobs.view.GemlessRechargeDialog;
import com.uo.mobs.view.UponScrollView;

/**
 * The store: the consumables of ConsumableItem.itemMap on the pages of storeView (treasure and points,
 * coins, potions, stamina), each bought for its price in gems with one call.
 */
public final class StoreDialog extends BaseDialog implements CycleListener {
    public static boolean glowSeen = false;
    /**
     * Each inner array is one page of four item ids, left to right, and the page count is
     * PAGES.length. Every id must be a key of ConsumableItem.itemMap when its page is built,
     * because itemView reads the item without a null check.
     */
    private static final int[][] PAGES = { { 1, 6, 5, 7 }, { 16, 17, 18, 19 }, { 4, 3, 2, 14 }, { 12, 9, 8, 11 } };

    public UponScrollView storeView;
    final MainActivity activity;
    final TextView pageText;

    public StoreDialog(MainActivity activity, int page) {
        super(R.layout.list_dialog_view, activity);
        this.activity = activity;
        setTitle(R.string.store_title);
        pageText = (TextView) findViewById(R.id.content);
        pageText.setVisibility(VISIBLE);
        // getView builds a fresh page each time and ignores convertView, so item views are
        // recreated every time a page is requested.
        storeView = new UponScrollView(activity, new BaseAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public Object getItem(int position) {
                return PAGES[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout page = new LinearLayout(parent.getContext());
                for (int itemId : PAGES[position]) {
                    // Zero width with weight 1 splits the page into four equal columns.
                    page.addView(itemView(itemId), new LinearLayout.LayoutParams(0,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                return page;
            }
        }, this);
        storeView.setId(R.id.store_view);
        list.addView(storeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPx(activity, 190)));
        storeView.setPage(page);
    }

    /**
     * Inflates one item card and fills in the icon, name, description and a gem-price button whose
     * tag is the item id, which onClick reads back.
     */
    private View itemView(int itemId) {
        ConsumableItem item = (ConsumableItem) ConsumableItem.itemMap.get(itemId);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.store_item_view, null);
        ((ImageView) view.findViewById(R.id.avatar_img)).setImageResource(item.iconRes);
        ((TextView) view.findViewById(R.id.name)).setText(item.name);
        ((TextView) view.findViewById(R.id.content)).setText(item.description);
        Button buy = (Button) view.findViewById(R.id.buy_btn);
        buy.setText(getContext().getString(R.string.buy_for_gems, item.price));
        buy.setTag(Integer.valueOf(itemId));
        buy.setOnClickListener(this);
        return view;
    }

    /** Back to the first page. */
    public void reset() {
        storeView.setPage(0);
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof Integer) {
            buy(((Integer) view.getTag()).intValue());
        } else {
            super.onClick(view);
        }
    }

    /**
     * The server charges the price; its answer gives the player, and the attack rounds the item adds; the bag
     * is reloaded for a bought equip.
     */
    void buy(int itemId) {
        activity.showHelpDialog();
        ApiClient.getInstance().buyItem(itemId, new BaseRequest() {
            @Override
            public void onComplete() {
                activity.dismissHelpDialog();
                // A non-200 status or a null body counts as error code 1. Code 103 opens the
                // gemless recharge prompt instead of the common error.
                int errorCode = statusCode == 200 && response != null ? response.optInt("errorCode") : 1;
                PlayerInfo player = EquipParser.parsePlayerInfo(response);
                if (errorCode == 103) {
                    new GemlessRechargeDialog(R.string.confirm_gemless, getContext());
                } else if (errorCode != 0 || player == null) {
                    Popups.showMessage(R.string.common_error, getContext());
                } else {
                    GameState.playerData = player;
                    // The added rounds are capped at the player's maximum: with 8 rounds, 5 bought
                    // and a maximum of 10, attackRounds becomes 10.
                    GameState.attackRounds = Math.min(player.maxRounds,
                            GameState.attackRounds + response.optInt("rounds"));
                    // The timer state is saved after the rounds change. The consumables and equips
                    // are then fetched again so the bag reflects the purchase.
                    activity.gameStorage.saveTimerState();
                    activity.refreshUi();
                    activity.fetchConsumables();
                    activity.fetchEquips();
                    Popups.showToast(R.string.stip_buy_item_suc, getContext());
                }
            }
        });
    }

    /** While pages move the page number hides. */
    @Override
    public void onCycleStart() {
        pageText.setVisibility(INVISIBLE);
    }

    @Override
    public void onCycleStop() {
        // The page index is zero-based, so one is added: index 2 of 4 pages reads as 3 of 4.
        pageText.setText(getContext().getString(R.string.page_of, storeView.getPage() + 1, PAGES.length));
        pageText.setVisibility(VISIBLE);
    }

    @Override
    public void onCycleReset() {
        // A reset relabels the counter just as a stop does.
        onCycleStop();
    }
}
