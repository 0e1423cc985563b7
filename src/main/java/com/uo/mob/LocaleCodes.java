package com.uo.mob;

/**
 * Supported locales as parallel arrays; the first entry is the fallback.
 */
public final class LocaleCodes {
    public static final String[] countryCodes = { "US", "CN", "TW", "KR" };
    public static final String[] languageCodes = { "en", "zh", "zh", "ko" };
}
