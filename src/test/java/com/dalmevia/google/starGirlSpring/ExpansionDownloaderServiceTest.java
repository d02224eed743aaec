/*
 * Checks under Robolectric that one run of the downloader service, whose licence check refuses,
 * schedules an alarm whose pending broadcast, once sent, leads to the same service being started
 * again.
 */
package com.dalmevia.google.starGirlSpring;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpansionDownloaderServiceTest {
    @Test
    public void refusedLicenceSetsAlarmThatStartsServiceAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, ExpansionDownloaderService.class);
        Robolectric.buildIntentService(ExpansionDownloaderService.class, start).create().handleIntent();

        // The alarm is fired by hand because Robolectric does not advance time; sending it only
        // queues the broadcast, so the main looper must be idled before the receiver runs.
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Components are compared rather than whole intents, because the receiver builds a new
        // intent that only names the same service class.
        assertEquals(start.getComponent(), shadowOf(app).getNextStartedService().getComponent());
    }
}
