/*
 * Checks both widget providers end to end. Placing a widget must start BatteryService and set its
 * activated flag and file. After a battery broadcast it must draw images a to d and the charging
 * image, and a tap must open ConfigActivity. The disable test checks that the service is stopped
 * only once both providers are disabled, in either order.
 */
package com.mimevan.gauge_fuel_widgetS1_ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.HomeScreen.class)
public class BatteryProviderTest {
    @Rule
    public final AppHost host = new AppHost();

    /** Places the widget, creates the service that its provider started, and sends a battery broadcast. */
    private void placeAndSendLevel(final Class<?> provider, final int widgetId, final int level, final int plugged) {
        host.place(provider, widgetId);
        // getNextStartedService consumes the recorded start; since Robolectric does not run it,
        // the service is then created by hand before the broadcast.
        assertEquals(BatteryService.class.getName(), shadowOf(host.app).getNextStartedService().getComponent().getClassName());
        host.startService();
        host.send(AppHost.battery(level, plugged));
    }

    /** Images a to d as drawn, the charging image's visibility, and the tap that opens the settings screen. */
    private void assertDrawnAndOpensSettings(final int widgetId, final int clickTarget, final int charging, final String... images) {
        final int[] views = {R.id.widget_image_a, R.id.widget_image_b, R.id.widget_image_c, R.id.widget_image_d};
        for (int i = 0; i < views.length; i++) {
            // images must hold four names in the order of views; fewer throws
            // ArrayIndexOutOfBoundsException.
            assertEquals(images[i], host.image(widgetId, views[i]));
        }
        assertEquals(charging, host.chargingImage(widgetId));
        // The click fires the PendingIntent set on clickTarget, which Robolectric records as a
        // started activity instead of launching it.
        host.widget(widgetId).findViewById(clickTarget).performClick();
        assertEquals(ConfigActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void widget1IsActivatedAndDrawnForTheLevel() throws Exception {
        // Level 57 with plugged 2 must show the charging image.
        placeAndSendLevel(BatteryProvider.class, 1, 57, 2);
        assertTrue(BatteryService.ms_widget1Activated);
        assertEquals("1", host.file("activated_1.txt"));
        assertDrawnAndOpensSettings(1, R.id.mainlayout, View.VISIBLE, "wa1a", "wbs14", "wc57", "wd1a");
    }

    @Test
    public void widget2IsActivatedAndDrawnForTheLevel() throws Exception {
        // Level 5 with plugged 0 must hide the charging image; the four names are compared exactly
        // as listed.
        placeAndSendLevel(BatteryProvider2.class, 2, 5, 0);
        assertTrue(BatteryService.ms_widget2Activated);
        assertEquals("1", host.file("activated_2.txt"));
        assertDrawnAndOpensSettings(2, R.id.mainlayout2, View.INVISIBLE, "wa3", "wb31", "wcc5", "wd1");
    }

    private void disable(final Class<?> provider) {
        // ACTION_APPWIDGET_DISABLED is what the system sends a provider once its last widget is
        // removed.
        host.send(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(new ComponentName(host.app, provider)));
    }

    @Test
    public void serviceStopsOnlyWhenNeitherWidgetIsLeft() throws Exception {
        host.place(BatteryProvider.class, 1);
        host.place(BatteryProvider2.class, 2);
        disable(BatteryProvider.class);
        assertFalse(BatteryService.ms_widget1Activated);
        assertEquals("0", host.file("activated_1.txt"));
        // Null means no stopService call was recorded, because widget 2 is still active.
        assertNull(shadowOf(host.app).getNextStoppedService());
        disable(BatteryProvider2.class);
        assertEquals("0", host.file("activated_2.txt"));
        assertEquals(BatteryService.class.getName(), shadowOf(host.app).getNextStoppedService().getComponent().getClassName());

        // Placing again writes the flags back, and this round disables in reverse order. The
        // earlier stop record was consumed, so the checks below see only this round's.
        host.place(BatteryProvider.class, 1);
        host.place(BatteryProvider2.class, 2);
        disable(BatteryProvider2.class);
        assertFalse(BatteryService.ms_widget2Activated);
        assertNull(shadowOf(host.app).getNextStoppedService());
        disable(BatteryProvider.class);
        assertNotNull(shadowOf(host.app).getNextStoppedService());
    }
}
