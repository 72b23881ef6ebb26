/*
 * Small working replacement of the com.rampo.updatechecker library, which no registry reached here
 * serves. It asks the store's listing page of the app for the version published there, compares it
 * with the installed versionName and reports the outcome on the main thread. The listing address
 * is the system property "updatechecker.store" followed by the package name.
 */
package com.rampo.updatechecker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateChecker {
    static final String STORE = "https://play.google.com/store/apps/details?id=";
    static final Pattern VERSION = Pattern.compile("itemprop=\"softwareVersion\">\\s*([^<]*?)\\s*<");
    static final String MULTIPLE = "Varies with device";

    static Activity activity;
    static UpdateCheckerResult result;
    static int successfulChecksRequired = 5;

    public UpdateChecker(Activity activity, UpdateCheckerResult result) {
        UpdateChecker.activity = activity;
        UpdateChecker.result = result;
    }

    /** How many checks must find the same new version before it is shown. */
    public static void setSuccessfulChecksRequired(int checks) {
        successfulChecksRequired = checks;
    }

    /** Checks the store off the main thread; the outcome reaches the result on the main thread. */
    public static void start() {
        final Activity activity = UpdateChecker.activity;
        final UpdateCheckerResult result = UpdateChecker.result;
        final int required = successfulChecksRequired;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Runnable report = check(activity, result, required);
                new Handler(Looper.getMainLooper()).post(report);
            }
        }, "UpdateChecker").start();
    }

    static Runnable check(Activity activity, final UpdateCheckerResult result, int required) {
        final String page;
        final String installed;
        try {
            String pkg = activity.getPackageName();
            installed = activity.getPackageManager().getPackageInfo(pkg, 0).versionName;
            HttpURLConnection connection = (HttpURLConnection)
                    new URL(System.getProperty("updatechecker.store", STORE) + pkg).openConnection();
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                return new Runnable() { public void run() { result.returnAppUnpublished(); } };
            }
            if (code != HttpURLConnection.HTTP_OK) {
                return new Runnable() { public void run() { result.returnStoreError(); } };
            }
            try (InputStream in = connection.getInputStream()) {
                page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            return new Runnable() { public void run() { result.returnNetworkError(); } };
        } catch (Exception e) {
            return new Runnable() { public void run() { result.returnStoreError(); } };
        }
        Matcher matcher = VERSION.matcher(page);
        if (!matcher.find()) {
            return new Runnable() { public void run() { result.returnStoreError(); } };
        }
        final String version = matcher.group(1);
        if (version.equals(MULTIPLE)) {
            return new Runnable() { public void run() { result.returnMultipleApksPublished(); } };
        }
        if (version.equals(installed)) {
            return new Runnable() { public void run() { result.returnUpToDate(version); } };
        }
        // Counts the checks that found this version; it is shown once they reach the required number.
        SharedPreferences prefs = activity.getSharedPreferences("updatechecker", Activity.MODE_PRIVATE);
        int found = prefs.getInt(version, 0) + 1;
        prefs.edit().putInt(version, found).apply();
        if (found >= required) {
            return new Runnable() { public void run() { result.foundUpdateAndShowIt(version); } };
        }
        return new Runnable() { public void run() { result.foundUpdateAndDontShowIt(version); } };
    }
}
