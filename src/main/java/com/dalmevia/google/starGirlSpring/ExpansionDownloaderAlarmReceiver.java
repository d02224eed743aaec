/*
 * Runs when the alarm set by the downloader service after a refused licence fires, and starts that
 * service again so it repeats the licence check.
 */
package com.dalmevia.google.starGirlSpring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Starts the downloader service again when its alarm goes off. */
public class ExpansionDownloaderAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, ExpansionDownloaderService.class));
    }
}
