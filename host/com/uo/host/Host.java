/*
 * Drives the app the way a device would, with Robolectric on the main looper. launch and tap
 * perform one user step, then call settle. settle advances the clock 100 ms at a time and, after
 * each slice, follow builds the activities the app started and tears down the ones that finished,
 * while browse fetches the page the front WebView was asked to load. stack and requestCodes share
 * indexes, and both change only together. find, texts and screen read whatever is in front: a
 * showing dialog, else the top activity's content.
 */
package com.uo.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.uo.base.ServerInfo;
import com.uo.mob.LogoActivity;
import com.uo.mob.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

/**
 * The app's host, Robolectric, doing what a device does: it runs the server stand-in on loopback, starts
 * the launcher, follows each activity the app starts or finishes (with its result), lets the clock and
 * the main thread run until the app is idle, taps views, and prints and pictures each screen.
 */
public class Host {
    /**
     * Started in the constructor; its url becomes ServerInfo.baseUrl, so every ApiClient call from
     * the app goes to it.
     */
    public final GameServer server;
    /** What the app opened outside itself (a web page, the store). */
    public final List<Intent> opened = new ArrayList<Intent>();
    /**
     * Controllers in start order; the last one is the activity in front.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
    /**
     * Parallel to stack: the request code that started the entry at the same index, or -1 when it
     * was not started for a result.
     */
    private final List<Integer> requestCodes = new ArrayList<Integer>();
    /**
     * Shadow of the main looper, used to run due tasks and to move the clock.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    /**
     * Numbers the saved pictures; it is pre-incremented, so the first file is 01.
     */
    private int screens;
    /** Set by the start: a screen that opens and closes within one tap is printed before it closes. */
    public boolean printing;
    /**
     * The action of the current tap; follow uses it to title a screen printed just before it
     * closes.
     */
    private String action;
    /**
     * The activity in front when the tap began; follow does not print it again as it closes.
     */
    private Activity tapped;
    /**
     * Remembered so texts reports each new toast only once.
     */
    private String lastToast;
    /**
     * Together with browsedUrl, stops browse from fetching the same page for the same view on
     * every settle round.
     */
    private WebView browsedView;
    private String browsedUrl;

    public Host() throws Exception {
        server = GameServer.start(0);
        // Points the app's requests at this server before any activity is built.
        ServerInfo.baseUrl = server.url();
        // The device plays sound: every data source the app sets is playable, a long piece.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE / 2, 0));
    }

    /** Starts the launcher and runs until the app waits for the user. */
    public Activity launch() {
        // setup runs the lifecycle up to a visible, resumed activity; -1 marks that no result goes
        // back from the launcher.
        stack.add(Robolectric.buildActivity(LogoActivity.class).setup());
        requestCodes.add(-1);
        settle();
        return top();
    }

