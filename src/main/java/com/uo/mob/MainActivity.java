/*
 * Runs the main game screen. onCreate inflates a layout chosen by screen density, places five
 * extra buttons with margins scaled from the display metrics, and then calls loadGameState. That
 * call either restores the player's attack rounds from GameStorage and starts a one-second
 * countdown timer, or asks the server for the player through loadPlayer. Player data is shared
 * with other classes through static GameState fields and the static instance field, and ApiClient
 * callbacks that receive this activity feed results back into it. Dialog fields are created on
 * first use and then reused. Hint animations and payment results arrive as Messages on handler.
 */
package com.uo.mob;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.BaseHelper;
import com.alipay.MobileSecurePayer;
import com.alipay.ResultChecker;
import com.alipay.Rsa;
import com.flurry.android.FlurryAgent;
import com.uo.base.ApiClient;
import com.uo.base.ServerInfo;
import com.uo.mobs.common.EquipStore;
import com.uo.mobs.core.ConsumableManager;
import com.uo.mobs.core.GameStorage;
import com.uo.mobs.data.Multiplier;
import com.uo.mobs.device.DeviceUtil;
import com.uo.mobs.device.Popups;
import com.uo.mobs.device.TimeFormatter;
import com.uo.mobs.view.FirstTimeGiftDialog;
import com.uo.mobs.view.LevelUpView;
import com.uo.mobs.view.dialog.ArenaDialog;
import com.uo.mobs.view.dialog.BattleDialog;
import com.uo.mobs.view.dialog.CoinDialog;
import com.uo.mobs.view.dialog.EnhanceDialog;
import com.uo.mobs.view.dialog.EquipmentDialog;
import com.uo.mobs.view.dialog.FriendDialog;
import com.uo.mobs.view.dialog.GoldDialog;
import com.uo.mobs.view.dialog.HelpDialog;
import com.uo.mobs.view.dialog.InfoDialog;
import com.uo.mobs.view.dialog.MissionDialog;
import com.uo.mobs.view.dialog.PaymentDialog;
import com.uo.mobs.view.dialog.RecruitDialog;
import com.uo.mobs.view.dialog.SellDialog;
import com.uo.mobs.view.dialog.StoreDialog;
import com.uo.mobs.view.dialog.StoryDialog;
import com.uo.mobs.view.dialog.TaskDialog;
import com.uo.mobs.view.dialog.TradeDialog;
import com.uo.mobs.view.dialog.UpgradeDialog;
import com.uo.mobs.view.dialog.WorldDialog;

