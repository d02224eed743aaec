/*
 * Stand-in for Google's APK expansion downloader library, which no registry serves. With no
 * licensing service here the licence is always refused: nothing is downloaded, and an alarm to
 * the app's receiver is set to try again.
 */
package com.google.android.vending.expansion.downloader.impl;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

public abstract class DownloaderService extends IntentService {
    public DownloaderService() {
        super("DownloaderService");
    }

    public abstract String getPublicKey();

    public abstract byte[] getSALT();

    public abstract String getAlarmReceiverClassName();

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!isLicensed(getPublicKey(), getSALT())) {
            Log.w("DownloaderService", "Licence refused; retrying in a minute");
            Intent alarm = new Intent().setClassName(this, getAlarmReceiverClassName());
            ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + 60000, PendingIntent.getBroadcast(this, 0, alarm,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }

    private boolean isLicensed(String publicKey, byte[] salt) {
        // Always false here, so nothing is ever downloaded; the real library asks Google Play's
        // licensing service and downloads the expansion files when the licence is granted.
        return false;
    }
}
