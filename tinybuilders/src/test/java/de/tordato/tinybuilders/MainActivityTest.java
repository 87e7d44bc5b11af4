/*
 * Starts the Tiny Builders MainActivity through its full lifecycle, then checks the log it wrote
 * (Tiny Airport not installed, connection available, two country entries) and that it started a
 * chooser.
 */
package de.tordato.tinybuilders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void logsTheValuesAndShares() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("no", ShadowLog.getLogsForTag("Tiny Airport installed").get(0).msg);
        assertEquals("yes", ShadowLog.getLogsForTag("_isInternetConnectionAvailable").get(0).msg);
        // Two entries, so the country is logged twice during a single setup.
        assertEquals(2, ShadowLog.getLogsForTag("Common country").size());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
