/*
 * Drives a created BatteryService with broadcasts and checks the effects. These are redraws of the
 * active widgets and the level notification, which follows ConfigActivity's Start and Stop buttons
 * or the stored choice. Also covered are onBind's binder and edge cases: a battery intent without
 * extras, a level above the scale, no reading yet, and a forced refresh of an inactive widget.
 */
package com.mimevan.gauge_fuel_widgetS1_ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.HomeScreen.class)
public class BatteryServiceTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void batteryAndPowerBroadcastsRedrawTheActiveWidgets() {
        host.place(BatteryProvider.class, 1);
        host.place(BatteryProvider2.class, 2);
        host.startService();
        host.send(AppHost.battery(40, 0));
        assertEquals("wc40", host.image(1, R.id.widget_image_c));
        assertEquals(View.INVISIBLE, host.chargingImage(1));

        // same level, no forced refresh: not redrawn
        host.send(AppHost.battery(40, 1));
        // plugged went from 0 to 1, yet the charging image stays hidden; this is the only sign
        // that no update was sent.
        assertEquals(View.INVISIBLE, host.chargingImage(1));

        // A new level redraws both widgets, which now show the charging image.
        host.send(AppHost.battery(41, 1));
        assertEquals("wc41", host.image(1, R.id.widget_image_c));
        assertEquals("wc41", host.image(2, R.id.widget_image_c));
        assertEquals(View.VISIBLE, host.chargingImage(2));

        // Power broadcasts carry no level and change only the charging image, on both widgets.
        host.send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        assertEquals(View.INVISIBLE, host.chargingImage(1));
        assertEquals(View.INVISIBLE, host.chargingImage(2));
        host.send(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertEquals(View.VISIBLE, host.chargingImage(1));
        assertEquals(View.VISIBLE, host.chargingImage(2));
    }

    @Test
    public void startAndStopButtonsPostAndCancelTheLevelNotification() throws Exception {
        final ConfigActivity screen = Robolectric.setupActivity(ConfigActivity.class);
        // Stop is clicked first because a missing show_notify.txt reads as showing, so the service
        // starts with the notification off.
        screen.findViewById(R.id.notifyStop).performClick();
        host.startService();
        host.send(AppHost.battery(57, 0));
        // Returns at once if the flag is already false; otherwise it waits for the flag to be
        // cleared.
        host.pollWorkerUntil(() -> !BatteryService.ms_showNotifyChanged);
        assertNull(host.notification());

        screen.findViewById(R.id.notifyStart).performClick();
        assertEquals("1", host.file("show_notify.txt"));
        host.pollWorkerUntil(() -> host.notification() != null);
        final Notification notification = host.notification();
        // Icon b57 follows level 57, and the text is compared as a fixed string beginning with the
        // level.
        assertEquals(R.drawable.b57, notification.icon);
        assertEquals(host.app.getText(R.string.service_title), notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("57 \ud37c\uc13c\ud2b8", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(ConfigActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        screen.findViewById(R.id.notifyStop).performClick();
        assertEquals("0", host.file("show_notify.txt"));
        host.pollWorkerUntil(() -> host.notification() == null);
        assertNull(host.notification());
    }

    @Test
    public void storedChoiceIsReadBackAtStartAndTheNotificationGoesWithTheService() throws Exception {
        // The choice is written before the service is created, so it must be read from the file at
        // start.
        ConfigActivity.SaveCheck(host.app, true);
        host.startService();
        host.send(AppHost.battery(80, 0));
        host.pollWorkerUntil(() -> host.notification() != null);
        assertEquals(R.drawable.b80, host.notification().icon);

        host.destroyServices();
        // Checked without polling: destroying the service must remove the notification at once.
        assertNull(host.notification());
    }

    @Test
    public void bindingReturnsTheServiceBinder() {
        // get() skips onCreate, so onBind must work on a service never created and return the same
        // binder for any intent.
        final BatteryService service = Robolectric.buildService(BatteryService.class).get();
        final IBinder binder = service.onBind(new Intent(host.app, BatteryService.class));
        assertTrue(binder instanceof Binder);
        assertTrue(binder.pingBinder());
        assertSame(binder, service.onBind(new Intent()));
    }

    @Test
    public void batteryIntentWithoutLevelOrScaleReadsZeroAndALevelAboveTheScaleSetsNoImages() {
        // By default the shadow reapplies new views onto the old ones, leaving earlier images in
        // place; recreating lets a null image show that the update set none.
        host.homeScreen().setAlwaysRecreateViewsDuringUpdate(true);
        host.place(BatteryProvider.class, 1);
        host.startService();
        // With no extras, level and scale read as 0, which is drawn as wcc0 and wa3a.
        host.send(new Intent(Intent.ACTION_BATTERY_CHANGED));
        assertEquals("wcc0", host.image(1, R.id.widget_image_c));
        assertEquals("wa3a", host.image(1, R.id.widget_image_a));

        // Level 150 is above scale 100, so no image a or c is set, yet plugged 1 still shows the
        // charging image.
        host.send(AppHost.battery(150, 1));
        assertNull(host.image(1, R.id.widget_image_a));
        assertNull(host.image(1, R.id.widget_image_c));
        assertEquals(View.VISIBLE, host.chargingImage(1));
    }

    @Test
    public void noReadingYetDrawsNothing() {
        host.place(BatteryProvider.class, 1);
        host.startService();
        host.send(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Null means no update reached widget 1, neither from placing it nor from the power
        // broadcast.
        assertNull(host.widget(1));
    }

    @Test
    public void forcedRefreshDrawsAnInactiveWidgetOnceAndIsUsedUpByTheNextBroadcast() {
        // The id is bound without APPWIDGET_UPDATE, so widget 1 is never activated and the first
        // reading draws nothing.
        host.homeScreen().bindAppWidgetId(1, new ComponentName(host.app, BatteryProvider.class));
        host.startService();
        host.send(AppHost.battery(30, 0));
        assertNull(host.widget(1));

        BatteryService.ms_widget1ForceRefresh = true;
        host.send(AppHost.battery(30, 0));
        assertEquals("wc30", host.image(1, R.id.widget_image_c));

        // Level 31 leaves wc30, which shows that the forced refresh was used up and the widget is
        // still inactive.
        host.send(AppHost.battery(31, 0));
        assertEquals("wc30", host.image(1, R.id.widget_image_c));
    }
}
