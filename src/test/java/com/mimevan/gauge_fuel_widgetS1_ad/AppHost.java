/*
 * Acts as a JUnit rule that plays the Android system for Robolectric tests: before() resets
 * BatteryService's static flags, and after() destroys every service created through startService.
 * Helpers place widgets and deliver broadcasts with the main looper drained. Others read back what
 * the app produced: drawable names, charging-image visibility, internal files and the posted
 * notification. The widget helpers work only when HomeScreen is listed in the test's @Config.
 */
package com.mimevan.gauge_fuel_widgetS1_ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The system around the app in a test: home screen, broadcasts, started services, notifications. */
public class AppHost extends ExternalResource {
    /** The home screen: hands a provider-wide update on to the widgets placed for that provider. */
    @Implements(AppWidgetManager.class)
    public static class HomeScreen extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(final ComponentName provider, final RemoteViews views) {
            // Each id bound to the provider through bindAppWidgetId gets the views, so getViewFor
            // can return them; if no id is bound, nothing is drawn.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    final Application app = RuntimeEnvironment.getApplication();
    private final List<ServiceController<BatteryService>> services = new ArrayList<>();

    /** Static flags outlive a test: back to the values the classes start with. */
    @Override
    protected void before() {
        BatteryService.ms_showNotifyChanged = false;
        BatteryService.ms_showNotify = false;
        BatteryService.ms_widget1Activated = true;
        BatteryService.ms_widget1ForceRefresh = false;
        BatteryService.ms_widget2Activated = true;
        BatteryService.ms_widget2ForceRefresh = false;
    }

    /** Stops each service's worker thread, which would otherwise outlive the test. */
    @Override
    protected void after() {
        destroyServices();
    }

    /**
     * Clearing after destroying keeps a second call from destroying a service twice, as when
     * after() follows a test's own call.
     */
    void destroyServices() {
        services.forEach(ServiceController::destroy);
        services.clear();
    }

    HomeScreen homeScreen() {
        // Without HomeScreen in @Config, the extracted shadow is the plain ShadowAppWidgetManager,
        // and the cast on return throws ClassCastException.
        return Shadow.extract(AppWidgetManager.getInstance(app));
    }

    /** Places a widget of the provider, as the home screen does, and sends it APPWIDGET_UPDATE. */
    void place(final Class<?> provider, final int widgetId) {
        final ComponentName component = new ComponentName(app, provider);
        // The id is bound before the update, so a provider-wide update sent in answer already
        // finds it.
        homeScreen().bindAppWidgetId(widgetId, component);
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widgetId}));
    }

    void send(final Intent broadcast) {
        app.sendBroadcast(broadcast);
        // Robolectric queues delivery on the main looper, and idling it runs the receivers before
        // send returns, so their effects can be asserted at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent battery(final int level, final int plugged) {
        // A scale of 100 makes level a percentage: battery(57, 2) is 57 of 100 with plugged 2, and
        // plugged 0 means running on battery.
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100)
                .putExtra("plugged", plugged);
    }

    /** Creates the service, as Android does for a startService call. */
    void startService() {
        // Robolectric only records startService calls, so this runs onCreate itself; no
        // onStartCommand is delivered.
        services.add(Robolectric.buildService(BatteryService.class).create());
    }

    /** Name of the drawable that the placed widget shows in the view, or null when it shows none. */
    String image(final int widgetId, final int viewId) {
        final Drawable drawable = ((ImageView) widget(widgetId).findViewById(viewId)).getDrawable();
        // Turns the resource the drawable was loaded from into its entry name, such as wc57. It
        // throws if the widget was never drawn, because widget then returns null.
        return drawable == null ? null : app.getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
    }

    View widget(final int widgetId) {
        return homeScreen().getViewFor(widgetId);
    }

    /** Visibility of the placed widget's charging image. */
    int chargingImage(final int widgetId) {
        return widget(widgetId).findViewById(R.id.widget_image_d).getVisibility();
    }

    String file(final String name) throws IOException {
        return new String(Files.readAllBytes(app.getFileStreamPath(name).toPath()));
    }

    Notification notification() {
        // The notification is looked up under id R.layout.config with no tag; null means none was
        // posted or it was cancelled.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(R.layout.config);
    }

    /** Moves the clock past the worker thread's 2-second polls until the condition holds. */
    void pollWorkerUntil(final BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each step, so a true one returns at once. After 100
        // rounds the loop gives up without failing, and the caller's next assertion reports it;
        // the real sleep lets the worker thread run, since idleFor only moves the main looper's
        // clock.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Thread.sleep(100);
        }
    }
}