    /** The activity in front, null once the app has ended. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public void stop() {
        // Cancels MainActivity's static game timer, when one exists, before the server goes down.
        if (MainActivity.gameTimer != null) {
            MainActivity.gameTimer.cancel();
        }
        server.stop();
    }

    private static boolean apiBusy() {
        // ApiClient.send names each worker thread ApiClient, so a live thread of that name means a
        // request is still waiting for its answer or has yet to post its callback.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("ApiClient") && thread.isAlive()) {
                return true;
            }
        }
        return false;
    }

    /** When the main thread's next task is due, 0 for none; frames of running animations are left out. */
    private static long nextTaskTime() {
        // MessageQueue keeps its messages in a hidden list sorted by due time. mMessages is the
        // head and Message.next links the list, so both are read by reflection.
        try {
            MessageQueue queue = Looper.getMainLooper().getQueue();
            Field head = MessageQueue.class.getDeclaredField("mMessages");
            Field next = Message.class.getDeclaredField("next");
            head.setAccessible(true);
            next.setAccessible(true);
            // MessageQueue guards its list with its own monitor; holding that monitor keeps the
            // list from changing during the walk.
            synchronized (queue) {
                for (Message m = (Message) head.get(queue); m != null; m = (Message) next.get(m)) {
                    // A null target marks a sync barrier, not a task. Choreographer messages are
                    // animation frames, which recur for as long as an animation runs and would
                    // keep settle from ever ending.
                    if (m.getTarget() != null && !(m.getTarget().getClass().getName().startsWith("android.view.Choreographer"))) {
                        return m.getWhen();
                    }
                }
            }
            return 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main thread, the clock and the server's answers until nothing is left to do soon. */
    public void settle() {
        // At most 3000 rounds of 100 ms, which is 300 s of clock. The loop ends after 10 quiet
        // rounds in a row, that is one clock second with nothing pending soon.
        for (int round = 0, quiet = 0; round < 3000 && quiet < 10; round++) {
            long next = nextTaskTime();
            // Judged before the clock moves. && binds tighter than ||, so a queued task counts as
            // busy only when it is due within 3 s. A tick posted 1000 ms ahead keeps the app busy;
            // one 5000 ms ahead does not.
            boolean busy = apiBusy() || !looper.isIdle() || next != 0 && next - SystemClock.uptimeMillis() <= 3000;
            // Runs every task that falls due within the next 100 ms of clock.
            looper.idleFor(Duration.ofMillis(100));
            // Runs after the looper, so activities that tasks started in this slice are built in
            // the same round.
            follow();
            browse();
            quiet = busy ? 0 : quiet + 1;
            // Gives the worker thread real time for its HTTP call; otherwise the rounds would burn
            // through the clock while the network is still waiting.
            if (apiBusy()) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Builds the activities the app started and takes down the ones that finished. */
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        // Drains every start the application recorded, in order.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null;) {
            ComponentName component = intent.getComponent();
            // An intent without a component, or one aimed at another package (a browser view, a
            // store page), is recorded in opened and not built.
            if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                System.out.println("(the app opens " + intent.getAction() + " " + intent.getData() + ")");
                opened.add(intent);
                continue;
            }
            ShadowActivity from = shadowOf(top());
            // A start is taken as being for a result only when the peeked record holds this very
            // Intent object. Only then is the record popped and its request code kept.
            ShadowActivity.IntentForResult forResult = from.peekNextStartedActivityForResult();
            int requestCode = -1;
            if (forResult != null && forResult.intent == intent) {
                requestCode = from.getNextStartedActivityForResult().requestCode;
            }
            // An activity that is already finishing is not paused here; the second loop destroys
            // it.
            if (!top().isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            try {
                Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
                // Built with the intent, so getIntent in the new activity returns it.
                stack.add(Robolectric.buildActivity(type, intent).setup());
                requestCodes.add(requestCode);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // Walks from the top down, so removing an entry never shifts the entries still to be
        // visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            // Prints only while a tap is in progress and only when this screen appeared during
            // that tap, so a screen that opened and closed within one tap still gets printed.
            if (wasTop && printing && action != null && activity != tapped) {
                try {
                    screen(action + ", before it closes");
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            // Both lists are removed at the same index to keep them parallel.
            ActivityController<? extends Activity> done = stack.remove(i);
            int requestCode = requestCodes.remove(i);
            // Only the entry in front was still started; the ones below it were stopped when
            // something was put over them.
            if (wasTop) {
                done.pause().stop();
            }
            done.destroy();
            if (wasTop && !stack.isEmpty()) {
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                // Same order as on a device: onRestart, which in BaseActivity calls onResumeGame,
                // then onActivityResult, then onResume.
                below.restart();
                if (requestCode >= 0) {
                    shadowOf(below.get()).callOnActivityResult(requestCode, shadowOf(activity).getResultCode(),
                            shadowOf(activity).getResultIntent());
                }
                below.resume();
            }
        }
    }

    /**
     * The device's browser (Robolectric's WebView loads nothing): the page the top screen's WebView was
     * last told to load is fetched over HTTP, following redirects, and its client hears the page finished.
     */
    private void browse() {
        // The first child of the content frame is the root that setContentView put there.
        View page = stack.isEmpty() ? null : ((ViewGroup) top().findViewById(android.R.id.content)).getChildAt(0);
        if (!(page instanceof WebView)) {
            return;
        }
        WebView webView = (WebView) page;
        String url = shadowOf(webView).getLastLoadedUrl();
        // A new WebView fetches again even when its url is the same as before.
        if (url == null || webView == browsedView && url.equals(browsedUrl)) {
            return;
        }
        browsedView = webView;
        browsedUrl = url;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Sends the request. HttpURLConnection follows redirects within the same protocol by
            // default, so after this getURL gives the final address.
            connection.getResponseCode();
            url = connection.getURL().toString();
            connection.disconnect();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The client hears the address the redirects ended at, not the one that was requested.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
    }

    private static Dialog dialog() {
        // A dismissed dialog counts as none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** What the user can touch: a dialog's window, else the topmost panel of the screen. */
    private View touchable() {
        if (dialog() != null) {
            // A showing dialog is a separate window over the screen, and it takes the touches.
            return dialog().getWindow().getDecorView();
        }
        ViewGroup content = (ViewGroup) top().findViewById(android.R.id.content);
        // The last child is drawn on top, so a panel added over the layout is what gets searched.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private int id(String name) {
        // All digits means a raw id number, as name prints for generated ids.
        if (name.matches("\\d+")) {
            return Integer.parseInt(name);
        }
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        // getIdentifier returns 0 when it finds nothing, so a name missing from the app is looked
        // up among the platform's ids next.
        return id != 0 ? id : top().getResources().getIdentifier(name, "id", "android");
    }

    private static void collect(View view, int id, List<View> found) {
        // Hidden subtrees are skipped entirely, so an index counts only visible views, in
        // depth-first order.
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The visible view with that id name or number; "name#n" takes the n-th, from 0. */
    public View find(String name) {
        int index = 0;
        if (name.contains("#")) {
            // "ok#1" gives index 1 and name "ok": the second visible view with that id.
            index = Integer.parseInt(name.substring(name.indexOf('#') + 1));
            name = name.substring(0, name.indexOf('#'));
        }
        List<View> found = new ArrayList<View>();
        collect(touchable(), id(name), found);
        // null when fewer views matched than the index asks for.
        return index < found.size() ? found.get(index) : null;
    }

    /**
     * One user action, then the app runs until idle: "back", "home" (the app goes to the background and
     * comes back), "id=text" types into a field, "id:left" or "id:right" swipes, else the view is tapped.
     */
    public void tap(String action) {
        this.action = action;
        tapped = top();
        if (action.equals("home")) {
            ActivityController<? extends Activity> shown = stack.get(stack.size() - 1);
            // Running settle while the activity is stopped lets its background work go on before
            // it comes back.
            shown.pause().stop();
            settle();
            shown.restart().resume();
        } else if (action.equals("back")) {
            KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
            // As on a device, a showing dialog takes the key events instead of the activity.
            if (dialog() != null) {
                dialog().dispatchKeyEvent(down);
                dialog().dispatchKeyEvent(up);
            } else {
                top().dispatchKeyEvent(down);
                top().dispatchKeyEvent(up);
            }
        } else if (action.contains("=")) {
            View field = find(action.substring(0, action.indexOf('=')));
            if (!(field instanceof EditText)) {
                throw new IllegalArgumentException("no field to type into: " + action);
            }
            ((EditText) field).setText(action.substring(action.indexOf('=') + 1));
        } else if (action.endsWith(":left") || action.endsWith(":right")) {
            View view = find(action.substring(0, action.indexOf(':')));
            if (view == null) {
                throw new IllegalArgumentException("nothing to swipe: " + action);
            }
            // -1 moves the finger toward smaller x.
            swipe(view, action.endsWith(":left") ? -1 : 1);
        } else {
            View view = find(action);
            if (view == null) {
                throw new IllegalArgumentException("nothing to tap: " + action);
            }
            // Printed rather than clicked, because performClick would run the listener even on a
            // disabled view.
            if (!view.isEnabled() || !view.isClickable()) {
                System.out.println("(" + action + " does not react to a tap)");
            } else {
                view.performClick();
            }
        }
        settle();
    }

    private void swipe(View view, int direction) {
        // Coordinates are relative to the view, since the events go to it directly. For a view 400
        // wide, a left swipe goes down at x 200, moves through 170, 140, 110 and 80 at 20 ms
        // steps, and goes up at 80 after 100 ms.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE,
                    x + direction * step * 30, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x + direction * 120, y, 0));
    }

    private String name(View view) {
        // Resource ids carry a package byte in their top 8 bits. When that byte is 0 the id has no
        // resource name, so the number is printed, and find accepts the number back.
        if (view.getId() <= 0) {
            return "";
        }
        if (view.getId() >>> 24 == 0) {
            return "[" + view.getId() + "] ";
        }
        return "[" + view.getResources().getResourceEntryName(view.getId()) + "] ";
    }

    private void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        // A TextView with text prints its text even if it is also clickable. Only views without
        // text are marked (tap), and only when they have an id.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(name(view)).append(((TextView) view).getText()).append('\n');
        } else if (view.hasOnClickListeners() && view.getId() > 0) {
            out.append("  ").append(name(view)).append("(tap)\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The screen's visible texts and the views to tap, with a new message. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        texts(top().getWindow().getDecorView(), out);
        if (dialog() != null) {
            out.append("  -- dialog --\n");
            texts(dialog().getWindow().getDecorView(), out);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // The same text twice in a row shows once.
        if (toast != null && !toast.equals(lastToast)) {
            out.append("  (message: ").append(toast).append(")\n");
            lastToast = toast;
        }
        return out.toString();
    }

    /** Prints the screen's texts and saves a picture of it under target/screens. */
    public void screen(String title) throws Exception {
        Activity activity = top();
        if (activity == null) {
            System.out.println("=== " + title + ": the app has ended");
            return;
        }
        String texts = texts();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(activity.getWindow().getDecorView(), canvas, width, height);
        if (dialog() != null) {
            draw(dialog().getWindow().getDecorView(), canvas, width, height);
        }
        // Names look like 03-MainActivity.png, relative to the working directory.
        File file = new File("target/screens", String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        FileOutputStream png = new FileOutputStream(file);
        // PNG is lossless, so the quality argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        System.out.print("=== " + title + ": " + activity.getClass().getSimpleName() + " (" + file + ")\n" + texts);
    }

    private static void draw(View view, Canvas canvas, int width, int height) {
        // A view that was never laid out, with width 0, is measured to fit the display and laid
        // out at the origin before drawing.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        canvas.save();
        // Centres the view. On a display 1080 wide, a dialog 800 wide is shifted 140 px; save and
        // restore keep the shift from carrying over to the next draw.
        canvas.translate((width - view.getWidth()) / 2f, (height - view.getHeight()) / 2f);
        view.draw(canvas);
        canvas.restore();
    }
}
