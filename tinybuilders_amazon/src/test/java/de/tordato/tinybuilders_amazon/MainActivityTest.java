/*
 * Builds the Amazon flavour's MainActivity, inflates its options menu into a RoboMenu and checks
 * the selection handler: the settings item is reported handled, while an item the menu never
 * defined is not.
 */
package de.tordato.tinybuilders_amazon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void inflatesTheMenuAndHandlesSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
        // 42 is an id the inflated menu doesn't contain, so the handler falls through to false.
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(42)));
    }
}
