/*
 * Device and network facts for the official layer. IMEI, IMSI, MAC and serial always come back as
 * empty strings, while the name, API level and Android release come from Build. The screen size
 * comes from the context's display metrics. getUniqueID keeps one random UUID through
 * UuidDaoPrefImpl, and openExternalBrowser hands a URL to the system.
 */
package com.valrovan.official.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.valrovan.official.dao.IUuidDao;
import com.valrovan.official.dao.UuidDaoPrefImpl;

import java.util.UUID;

/**
 * 设备信息。IMEI、IMSI、MAC、序列号在当前系统上应用无权读取，按空串上报。
 */
public class AndroidUtil {

    public static String getIMEI(Context context) {
        return "";
    }

    public static String getIMSI(Context context) {
        return "";
    }

    public static String getMacAddress(Context context) {
        return "";
    }

    public static String getSerial(Context context) {
        return "";
    }

    public static String getDeviceName(Context context) {
        // Manufacturer and model joined by a space: MANUFACTURER "M" and MODEL "X1" give "M X1".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getAndroidApiLevel(Context context) {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getAndroidVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenPixWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenPixHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * "wifi", "mobile", "ethernet", or "none" without an active network.
     */
    public static String getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) return "none";
        // Wi-Fi is checked first, so a network that has both Wi-Fi and cellular transports reports
        // "wifi"; one with none of the three checked transports reports "none".
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return "wifi";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return "mobile";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return "ethernet";
        return "none";
    }

    /**
     * A UUID made once per install and kept through UuidDaoPrefImpl.
     */
    public static String getUniqueID(Context context) {
        IUuidDao dao = UuidDaoPrefImpl.getInstance(context);
        String uuid = dao.getUuid();
        // A null or empty stored value makes a new random UUID, which is saved so later calls
        // return the same string.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            dao.saveOrUpdateUUid(uuid);
        }
        return uuid;
    }

    public static void openExternalBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