import dalvik.system.VMRuntime;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {
	/**
	 * Receives the delayed codes posted by sendDelayedMessage. It is also handed to the payment
	 * call in startPayment, so payment results come back on this activity's handler.
	 */
	public Handler handler = new MainMessageHandler(this);
	private MediaPlayer bgmPlayer;

	private RelativeLayout mainLayout;

	/**
	 * Holds the dialog that startPayment shows only when the payment call reports it has started.
	 * handlePaymentResult dismisses it and sets it back to null.
	 */
	ProgressDialog progressDialog = null; // 支付对话框
	LinkedList messageQueue = new LinkedList();
	/**
	 * Set in loadGameState from storage, and only for players at level 1 or below. While true it
	 * blocks the new-mission hint in refreshUi and skips the notice request. hideFirstTimeHint
	 * clears it.
	 */
	boolean firstTimeGiftDue = false;

	ImageButton newsButton,  bossFightButton;
	ImageButton statusButton, rankButton;
	ImageButton packageButton, socialButton;
	ImageButton missionButton, storeButton;
	ImageButton fieldButton, castleButton;
	ImageButton harborButton;

	ImageView avatarImage;
	ImageView servantImage;
	ImageView attackImage;
	ImageView coinImage, goldImage;
	ImageView settingImage;

	TextView levelText, nameText;
	TextView servantCountText;
	TextView attackCountText, attackRegainTimeText;
	TextView coinCountText, goldCountText;
	TextView hpValueText, epValueText;
	ProgressBar epProgressBar;
	
	ImageView newMsgImage, newStatusImage;
	AnimationDrawable newMsgAnimation, newStatusAnimation;

	ImageView newMissionImage, freeGemsImage;
	AnimationDrawable newMissionAnimation, freeGemsAnimationDrawable;
	/**
	 * Becomes true only after loadGameState has found player data and started gameTimer. It goes
	 * back to false when loading has to fall back to loadPlayer.
	 */
	public boolean gameLoaded = false;
	
	// 为1时在数据加载完成后打开 BattleDialog
	public static int pendingAction = 0;
	public static boolean firstLaunch = true;

	LinearLayout consumTimeLayout;
	ConsumableManager consumableManager;
	public HelpDialog helpDialog;

	/**
	 * Set in onCreate from the SIM check. It decides which offer SDK branch runs in
	 * showFreeGemsOffer, onStartGame and onCreate.
	 */
	public static boolean wapsEnabled = false;
	/** 표시여부 */
	public static boolean showFreeGems = true;
	ImageView shanPackImage;
	AnimationDrawable shanPackAnimation;

	// 新手礼包提示
	ImageView firstTimeImage;
	AnimationDrawable firstTimeAnimation;

	// 新手礼包发光效果
	ImageView firstTimeGlowImage;
	AnimationDrawable firstTimeGlowAnimation;

	ImageView freeGemsGlow;
	AnimationDrawable freeGemsGlowAnimation;

	private DisplayMetrics displayMetrics;

	/**
	 * Assigned in onCreate, so it refers to the most recently created main screen.
	 */
	public static MainActivity instance;
	/**
	 * loadGameState schedules this same instance to run every second. A TimerTask can be scheduled
	 * only once, so each activity instance may reach the scheduling step in loadGameState at most
	 * once.
	 */
	final TimerTask countdownTask = new MainCountdownTask(this);
	public EquipmentDialog bagDialog;
	public EnhanceDialog castleDialog;
	public UpgradeDialog statusDialog;
	public TradeDialog tradeDialog;
	public PaymentDialog paymentDialog;
	public MissionDialog gemStoreDialog;
	public FriendDialog friendDialog;
	public TaskDialog taskDialog;
	public SellDialog sellDialog;
	public StoryDialog rankListDialog;
	public CoinDialog harborDialog;
	public WorldDialog fieldDialog;
	public StoreDialog storeDialog;
	public GoldDialog bossFightDialog;
	public RecruitDialog settingDialog;
	public ArenaDialog arenaDialog;
	public BattleDialog newsDialog;
	public InfoDialog missionDialog;
	final TimerTask heartbeatTask = new MainHeartbeatTask(this);
	/**
	 * Static and therefore shared by every instance of this screen. loadGameState cancels any
	 * previous timer before creating a new one, and onDestroy cancels the current one.
	 */
	public static Timer gameTimer;
	Runnable consumableRefresh = new MainCoreInitTask(this);
	int counter = 0;
	Runnable loadPlayerTask = new MainLoadTask(this);
	boolean heartbeatScheduled = false;

	public GameStorage gameStorage;
	/**
	 * Opened lazily by the first startBgm call and reused by later ones, so the asset is opened
	 * once per activity. onDestroy closes it.
	 */
	AssetFileDescriptor bgmAssetFd;

	/** 加载游戏状态 */
	final void loadGameState() {
		// 加载广告配置数据
		ApiClient.getInstance().requestAdConfig(new MainConfigCallback(this, this));

		// 存在角色数据
		if (GameState.playerData != null) {
			// The first-time gift check runs only for new players, at level 1 or below. For higher
			// levels firstTimeGiftDue keeps its previous value.
			if (GameState.playerData == null
					|| GameState.playerData.level <= 1) {
				firstTimeGiftDue = gameStorage.checkFirstTimeGift();
			}

			// 是否需要显示新手礼包提示
			if (firstTimeGiftDue) {
				// A due gift replaces both the round-timer start message and the notice request
				// below. Those two run only in the else branch.
				Popups.show(new FirstTimeGiftDialog(this));
			} else {
				if (GameState.playerData.level < 3) {
					sendDelayedMessage(7);
				}
				// 获取公告
				ApiClient.getInstance().requestNotice(new MainNoticeCallback(this));
			}

			// The countdown text starts as one full regain period and is recalculated only when
			// rounds hit the cap below.
			GameState.countdownText = TimeFormatter
					.format(GameState.playerData.regainSeconds);

			// Rounds regenerate only while the player is below maxRounds. At or above the cap, the
			// tick time is simply reset to now.
			if (GameState.attackRounds < GameState.playerData.maxRounds) {
				long lastTickTime = gameStorage.getLastTickTime();
				int storedRounds = gameStorage.getStoredRounds();
				if (lastTickTime > 0) {
					GameState.lastTickMillis = lastTickTime;
					// Whole seconds since the last stored tick. regainSeconds must be positive, or
					// the division on the next line throws ArithmeticException.
					int elapsedSeconds = (int) ((System.currentTimeMillis() - lastTickTime) / 1000);
					// Example: with regainSeconds 300 and 1000 seconds elapsed, recoveredRounds is
					// 1000 / 300 = 3, and 1000 % 300 = 100 seconds carry over into the next round.
					int recoveredRounds = elapsedSeconds
							/ GameState.playerData.regainSeconds;
					if (recoveredRounds > 0) {
						// The recovered total is applied only if it exceeds the in-memory count,
						// so a higher current value is never lowered.
						if (GameState.attackRounds < storedRounds
								+ recoveredRounds) {
							// Example: 2 stored plus 3 recovered gives 5. With maxRounds 5 the
							// next branch caps the value at 5 and resets the countdown text. With
							// 1 stored the total is 4, and lastTickMillis is moved back by the 100
							// leftover seconds, so the next round is due in 200 seconds.
							GameState.attackRounds = recoveredRounds
									+ storedRounds;
							if (GameState.attackRounds >= GameState.playerData.maxRounds) {
								GameState.attackRounds = GameState.playerData.maxRounds;
								GameState.countdownText = TimeFormatter
										.format(GameState.playerData.regainSeconds);
							} else {
								// 매 Round마다의 시작시간
								// (현재 시간 - 남는 Second)
								GameState.lastTickMillis = System
										.currentTimeMillis()
										- (elapsedSeconds % GameState.playerData.regainSeconds)
										* 1000;
							}
						}
					} else {
						// 매 Round마다의 시작시간
						// (현재 시간 - 남는 Second)
						GameState.lastTickMillis = System.currentTimeMillis()
								- (elapsedSeconds % GameState.playerData.regainSeconds)
								* 1000;
					}
				} else {
					// No stored tick time exists, so regeneration starts counting from now.
					GameState.lastTickMillis = System.currentTimeMillis();
				}
			} else {
				GameState.lastTickMillis = System.currentTimeMillis();
			}

			// refreshUi reads the text views, so it must run after onCreate has bound them. It
			// also needs playerData to be non-null, which this branch guarantees.
			refreshUi();
			fetchBadges();
			fetchConsumables();
			if (gameTimer != null) {
				gameTimer.cancel();
			}
			gameTimer = new Timer();
			// Starts after a one-second delay and repeats every 1000 ms.
			gameTimer.schedule(countdownTask, 1000, 1000);
			gameLoaded = true;
		} else {
			// 没取到角色数据时重新获取
			loadPlayer();
			gameLoaded = false;
		}

		// A pending request to open the news dialog is served only once the game is loaded.
		// Otherwise pendingAction stays at 1 for a later loadGameState call.
		if (pendingAction == 1 && gameLoaded) {
			showNewsDialog();
			pendingAction = 0;
		}
    }

	/** 开始新状态动画 */
	static void startNewStatusAnimation(MainActivity activity) {
		// The status animation starts only for players above level 2 and only if it is not already
		// running. playerData must be non-null here.
		if (!activity.newStatusAnimation.isRunning()
				&& GameState.playerData.level > 2) {
			activity.newStatusAnimation.start();
		}
	}

	/** 处理支付结果 */
	static void handlePaymentResult(MainActivity activity, Message message) {
		// Expects a payment result string that contains "memo=" before ";result=". The memo is the
		// text between those two markers. If either marker is missing, the substring call on the
		// next lines fails.
		String result = (String) message.obj;
		try {
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Example: for a result of the form memo=M;result=R, memoIndex points at the start of
		// "memo=", so the substring begins 5 characters later and ends just before ";result=".
		int memoIndex = result.indexOf("memo=");
		String memo = result.substring("memo=".length() + memoIndex,
				result.indexOf(";result="));
		int status;
		try {
			// Status 1 marks a result the checker accepts. Status 2 covers a rejected result and
			// any exception thrown while checking. In both of those cases the memo text is shown
			// to the player.
			if (new ResultChecker(result).a()) {
				Popups.showToast(R.string.stip_payment_succeeded, activity);
				activity.refreshCoins();
				if (activity.gemStoreDialog != null) {
					activity.gemStoreDialog.refresh();
				}
				// Clearing the server configuration forces it to be fetched again after a
				// successful purchase.
				GameState.serverConfig = null;
				status = 1;
			} else {
				BaseHelper.a(activity, "提示", memo);
				status = 2;
			}
		} catch (Exception e) {
			BaseHelper.a(activity, "提示", memo);
			status = 2;
		}
		// The outcome is reported for the order recorded in GameState. The order id is then reset
		// to 0, so each result is reported for one order only.
		ApiClient.getInstance().reportPaymentResult(GameState.pendingOrderId, status);
		GameState.pendingOrderId = 0;
	}

	/** 显示新消息提示 */
	static void showNewMessage(MainActivity activity) {
		// The running check keeps repeated hint messages from restarting the frame animation. The
		// image is made visible only on the first start.
		if (!activity.newMsgAnimation.isRunning()) {
			activity.newMsgAnimation.start();
			activity.newMsgImage.setVisibility(View.VISIBLE);
		}
	}

	/** 显示新任务提示 */
	static void showNewMission(MainActivity activity) {
		if (!activity.newMissionAnimation.isRunning()) {
			activity.newMissionAnimation.start();
			activity.newMissionImage.setVisibility(View.VISIBLE);
		}
	}

	static void startFreeGemsAnimation(MainActivity activity) {
		if (!activity.freeGemsAnimationDrawable.isRunning()) {
			activity.freeGemsAnimationDrawable.start();
		}
	}

	/** 停止新状态动画 */
	static void stopNewStatusAnimation(MainActivity activity) {
		if (activity.newStatusAnimation.isRunning()) {
			activity.newStatusAnimation.stop();
			// Restores the button's static background after the animation stops.
			activity.newStatusImage.setBackgroundResource(R.drawable.btn_main_status);
		}
	}

	/** 隐藏新消息提示 */
	static void hideNewMessage(MainActivity activity) {
		if (activity.newMsgAnimation.isRunning()) {
			activity.newMsgAnimation.stop();
			activity.newMsgImage.setVisibility(View.INVISIBLE);
		}
		// The flag is cleared even if the animation was not running, so a later refreshUi will not
		// show the hint again.
		GameState.hasNewMessage = false;
	}

	/** 隐藏新任务提示 */
	static void hideNewMission(MainActivity activity) {
		if (activity.newMissionAnimation != null
				&& activity.newMissionAnimation.isRunning()) {
			activity.newMissionAnimation.stop();
			activity.newMissionImage.setVisibility(View.INVISIBLE);
		}
		GameState.hasNewMission = false;
	}

	/**
	 * Like the other show methods, this one builds the dialog on first use and reopens the same
	 * object afterwards.
	 */
	public final void showNewsDialog() {
		if ( newsDialog == null ) {
			newsDialog = new BattleDialog(this);
		}
		newsDialog.open();
	}
	
	public final void showMissionDialog() {
		if ( missionDialog == null ) {
			missionDialog = new InfoDialog(this);
		}
		missionDialog.open();
	}

	public final void showSettingDialog() {
		if ( settingDialog == null ) {
			settingDialog = new RecruitDialog(this);
		}
		settingDialog.open();
	}
	
	public final void showArenaDialog() {
		if ( arenaDialog == null ) {
			arenaDialog = new ArenaDialog(this);
		}
		arenaDialog.open();
	}
	
	public final void showCastleDialog() {
		if ( castleDialog == null ) {
			castleDialog = new EnhanceDialog(this);
		}
		
		castleDialog.open();
	}
	
	/** 显示任务对话框，任务列表为空时重新创建 */
	public final void showGemStoreDialog() {
		// Unlike the other dialogs, this one is rebuilt whenever the gem pack list is missing or
		// empty, so a fresh dialog can load the packs again.
		if (gemStoreDialog == null
				|| GameState.gemPacks == null || GameState.gemPacks.size() == 0) {
			gemStoreDialog = new MissionDialog(this);
		}

		gemStoreDialog.open();
	}
	
	public final void showFriendDialog() {
		if ( friendDialog == null ) {
			friendDialog = new FriendDialog(this);
		}
		
		friendDialog.open();
	}
	
	public final void showTaskDialog() {
		if ( taskDialog == null ) {
			taskDialog = new TaskDialog(this);
		}
		
		taskDialog.open();
	}
	
	public final void showSellDialog() {
		if ( sellDialog == null ) {
			sellDialog = new SellDialog(this);
		}
		
		sellDialog.open();
	}
	
	/**
	 * 加载游戏数据
	 */
	public final void loadPlayer() {
		// A device id is sent only when no player id is known from GameState or storage. A known
		// player is requested with a null device id.
		String deviceId = getPlayerId() == 0 ? DeviceUtil.getDeviceId(this) : null;
		ApiClient.getInstance().requestPlayer(deviceId, new MainConnectCallback(this));
	}
	
	public final void fetchConsumables() {
		ApiClient.getInstance().requestConsumables(new MainConsumableCallback(this, this));
	}

	public final void fetchGemPacks() {
		ApiClient.getInstance().requestGemPacks(new MainPurchaseCallback(this, this));
	}
	
	public final void fetchEquips() {
		ApiClient.getInstance().requestEquips(new MainItemCallback(this, this));
	}
	
	public final void fetchNewGameReward() {
		ApiClient.getInstance().requestNewGameReward(new MainGemRewardCallback(this));
	}
	
	/** 开始播放背景音乐 */
	public final void startBgm() {
		// Each call creates a new MediaPlayer that loops on the music stream. stopBgm releases it,
		// so start and stop calls must come in pairs to avoid a second player replacing the first.
		bgmPlayer = new MediaPlayer();
		bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		bgmPlayer.setVolume(8.0f, 8.0f);
		bgmPlayer.setLooping(true);

		try {
			if (bgmAssetFd == null) {
				// The asset descriptor is opened only once and kept for later restarts. Its offset
				// and length select the mp3 slice inside the packaged assets.
				bgmAssetFd = getAssets().openFd("sound/mainview.mp3");
			}
			bgmPlayer.setDataSource(bgmAssetFd.getFileDescriptor(),
					bgmAssetFd.getStartOffset(), bgmAssetFd.getLength());
			bgmPlayer.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
		bgmPlayer.start();
	}
	
	public final void fetchBadges() {
		ApiClient.getInstance().requestBadges(new MainBadgeCallback(this, this));
	}

	/** 停止播放背景音乐 */
	public final void stopBgm() {
		// Releasing the player and setting the field to null lets the next startBgm build a new
		// one.
		if (bgmPlayer != null) {
			if (bgmPlayer.isPlaying()) {
				bgmPlayer.stop();
			}
			bgmPlayer.release();
			bgmPlayer = null;
		}
	}
	
	/** 广告相关初始化 */
	public final void showFreeGemsOffer() {
		// The SIM-based flag chooses between the two offer SDKs. The second branch passes the
		// player id as a string.
		if (wapsEnabled) {
			com.waps.a.a(this).c(this);
		} else {
			com.tapjoy.e.a();
			com.tapjoy.e.a(String.valueOf(GameState.playerId));
			com.tapjoy.e.a();
			com.tapjoy.e.b();
		}
	}
	
	/** 获取游戏模式，未设置时从存储中读取 */
	public final int getPlayerId() {
		// Any non-positive id counts as unknown and is read from storage and cached in GameState.
		// A zero result therefore sends loadPlayer down the device-id path.
		if (GameState.playerId <= 0) {
			GameState.playerId = gameStorage.getPlayerId();
		}

		return GameState.playerId;
	}

	public final void showHarborDialog() {
		if ( harborDialog == null ) {
			harborDialog = new CoinDialog(this);
		}
		harborDialog.open();
	}

	/** 显示新手礼包提示 */
	public final void showFirstTimeHint() {
		// firstTimeAnimation is bound in onCreate only for players without data or below level 3.
		// For everyone else it stays null and this does nothing.
		if (firstTimeAnimation != null) {
			if (!firstTimeAnimation.isRunning()) {
				firstTimeAnimation.start();
				firstTimeImage.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 发起支付
	 *
	 * @param bonus 订单号
	 * @param multiplier 购买项
	 */
	public final void startPayment(int bonus, Multiplier multiplier) {
		// 合作者身份ID
		String partner = "partner=" + "\"" + "YOUR_PARTNER_ID" + "\"" + "";

		// 卖家支付宝帐号
		String seller = "seller=" + "\"" + "YOUR_PARTNER_ID" + "\"" + "";

		// The order number is the bonus argument. It also appears in notify_url, so the server
		// callback can match the payment to this order.
		String out_trade_no = "out_trade_no=\"" + bonus + "\"";
		// Subject and body both name the gem count from multiplier.duration, while the price comes
		// from multiplier.bonus on the next line.
		String subject = "subject=" + "\"" + "英雄之战 " + multiplier.duration + " 个宝石" + "\"" + "";
		String body = "body=" + "\"" + "英雄之战 " + multiplier.duration + " 个宝石" + "\"" + "";

		String total_fee = "total_fee=" + "\"" + multiplier.bonus + "\"" // 价格
				+ "";
		// The server is told about the payment at a path built from the base URL, the player id
		// and the order number.
		String notify_url = "notify_url=" + "\"" + ServerInfo.baseUrl + "/player/alipaycallback/"
				+ GameState.playerId + "/" + bonus + "\"" + "";

		// Fields are joined with "&" and each value is wrapped in double quotes. The signature
		// covers exactly this string, before sign and sign_type are added.
		String orderInfo = partner + "&" + seller + "&" + out_trade_no + "&"
				+ subject + "&" + body + "&" + total_fee + "&" + notify_url;

		// The RSA signature of the order string is URL-encoded so it can be embedded inside the
		// quoted sign field.
		String sign = URLEncoder.encode(Rsa.a(orderInfo,
                "YOUR_RSA_PRIVATE_KEY"));

		orderInfo += "&sign=\"" + sign + "\"&" + "sign_type=\"RSA\"";

		// start the pay.
		MobileSecurePayer msp = new MobileSecurePayer();
		// The payment result is delivered later as a Message on handler, where handlePaymentResult
		// processes it.
		boolean bRet = msp.a(orderInfo, handler, this);

		// The waiting dialog appears only if the payment call reports that it started. Otherwise
		// progressDialog stays null.
		if (bRet) {
			progressDialog = BaseHelper.a(
					MainActivity.this, "正在支付");
		}
	}

	/**
	 * indicator and pricePercent are used only when the dialog is first built. Later calls change
	 * just the equipment index.
	 */
	public final void showTradeDialog(String indicator, int pricePercent, int equipIndex) {
		if (tradeDialog == null) {
			tradeDialog = new TradeDialog(indicator, pricePercent, this, equipIndex);
		} else {
			tradeDialog.setEquipIndex(equipIndex);
		}
		
		tradeDialog.open();
	}
	
	@Override
	public final void onResumeGame() {
		// Shows the help dialog and saves local state before asking the server to resume the
		// session.
		showHelpDialog();
		gameStorage.save();
		ApiClient.getInstance().requestResume(new MainResumeCallback(this));
	}
	
	/** 延时往Handler发送消息 */
	public final void sendDelayedMessage(int what) {
		// Every hint message is posted 500 ms later instead of immediately. Here 5 is the
		// new-message hint, 6 the new-mission hint, 7 the round timer start and 8 the free-gems
		// animation.
		Message message = new Message();
		message.what = what;
		handler.sendMessageDelayed(message, 500);
	}
	
	@Override
	protected final void onPauseGame() {
		// Stopping the music here pairs with startBgm in onStartGame, and saving keeps the stored
		// round timer current.
		stopBgm();
		gameStorage.save();
	}

	public final void showStatusDialog(int kind) {
		if ( statusDialog == null ) {
			// kind is applied through the constructor the first time and through setKind on every
			// later call.
			statusDialog = new UpgradeDialog(this, kind);
		}
		else {
			statusDialog.setKind(kind);
		}
		statusDialog.open();
	}

	@Override
	protected final void onStartGame() {
		// Without player data the server is asked again. With data loaded, the offer SDK is set up
		// only when wapsEnabled is true.
		if (GameState.playerData == null) {
			loadPlayer();
		} else {
			if (wapsEnabled) {
				com.waps.a.a(this);
				com.waps.a.a(new MainGemCountListener(this));
			}
		}
		// Music starts only when the sound setting is on. Because onPauseGame stops it, it
		// restarts on each return to the screen.
		if (GameState.settings.soundEnabled) {
			startBgm();
		}
	}
	
	public final void showStoreDialog(int page) {
		// The page goes to the constructor on first use and to the existing store view afterwards.
		if ( storeDialog == null )
			storeDialog = new StoreDialog(this, page);
		else {
			storeDialog.storeView.setPage(page);
		}
			
		storeDialog.open();
	}

	/** 隐藏新手礼包提示 */
	public final void hideFirstTimeHint() {
		if (firstTimeAnimation != null) {
			if (firstTimeAnimation.isRunning()) {
				firstTimeAnimation.stop();
				firstTimeImage.setVisibility(View.GONE);
				// The gift flag is cleared only when a running hint is stopped. Stopping an idle
				// animation leaves it unchanged.
				firstTimeGiftDue = false;
			}
		}
	}
	
	public final void showShanPack() {
		// shanPackAnimation is null for players who took the level 3 branch in onCreate.
		if (shanPackAnimation != null)
			if (!shanPackAnimation.isRunning()) {
				shanPackAnimation.start();
				shanPackImage.setVisibility(View.VISIBLE);
			}
	}

	public final void hideShanPack() {
		if (shanPackAnimation != null) {
			if (shanPackAnimation.isRunning()) {
				shanPackAnimation.stop();
				shanPackImage.setVisibility(View.GONE);
				// Marks the pack as seen only when a running hint was actually hidden.
				EquipmentDialog.shanPackSeen = true;
			}
		}
	}

	/** 显示新手礼包的发光效果 */
	public final void showFirstTimeGlow() {
		// The glow view is created once, aligned to storeButton through the fixed id set in
		// onCreate, and offset by margins scaled from the screen width.
		if (firstTimeGlowImage == null) {
			firstTimeGlowImage = new ImageView(this);
			firstTimeGlowImage.setVisibility(View.INVISIBLE);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_LEFT, storeButton.getId());
			layoutParams.addRule(RelativeLayout.ALIGN_TOP, storeButton.getId());
			if (displayMetrics.scaledDensity > 1f) {
				// Example: with widthPixels 800 and scaledDensity 1.5, leftMargin is 800 × 1.5 ×
				// 64 / 800 = 96 and topMargin is 800 × 1.5 × 15 / 480 = 37.5, truncated to 37.
				layoutParams.leftMargin = (int) (displayMetrics.widthPixels
						* displayMetrics.scaledDensity * 64f / 800f);
				layoutParams.topMargin = (int) (displayMetrics.widthPixels
						* displayMetrics.scaledDensity * 15f / 480f);
			} else {
				layoutParams.leftMargin = (int) (displayMetrics.widthPixels
						* displayMetrics.scaledDensity * 35f / 480f);
				// Example: with widthPixels 480 and scaledDensity 1, the value is 480 × 45 / 320 =
				// 67.5, truncated to 67 and then negated to -67, which shifts the glow above the
				// button.
				layoutParams.topMargin = -(int) (displayMetrics.widthPixels
						* displayMetrics.scaledDensity * 45f / 320f);
			}

			firstTimeGlowImage.setBackgroundResource(R.anim.anmi_firsttime);
			mainLayout.addView(firstTimeGlowImage, layoutParams);// 两个参数leftMargin,topMargin
			// The background set from the animation resource is an AnimationDrawable, so the cast
			// gives a handle used to start and stop it.
			firstTimeGlowAnimation = (AnimationDrawable) firstTimeGlowImage
					.getBackground();
		}

		if (firstTimeGlowAnimation != null) {
			if (!firstTimeGlowAnimation.isRunning()) {
				firstTimeGlowAnimation.start();
				firstTimeGlowImage.setVisibility(View.VISIBLE);
			}
		}
	}

	/** 隐藏新手礼包的发光效果 */
	public final void hideFirstTimeGlow() {
		if (firstTimeGlowAnimation != null) {
			if (firstTimeGlowAnimation.isRunning()) {
				if (firstTimeGlowImage != null)
					firstTimeGlowImage.setVisibility(View.GONE);
				// The glow is marked as seen only when a running glow is stopped.
				StoreDialog.glowSeen = true;
				firstTimeGlowAnimation.stop();
			}
		}
	}

	/** 显示发光效果 */
	public final void showFreeGemsGlow() {
		// Same lazy construction as the first-time glow, but anchored to fieldButton and always
		// given a negative top margin.
		if (freeGemsGlow == null) {
			freeGemsGlow = new ImageView(this);
			freeGemsGlow.setVisibility(View.INVISIBLE);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			layoutParams.addRule(RelativeLayout.ALIGN_LEFT,
					fieldButton.getId());
			layoutParams.addRule(RelativeLayout.ALIGN_TOP,
					fieldButton.getId());

			if (displayMetrics.scaledDensity > 1f) {
				layoutParams.leftMargin = (int) (displayMetrics.widthPixels
						* displayMetrics.scaledDensity * 35f / 800f);
				// Example: with widthPixels 800 and scaledDensity 1.5, topMargin is -(int)(800 ×
				// 1.5 × 50 / 480) = -125 and leftMargin is 52.
				layoutParams.topMargin = -(int) (displayMetrics.widthPixels
						* displayMetrics.scaledDensity * 50f / 480f);
			} else {
				layoutParams.leftMargin = (int) (displayMetrics.widthPixels
						* displayMetrics.scaledDensity * 35f / 480f);
				layoutParams.topMargin = -(int) (displayMetrics.widthPixels
						* displayMetrics.scaledDensity * 50f / 320f);
			}

			freeGemsGlow.setBackgroundResource(R.anim.anmi_firsttime);
			mainLayout.addView(freeGemsGlow, layoutParams);// 两个参数leftMargin,topMargin
			freeGemsGlowAnimation = (AnimationDrawable) freeGemsGlow
					.getBackground();
		}

		if (freeGemsGlowAnimation != null) {
			if (!freeGemsGlowAnimation.isRunning()) {
				freeGemsGlowAnimation.start();
				freeGemsGlow.setVisibility(View.VISIBLE);
			}
		}
	}

	/** 隐藏发光效果 */
	public final void hideFreeGemsGlow() {
		if (freeGemsGlowAnimation != null) {
			if (freeGemsGlowAnimation.isRunning()) {
				if (freeGemsGlow != null)
					freeGemsGlow.setVisibility(View.GONE);
				freeGemsGlowAnimation.stop();
			}
		}
	}

	/**
	 * 推送体力已回满的通知
	 */
	public final void showRoundsFullNotification() {
		// 创建通知管理器
		NotificationManager notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// 添加Intent
		Intent notificationIntent = new Intent(this, MainActivity.class);
		// The extra marks that the activity was launched from this notification.
		notificationIntent.putExtra("from", "notificationIntent");
		// With SINGLE_TOP, an existing main screen on top of the stack receives the intent instead
		// of a second copy being created.
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentItent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);

		String text = getResources().getString(
				R.string.stip_stamina_have_full_refill);
		Notification notification = new Notification(R.drawable.icon, text,
				System.currentTimeMillis());

		// 소리, 진동 기본값 설정
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// Auto-cancel removes the notification once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// The pattern waits 1000 ms and then vibrates for 1000 ms.
		notification.vibrate = new long[] { 1000, 1000 };

		// 设置通知的事件消息
		notification.setLatestEventInfo(this, getResources().getString(
				R.string.app_name), text, contentItent);
		// A fixed id means each new full-rounds notification replaces the previous one instead of
		// stacking.
		notificationManager.notify(666, notification);
	}

	/** 计时开始 */
	public final void resetRoundTimer() {
		// Posts message 7 with the usual 500 ms delay and resets the stored round timer through
		// GameStorage.
		sendDelayedMessage(7);
		gameStorage.resetRoundTimer();
	}

	/** 获得每日登陆奖励 */
	public final void fetchLoginReward() {
		ApiClient.getInstance().requestLoginReward(new MainLoginRewardCallback(this));
	}
	
	/** 显示帮助对话框 */
	public final void showHelpDialog () {
		// The help dialog is built once and shown again through Popups on later calls.
		if (helpDialog == null)
			helpDialog = new HelpDialog(this);
		Popups.show(helpDialog);
	}

	/** 游戏开始Activity，初始化。 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag is set before any loading starts. onActivityResult sets it again when a child
		// screen returns.
		GameState.mainActive = true;
		gameStorage = new GameStorage(this);

		// The no-title feature must be requested before setContentView, or the window rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Screens with density at or below 1 get the 480×320 layout. All others use the default
		// main layout.
		float density = getResources().getDisplayMetrics().density;
		int viewResId;
		if (density <= 1f) {
			// Standard HVGA
			viewResId = R.layout.main_view_480_320;
		} else {
			viewResId = R.layout.main_view;
		}

		setContentView(viewResId);

		// Published before loadGameState runs, so code that reaches the screen through instance
		// sees this activity.
		instance = this;

		wapsEnabled = DeviceUtil
				.isUnicomOrTelecomSim(this);

		// 初始化Views
		mainLayout = (RelativeLayout) findViewById(R.id.main_view);
		MainClickListener clickListener = new MainClickListener(this);

		newsButton = (ImageButton) findViewById(R.id.main_news_btn);
		statusButton = (ImageButton) findViewById(R.id.main_status_btn);
		rankButton = (ImageButton) findViewById(R.id.main_rank_btn);
		packageButton = (ImageButton) findViewById(R.id.main_package_btn);
		socialButton = (ImageButton) findViewById(R.id.main_social_btn);
		missionButton = (ImageButton) findViewById(R.id.main_mission_btn);
		newMsgImage = (ImageView) findViewById(R.id.main_newmsg);
		newMissionImage = (ImageView) findViewById(R.id.main_newmission);
		newMsgAnimation = (AnimationDrawable) newMsgImage.getBackground();
		newMissionAnimation = (AnimationDrawable) newMissionImage
				.getBackground();

		newStatusImage = (ImageView) findViewById(R.id.anmi_new_status);
		newStatusAnimation = (AnimationDrawable) newStatusImage.getBackground();

		freeGemsImage = (ImageView) findViewById(R.id.main_freegems);
		// Players at level 3 or above get the free-gems animation and click handling. Everyone
		// else gets the pack and first-time hint animations instead, so only one of the two sets
		// of fields is ever bound.
		if (GameState.playerData != null
				&& GameState.playerData.level >= 3) {
			freeGemsAnimationDrawable = (AnimationDrawable) freeGemsImage
					.getBackground();
			if (showFreeGems)
				sendDelayedMessage(8);
			freeGemsImage.setOnClickListener(clickListener);
		} else {
			freeGemsImage.setVisibility(View.INVISIBLE);
			shanPackImage = (ImageView) findViewById(R.id.main_shanpack);
			shanPackAnimation = (AnimationDrawable) shanPackImage
					.getBackground();
			firstTimeImage = (ImageView) findViewById(R.id.main_firsttime);
			firstTimeAnimation = (AnimationDrawable) firstTimeImage
					.getBackground();
		}

		// The measured metrics are kept for the glow views created later by showFirstTimeGlow and
		// showFreeGemsGlow.
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// The five code-built buttons get margins proportional to screen size. Example: at 800×480
		// with scaledDensity 1.5, the boss fight button sits at 367 px from the left (367.5
		// truncated) and 100 px from the top (100.5 truncated).
		if (displayMetrics.scaledDensity > 1f) {
			layoutParams.setMargins(
					(int) (displayMetrics.widthPixels
							* displayMetrics.scaledDensity * 245f / 800f),
					(int) (displayMetrics.heightPixels
							* displayMetrics.scaledDensity * 67f / 480f), 0, 0);
		} else {
			layoutParams.setMargins(
					(int) (displayMetrics.widthPixels
							* displayMetrics.scaledDensity * 209f / 480f),
					(int) (displayMetrics.heightPixels
							* displayMetrics.scaledDensity * 65f / 320f), 0, 0);
		}

		bossFightButton = new ImageButton(this);
		// Fixed ids let the glow views align to these buttons with RelativeLayout rules.
		bossFightButton.setId(11111);
		bossFightButton.setBackgroundResource(R.drawable.style_main_bossfight);
		bossFightButton.setSoundEffectsEnabled(false);
		// Adding each button at index 0 puts it beneath every view already in the layout.
		mainLayout.addView(bossFightButton, 0, layoutParams);

		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		if (displayMetrics.scaledDensity > 1f) {
			layoutParams.setMargins(
					(int) (displayMetrics.widthPixels
							* displayMetrics.scaledDensity * 39f / 800f),
					(int) (displayMetrics.heightPixels
							* displayMetrics.scaledDensity * 93f / 480f), 0, 0);
		} else {
			layoutParams.setMargins(
					(int) (displayMetrics.widthPixels
							* displayMetrics.scaledDensity * 5f / 480f),
					(int) (displayMetrics.heightPixels
							* displayMetrics.scaledDensity * 93f / 320f), 0, 0);
		}

		storeButton = new ImageButton(this);
		storeButton.setId(22222);
		storeButton.setBackgroundResource(R.drawable.style_main_store);
		storeButton.setSoundEffectsEnabled(false);
		mainLayout.addView(storeButton, 0, layoutParams);

		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (displayMetrics.scaledDensity > 1f) {
			layoutParams.setMargins(
					(int) (displayMetrics.widthPixels
							* displayMetrics.scaledDensity * 160f / 800f),
					(int) (displayMetrics.heightPixels
							* displayMetrics.scaledDensity * 19f / 480f), 0, 0);
		} else {
			layoutParams.setMargins(
					(int) (displayMetrics.widthPixels
							* displayMetrics.scaledDensity * 125f / 480f),
					(int) (displayMetrics.heightPixels
							* displayMetrics.scaledDensity * 21f / 320f), 0, 0);
		}

		fieldButton = new ImageButton(this);
		fieldButton.setId(33333);
		fieldButton.setBackgroundResource(R.drawable.style_main_field);
		fieldButton.setSoundEffectsEnabled(false);
		mainLayout.addView(fieldButton, 0, layoutParams);

		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		if (displayMetrics.scaledDensity > 1f) {
			layoutParams.setMargins(
					(int) (displayMetrics.widthPixels
							* displayMetrics.scaledDensity * 363f / 800f),
					(int) (displayMetrics.heightPixels
							* displayMetrics.scaledDensity * 170f / 480f), 0, 0);
		} else {
			layoutParams.setMargins(
					(int) (displayMetrics.widthPixels
							* displayMetrics.scaledDensity * 326f / 480f),
					(int) (displayMetrics.heightPixels
							* displayMetrics.scaledDensity * 171f / 320f), 0, 0);
		}

		castleButton = new ImageButton(this);
		castleButton.setId(44444);
		castleButton.setBackgroundResource(R.drawable.style_main_castle);
		castleButton.setSoundEffectsEnabled(false);
		mainLayout.addView(castleButton, 0, layoutParams);

		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (displayMetrics.scaledDensity > 1f) {
			layoutParams.setMargins(
					(int) (displayMetrics.widthPixels
							* displayMetrics.scaledDensity * 352f / 800f),
					(int) (displayMetrics.heightPixels
							* displayMetrics.scaledDensity * 60f / 480f), 0, 0);
		} else {
			layoutParams.setMargins(
					(int) (displayMetrics.widthPixels
							* displayMetrics.scaledDensity * 319f / 480f),
					(int) (displayMetrics.heightPixels
							* displayMetrics.scaledDensity * 61f / 320f), 0, 0);
		}

		harborButton = new ImageButton(this);
		harborButton.setId(55555);
		harborButton.setBackgroundResource(R.drawable.style_main_harbor);
		harborButton.setSoundEffectsEnabled(false);
		mainLayout.addView(harborButton, 0, layoutParams);

		avatarImage = (ImageView) findViewById(R.id.main_avatar_img);
		servantImage = (ImageView) findViewById(R.id.main_servant_img);
		attackImage = (ImageView) findViewById(R.id.main_attack_img);
		coinImage = (ImageView) findViewById(R.id.main_coin_img);
		goldImage = (ImageView) findViewById(R.id.main_gold_img);
		settingImage = (ImageView) findViewById(R.id.main_setting_img);

		levelText = (TextView) findViewById(R.id.main_level);
		nameText = (TextView) findViewById(R.id.main_name);
		servantCountText = (TextView) findViewById(R.id.main_servant_count);
		attackCountText = (TextView) findViewById(R.id.main_attack_count);
		attackRegainTimeText = (TextView) findViewById(R.id.main_attack_regaintime);
		coinCountText = (TextView) findViewById(R.id.main_coin_count);
		goldCountText = (TextView) findViewById(R.id.main_gold_count);
		hpValueText = (TextView) findViewById(R.id.main_hp_value);
		epValueText = (TextView) findViewById(R.id.main_ep_value);

		/** 이벤트 처리 */
		newsButton.setOnClickListener(clickListener);
		statusButton.setOnClickListener(clickListener);
		packageButton.setOnClickListener(clickListener);
		socialButton.setOnClickListener(clickListener);
		missionButton.setOnClickListener(clickListener);
		rankButton.setOnClickListener(clickListener);

		bossFightButton.setOnClickListener(clickListener);
		storeButton.setOnClickListener(clickListener);
		fieldButton.setOnClickListener(clickListener);
		castleButton.setOnClickListener(clickListener);

		avatarImage.setOnClickListener(clickListener);
		servantImage.setOnClickListener(clickListener);
		attackImage.setOnClickListener(clickListener);
		coinImage.setOnClickListener(clickListener);
		goldImage.setOnClickListener(clickListener);
		settingImage.setOnClickListener(clickListener);
		harborButton.setOnClickListener(clickListener);

		consumTimeLayout = (LinearLayout) findViewById(R.id.consum_time_llayout);
		epProgressBar = (ProgressBar) findViewById(R.id.main_ep_pbar);
		// This runs after every view is bound, because loadGameState calls refreshUi, which writes
		// to the text views and the progress bar.
		loadGameState();

		// The offer SDK is set up only on the non-SIM path for players above level 2. The
		// follow-up task runs 2000 ms later on the main handler.
		if ((!wapsEnabled) && (GameState.playerData != null)
				&& (GameState.playerData.level > 2)) {
			// 初始化Tapjoy
			com.tapjoy.e.a();
			com.tapjoy.e.c();
			
			handler.postDelayed(new MainAdInitTask(this), 2000);
		}

		// Sets the target heap utilization of the Dalvik runtime to 0.6.
		VMRuntime.getRuntime().setTargetHeapUtilization(0.6f);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is a payment. Codes 10 to 15 are child screens returning, and each of
		// those marks the main screen active again and refreshes the related dialog.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				Popups.showToast(R.string.stip_payment_succeeded, this);
				// A successful payment adds the gem count from the current server configuration.
				// That configuration is cleared once the result has been handled.
				GameState.playerData.gems += GameState.serverConfig.duration;
				refreshUi();
			} else if (resultCode == 1) {
				Popups.showToast(R.string.stip_payment_failed, this);
			} else {
				Popups.showToast(R.string.stip_payment_cancel, this);
			}
			if (paymentDialog != null) {
				paymentDialog.refresh();
				paymentDialog.closePanel();
			}
			
			GameState.serverConfig = null;
			GameState.lastError = null;
			break;
		case 10:
			GameState.mainActive = true;
			if (fieldDialog != null) {
				fieldDialog.refresh();
			}
			break;
		case 11:
			GameState.mainActive = true;
			if (bossFightDialog != null) {
				bossFightDialog.refresh();
			}
			break;
		case 12:
			// If no castle dialog exists yet, it is created and opened instead of refreshed.
			GameState.mainActive = true;
			if (castleDialog != null) {
				castleDialog.refresh();
				break;
			}
			showCastleDialog();
			break;
		case 13:
			GameState.mainActive = true;
			if (tradeDialog != null)
				tradeDialog.refresh();
			break;
		case 14:
			GameState.mainActive = true;
			break;
		case 15:
			GameState.mainActive = true;
			if (harborDialog != null) {
				// Clears the loading state and refreshes the coin count and round display, but
				// only when the harbor dialog exists.
				harborDialog.setLoading(false);
				coinCountText.setText(String.valueOf(GameState.playerData.coins));
				refreshAttackInfo();
			}
			break;
		default:
			break;
		}
	}

	/** The back key on the main screen sends the exit call; its answer ends the app. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and does not finish the activity. The exit call's callback
		// handles what happens next, and the help dialog is shown while waiting.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showHelpDialog();
			ApiClient.getInstance().exit(new MainExitCallback(this));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Releases the music player, closes the shared asset descriptor and stops the static
		// timer.
		super.onDestroy();
		if (bgmPlayer != null) {
			bgmPlayer.release();
		}
		if (bgmAssetFd != null) {
			try {
				bgmAssetFd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (gameTimer != null) {
			gameTimer.cancel();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloads the player whenever the screen starts without data.
		if (GameState.playerData == null) {
			loadPlayer();
		}
		// 语言未加载时先从存储中读取
		if(GameState.languageCode == null)
		{
			// Reads the language from storage when GameState has none. If storage has none either,
			// the locale stays unchanged.
			gameStorage.loadLanguage();
		}
		
		if (GameState.languageCode != null) {
			Locale locale = new Locale(GameState.languageCode,
                    GameState.countryCode);

			// Changes the process default locale and the resource configuration, so strings loaded
			// later use the stored language and country.
			Locale.setDefault(locale);

			// 更新配置
			Configuration configuration = new Configuration();
			configuration.locale = locale;
			// 保存配置
			getResources()
					.updateConfiguration(configuration, null);

		}
		// Opens an analytics session for each visible period. onStop closes it.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	public final void dismissHelpDialog() {
		if (helpDialog != null) {
			Popups.dismiss(helpDialog);
		}
	}
	
	/** 更新UI */
	public final void refreshUi() {
		// The new-message hint is posted whenever the flag is set. The mission hint waits until no
		// first-time gift is pending.
		if (GameState.hasNewMessage) {
			sendDelayedMessage(5);
		}
		if (GameState.hasNewMission && !firstTimeGiftDue) {
			sendDelayedMessage(6);
		}
					
		// 升级
		if (GameConfig.maxLevel > 0) {
			if (GameState.playerData.level < GameConfig.maxLevel) {
				if (GameState.playerData.exp >= GameState.playerData.maxExp) {
					new LevelUpView(this, (GameState.playerData.level + 1));
					// 更新角色信息
					loadPlayer();
					// 更新任务信息
					fetchBadges();
				}
			}
		}

		levelText.setText(String.valueOf(GameState.playerData.level));
		nameText
				.setText(GameState.playerData.name == null ? "" + GameState.playerData.id
						: GameState.playerData.name);
		servantCountText.setText(String
				.valueOf(GameState.playerData.servantCount));

		refreshCoins();
		// Integer percentage of experience. Example: exp 45 and maxExp 120 give 4500 / 120 = 37.
		// maxExp must be non-zero.
		epProgressBar.setProgress(GameState.playerData.exp
				* 100 / GameState.playerData.maxExp);

		hpValueText.setText("HP:" + GameState.playerData.hp);
		epValueText.setText("EXP:" + GameState.playerData.exp + "/"
				+ GameState.playerData.maxExp);
		avatarImage.setImageResource(GameState.playerData.avatarResId);

		refreshAttackInfo();
		refreshStatusDialog();
	}

	/** 更新金币显示 */
	public final void refreshCoins() {
		coinCountText.setText(String.valueOf(GameState.playerData.coins));
		goldCountText.setText(String.valueOf(GameState.playerData.gems));
	}

	/** 更新攻击次数信息 */
	public final void refreshAttackInfo() {
		attackCountText.setText(String.valueOf(GameState.attackRounds) + "/"
				+ String.valueOf(GameState.playerData.maxRounds));
		attackRegainTimeText.setText(GameState.countdownText);
	}

	/** 显示游戏时间 */
	public final void showConsumTime() {
		// The manager is created once around the timer layout and refreshed on every call.
		if (consumableManager == null)
			consumableManager = new ConsumableManager(consumTimeLayout);
		consumableManager.refresh();
	}
	
	public final void refreshStatusDialog() {
		// The static refresh runs only after the status dialog has been created at least once.
		if (statusDialog != null) {
			UpgradeDialog.refreshAll();
		}
	}

	public final void showFieldDialog() {
		if ( fieldDialog == null ) {
			fieldDialog = new WorldDialog(this);
		}
		fieldDialog.open();
	}

	public final void showBossFightDialog() {
		if ( bossFightDialog == null ) {
			bossFightDialog = new GoldDialog(this);
		}
		bossFightDialog.open();
	}
	
	public final void showBagDialog() {
		if ( bagDialog == null ) {
			bagDialog = new EquipmentDialog(this);
		}
		
		bagDialog.open();
	}

	public final void clearBagDialog() {
		// Dropping the dialog and clearing the shared equipment store makes the next showBagDialog
		// build everything again.
		bagDialog = null;
		EquipStore.clear();
	}
	
	public final void showRankListDialog() {
		if ( rankListDialog == null ) {
			rankListDialog = new StoryDialog(this);
		}
		rankListDialog.open();
	}
}
