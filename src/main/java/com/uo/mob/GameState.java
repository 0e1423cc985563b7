/*
 * Holds app-wide state as public static fields that activities, callbacks and timer tasks read and
 * write directly, with no accessors in between. The fields cover the player record, the attacker
 * and defender holders, list and map caches, the attack-round countdown and the locale codes.
 * setLocale turns a locale string into a language and country pair, taking both from the same row
 * of the LocaleCodes tables.
 */
package com.uo.mob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class GameState {
    public static String languageCode;
    public static String countryCode;

    public static boolean debugEnabled = true;
    public static boolean verboseLog = false;
    public static boolean requestIdle = true;

    public static com.uo.mobs.model.TimerHolder attacker = new com.uo.mobs.model.TimerHolder();
    public static com.uo.mobs.model.TimerHolder defender = new com.uo.mobs.model.TimerHolder();

    public static String sessionToken;

    public static com.uo.mobs.core.UserData settings;
    public static boolean hasNewMessage = false;
    public static boolean hasNewMission = false;

    public static ArrayList messageList;
    public static ArrayList logList;

    public static ArrayList rankList;
    public static HashMap nameMap;
    public static HashMap lookupMap;

    public static ArrayList taskList;
    public static ArrayList noticeList;
    public static ArrayList chatList;
    public static ArrayList gemList;
    public static ArrayList consumableMap;

    public static ArrayList attackList;
    public static ArrayList defenseList;
    public static ArrayList friendList;

    public static ArrayList itemList;

    public static ArrayList missionList;
    public static List duelRounds;
    public static List gemPacks;

    public static com.uo.mobs.data.PlayerInfo playerData;
    public static com.uo.mobs.data.Multiplier serverConfig;

    /**
     * MainCountdownTask treats lastTickMillis as the start of the current regain period and counts
     * attackRounds up to playerData.maxRounds.
     */
    public static long lastTickMillis;
    public static int attackRounds;

    public static int playerId = 0;
    /**
     * Holds the formatted time that MainCountdownTask writes on each tick. "4:00" is only the text
     * shown before the first tick.
     */
    public static String countdownText = "4:00";

    public static int harborStage;
    public static int pendingOrderId;

    public static boolean mainActive;
    public static String lastError;

    public static int streakDays;
    public static int loginCount;
    public static String kingdomName;

    public GameState() {
    }

    public static void setLocale(String lang) {
        String locale = lang;
        String[] codes;

        int match = 0;
        try {
            // A null or blank argument falls back to the device's default locale, for example
            // "en_US".
            if (locale == null || locale.trim().length() == 0) {
                locale = Locale.getDefault().toString();
            }
            // A locale with no country part, such as "en", makes codes[1] throw. The catch block
            // then sets en and US.
            codes = locale.split("_");
            languageCode = codes[0];
            countryCode = codes[1];
            // HK is rewritten to TW before the table lookup, so it resolves to whichever row
            // matches TW.
            if ("HK".equalsIgnoreCase(countryCode)) {
                countryCode = "TW";
            }
            // Unknown countries fall back to the first entry
            for (int i = 0; i < LocaleCodes.countryCodes.length; i++) {
                if (countryCode.equalsIgnoreCase(LocaleCodes.countryCodes[i])) {
                    match = i;
                    break;
                }
            }
            // Both codes come from the same index, so the language part of the input is dropped.
            // Example: if countryCodes[2] matched, languageCode becomes languageCodes[2] whatever
            // the input language was.
            languageCode = LocaleCodes.languageCodes[match];
            countryCode = LocaleCodes.countryCodes[match];
        } catch (Throwable e) {
            languageCode = "en";
            countryCode = "US";
        }
    }

}
