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

    private void assertStartsServiceAndOpensSettings(final int widgetId, final int clickTarget) {
        assertEquals(BatteryService.class.getName(), shadowOf(host.app).getNextStartedService().getComponent().getClassName());
        host.widget(widgetId).findViewById(clickTarget).performClick();
        assertEquals(ConfigActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void widget1IsActivatedAndDrawnForTheLevel() throws Exception {
        host.place(BatteryProvider.class, 1);
        assertTrue(BatteryService.ms_widget1Activated);
        assertEquals("1", host.file("activated_1.txt"));
        host.startService();
        host.send(AppHost.battery(57, 2));

        assertEquals("wa1a", host.image(1, R.id.widget_image_a));
        assertEquals("wbs14", host.image(1, R.id.widget_image_b));
        assertEquals("wc57", host.image(1, R.id.widget_image_c));
        assertEquals("wd1a", host.image(1, R.id.widget_image_d));
        assertEquals(View.VISIBLE, host.widget(1).findViewById(R.id.widget_image_d).getVisibility());
        assertStartsServiceAndOpensSettings(1, R.id.mainlayout);
    }

    @Test
    public void widget2IsActivatedAndDrawnForTheLevel() throws Exception {
        host.place(BatteryProvider2.class, 2);
        assertTrue(BatteryService.ms_widget2Activated);
        assertEquals("1", host.file("activated_2.txt"));
        host.startService();
        host.send(AppHost.battery(5, 0));

        assertEquals("wa3", host.image(2, R.id.widget_image_a));
        assertEquals("wb31", host.image(2, R.id.widget_image_b));
        assertEquals("wcc5", host.image(2, R.id.widget_image_c));
        assertEquals("wd1", host.image(2, R.id.widget_image_d));
        assertEquals(View.INVISIBLE, host.widget(2).findViewById(R.id.widget_image_d).getVisibility());
        assertStartsServiceAndOpensSettings(2, R.id.mainlayout2);
    }

    private void disable(final Class<?> provider) {
        host.send(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(new ComponentName(host.app, provider)));
    }

    @Test
    public void serviceStopsOnlyWhenNeitherWidgetIsLeft() throws Exception {
        host.place(BatteryProvider.class, 1);
        host.place(BatteryProvider2.class, 2);
        disable(BatteryProvider.class);
        assertFalse(BatteryService.ms_widget1Activated);
        assertEquals("0", host.file("activated_1.txt"));
        assertNull(shadowOf(host.app).getNextStoppedService());
        disable(BatteryProvider2.class);
        assertEquals("0", host.file("activated_2.txt"));
        assertEquals(BatteryService.class.getName(), shadowOf(host.app).getNextStoppedService().getComponent().getClassName());

        host.place(BatteryProvider.class, 1);
        host.place(BatteryProvider2.class, 2);
        disable(BatteryProvider2.class);
        assertFalse(BatteryService.ms_widget2Activated);
        assertNull(shadowOf(host.app).getNextStoppedService());
        disable(BatteryProvider.class);
        assertNotNull(shadowOf(host.app).getNextStoppedService());
    }
}
