/*
 * Supplies device-level helpers: a lowercased device identifier picked from a chain of fallbacks,
 * a check for whether a package is installed, and a test of the SIM subscriber id's prefix. The
 * identifier chain shares two flags, invalidMEI and invalidSerial. Each step reads them to decide
 * whether the next source is needed. The last fallback stores a generated id in shared
 * preferences, so later calls return the same value.
 */
package com.uo.mobs.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.List;

public final class DeviceUtil {
    /**
     * Tries TelephonyManager's id, then Build.SERIAL on API 9+, then ANDROID_ID, then a stored
     * random id. Results are lowercased, and any exception yields null.
     */
    public static String getDeviceId(Context context) {
        String deviceId = null;
        String result = null;
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // 获取手机的IMEI号码
            if (telephonyManager != null) {
                deviceId = telephonyManager.getDeviceId();
            } else {
                deviceId = null;
            }

            SharedPreferences preferences = context.getSharedPreferences("PiratePrefrences", Context.MODE_PRIVATE);
            boolean invalidMEI = false;
            if (deviceId == null) {
                Log.e("Device", "deviceId is null");
                invalidMEI = true;
            } else if (deviceId.length() == 0 || deviceId.equals("000000000000000") || deviceId.equals("0")) {
                Log.e("Device", "Device id is empty or an emulator.");
                invalidMEI = true;
            } else {
                deviceId = deviceId.toLowerCase();
            }

            boolean invalidSerial = false;
            //如果MEI号码无效而且是安卓2.3或更高的版本
            if (invalidMEI && Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.GINGERBREAD) {
                String serial = Build.SERIAL;
                Log.e("Device", "SERIAL: deviceID: [" + serial + "]");

                if (serial == null) {
                    Log.e("Device", "SERIAL: Device id is null.");
                    invalidSerial = true;
                } else if (serial.length() == 0 || serial.equals("000000000000000") || serial.equals("0") || Build.UNKNOWN.equals(serial)) {
                    Log.e("Device", "Device id is empty or an emulator.");
                    invalidSerial = true;
                } else {
                    // A usable Build.SERIAL clears both flags, so the ANDROID_ID step is skipped.
                    invalidSerial = false;
                    invalidMEI = false;
                    deviceId = serial.toLowerCase();
                }
            }

            //如果MEI/ ID号码无效
            if (invalidMEI || invalidSerial) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                Log.e("Device", "ANDROID_ID: deviceID: [" + deviceId + "]");

                if (deviceId == null) {
                    invalidMEI = true;
                } else if (deviceId.length() == 0 || deviceId.equals("000000000000000") || deviceId.equals("0") || "9774d56d682e549c".equals(deviceId)) {
                    Log.e("Device", "Device id is empty or an emulator or is 9774d56d682e549c.");
                    invalidMEI = true;
                } else {
                    invalidMEI = false;
                    deviceId = deviceId.toLowerCase();
                }
            }

            //如果获取到的IMEI/ ANDROID_ID号码无效
            if (invalidMEI) {
                StringBuffer sb = new StringBuffer();
                sb.append("EMULATOR");
                // A previously stored generated id is reused, so the fallback id stays the same
                // across calls and restarts. A new one is made only when none, or an empty one, is
                // stored.
                String deviceID_EMULATOR = preferences.getString("emulatorDeviceId", null);
                if (deviceID_EMULATOR == null || deviceID_EMULATOR.equals("")) {
                    for (int i = 0; i < 32; i++) {
                        // Math.random()*100 truncates to 0..99, and % 30 maps that to an index
                        // 0..29, so only the first 30 characters of the string are drawn. For
                        // example, d=73.4 gives 73 % 30 = 13, which picks 'd'.
                        double d = Math.random() * 100;//随机位数
                        char c = "1234567890abcdefghijklmnopqrstuvw".charAt(((int) d) % 30);
                        sb.append(c);
                    }

                    // The result is "emulator" plus 32 random characters, 40 in all, and it is
                    // committed synchronously before being returned.
                    deviceID_EMULATOR = sb.toString().toLowerCase();//生成字符基项
                    SharedPreferences.Editor editor = preferences.edit();//写入本地保存
                    editor.putString("emulatorDeviceId", deviceID_EMULATOR);
                    editor.commit();

                }
                result = deviceID_EMULATOR;
            }

            // invalidMEI is false here only when some source (first id, serial or ANDROID_ID)
            // produced a usable lowercased id.
            if (!invalidMEI) {
                result = deviceId;
            }

            return result;
        } catch (Throwable e) {
            Log.e("Device", "Error getting deviceID. e: " + e.toString());
            return null;
        }

    }

    /**
     * 判断手机中是否存在某个应用程序
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Scans every installed package and compares names ignoring case; an empty list returns
        // false at once.
        List packages = context.getPackageManager().getInstalledPackages(
                0);
        for (int i = 0; ; i++) {
            if (i >= packages.size())
                return false;
            if (((PackageInfo) packages.get(i)).packageName
                    .equalsIgnoreCase(packageName)) {
                return true;
            }
        }

    }

    /**
     * Returns true only when the subscriber id starts with 46000, 46002, 46001 or 46003; a null
     * subscriber id gives false.
     */
    public static boolean isUnicomOrTelecomSim(Context context) {
        String subscriberId = ((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        if (subscriberId != null) {
            if ((subscriberId.startsWith("46000")) || (subscriberId.startsWith("46002")))
                return true;
            if ((subscriberId.startsWith("46001")) || (subscriberId.startsWith("46003"))) {
                return true;
            }
        }
        return false;
    }
}
