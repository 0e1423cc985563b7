/*
 * Checks how the main screen behaves when the player leaves and returns, when sound is off, and
 * when a language is stored. The tests read the same preferences file the app uses and reach its
 * private music player through reflection. Each test seeds preferences or server data before
 * calling main(), so the values are in place when the screen loads.
 */
package com.uo.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.MediaPlayer;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

public class LifecycleTest extends AppTest {
    /**
     * Opens the preferences file under the name the app uses, in private mode 0, so tests can seed
     * or read its keys; other test classes call it as well.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PiratePrefrences", 0);
    }

    /**
     * Reads the private bgmPlayer field by reflection; a null result means no player was created,
     * which the sound tests rely on.
     */
    static MediaPlayer music(MainActivity main) throws Exception {
        Field field = MainActivity.class.getDeclaredField("bgmPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(main);
    }

    @Test
    public void musicStopsWhileAwayAndComingBackReloadsThePlayer() throws Exception {
        MainActivity main = main();
        MediaPlayer before = music(main);
        assertTrue(before.isPlaying());
        // The coin count is changed on the server before leaving, so the reload on return has to
        // fetch 777 rather than show the old value.
        server.player.put("coins", 777);
        tap("home");
        // The old player must reach the END state, and music(main) then gives a player that is
        // playing.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
        assertTrue(music(main).isPlaying());
        assertEquals("777", text("main_coin_count"));
        assertNull(host.find("tip_content"));
    }

    @Test
    public void soundOffKeepsTheGameSilent() throws Exception {
        prefs().edit().putBoolean("soundEnabled", false).commit();
        assertNull(music(main()));
    }

    @Test
    public void theStoredLanguageIsApplied() {
        prefs().edit().putString("language", "zh_HK").commit();
        MainActivity main = main();
        assertEquals("zh", GameState.languageCode);
        assertEquals(new Locale("zh", "TW"), main.getResources().getConfiguration().locale);
    }
}
