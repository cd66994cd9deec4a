/*
 * Runs in the background to follow the battery level and charger state, and shows them on two
 * home-screen gauge widgets and, if enabled, in a status-bar notification. Battery-changed
 * broadcasts store the percent and plug flag in instance fields. They then redraw each widget
 * through a fresh RemoteViews when the percent moved or a static force flag is set. Charger
 * connect and disconnect broadcasts redraw at once with the stored percent. A worker thread
 * started in onCreate polls a static change flag every two seconds and posts or cancels the
 * notification. onDestroy opens the thread's condition variable, which ends the thread, and
 * unregisters all three receivers.
 */
package com.mimevan.gauge_fuel_widgetS1_ad;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.ConditionVariable;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.RemoteViews;

public class BatteryService extends Service {

    /**
     * Set by the battery receiver whenever the percent changes. The worker thread clears it and
     * then reapplies ms_showNotify, so each set is consumed by one notification pass. Being
     * static, it is shared by the receiver on the main thread and the worker thread without going
     * through an instance.
     */
    static boolean ms_showNotifyChanged = false;
    /**
     * Wanted notification state. onCreate fills it from the saved setting. The worker thread
     * copies it into m_bShowNotify only when it consumes ms_showNotifyChanged, so a new value
     * takes effect on the next consumed change, not when it is written.
     */
    static boolean ms_showNotify = false;
    /**
     * Gates redraws of the first widget on level changes and charger events; onCreate loads it
     * from the saved settings. When it is false, a battery broadcast still redraws the first
     * widget if ms_widget1ForceRefresh is set, but charger events do not.
     */
    static boolean ms_widget1Activated = true;
    /**
     * When true, the next battery broadcast redraws the first widget even if the percent did not
     * change and even if ms_widget1Activated is false. The receiver clears it after every
     * broadcast, so one request covers exactly one broadcast.
     */
    static boolean ms_widget1ForceRefresh = false;
    /**
     * Same role as ms_widget1Activated, but for the second widget and its RefreshAppwidget2 path.
     */
    static boolean ms_widget2Activated = true;
    /**
     * One-shot redraw request for the second widget, cleared by the battery receiver after each
     * broadcast like ms_widget1ForceRefresh.
     */
    static boolean ms_widget2ForceRefresh = false;
	
    /**
     * Notification id used by notify and by all four cancel calls in this class. Reusing one id
     * means each new notification replaces the previous one and a single cancel removes it. The
     * value is a layout resource id, used here only as a number.
     */
    private static int PERCENT_NOTIFICATIONS = R.layout.config;

    // Updates the first widget for the given percent and charging state
    public static void RefreshAppwidget(int iPercent, boolean connectFlag,Context context){
        // -1 is the level held before any battery broadcast has been read, so the widget is left
        // as it is instead of being drawn from no data. GetBatteryPercent never returns -1 (it
        // falls back to 0), so this guard matters for the charger receivers, which may fire before
        // the first reading.
        if(iPercent == -1) return;
		
        // A new RemoteViews is built on every call and later replaces the widget's whole view. Any
        // image this call does not set therefore shows whatever the battery_widget layout itself
        // defines.
        RemoteViews updateView = new RemoteViews(context.getPackageName(), R.layout.battery_widget);

        // connectFlag only toggles the visibility of image_d. INVISIBLE hides the view but keeps
        // its space, so the rest of the gauge does not shift when the charger is pulled. The
        // switch below still sets image_d's picture either way, so it is ready when made visible.
        if(connectFlag==true)
        	updateView.setViewVisibility(R.id.widget_image_d, View.VISIBLE);
		else
 	       updateView.setViewVisibility(R.id.widget_image_d, View.INVISIBLE);
		// pick the gauge images for the current percent
		switch(iPercent){
		// Each case sets four images. image_a has three states: wa3a for 0–5, wa2a for 6–15 and
		// wa1a for 16–100. image_b steps down from wbs32 to wbs1 in 32 bands of three percents,
		// except the four-wide bands 15–18, 34–37, 56–59, 75–78 and 97–100. image_c has its own
		// image for every percent, and image_d always gets wd1a. Example: 37 draws wa1a, wbs21,
		// wd1a and wc37.
		case 0:
			// Percents 0–9 use wcc-prefixed images for image_c. From 10 upward the prefix is wc,
			// so 9 draws wcc9 and 10 draws wc10.
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa3a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs32);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wcc0);
			break;
		// 1 and 2 share the lowest image_b band with 0 (wbs32), so across 0–2 only image_c
		// changes.
		case 1:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa3a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs32);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wcc1);
			break;
		case 2:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa3a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs32);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wcc2);
			break;
		// 3 starts the second image_b band: wbs32 becomes wbs31, while image_a stays wa3a up to 5.
		case 3:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa3a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs31);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wcc3);
			break;
		case 4:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa3a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs31);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wcc4);
			break;
		case 5:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa3a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs31);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wcc5);
		
			break;
		// 6 is the first value with wa2a, and image_b moves to wbs30 in the same step, so two
		// images change between 5 and 6.
		case 6:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa2a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs30);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wcc6);
			break;
		case 7:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa2a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs30);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wcc7);
			break;
		case 8:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa2a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs30);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wcc8);
        
			break;
		// 9 moves image_b to wbs29 while image_c is still on the wcc series.
		case 9:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa2a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs29);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wcc9);
        
			break;
		// 10 is the first percent drawn with a wc-prefixed image_c; image_b stays wbs29 through
		// 11.
		case 10:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa2a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs29);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc10);
		
			break;
		case 11:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa2a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs29);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc11);
		
			break;
		case 12:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa2a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs28);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc12);
		
			break;
		case 13:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa2a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs28);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc13);
		    break;
		case 14:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa2a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs28);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc14);
		    break;
		// 15 opens the four-wide wbs27 band (15–18). This is the only band in which image_a
		// changes: 15 keeps wa2a and 16 switches to wa1a.
		case 15:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa2a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs27);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc15);
		    break;
		// From 16 upward every case sets wa1a, so only image_b and image_c vary for the rest of
		// the switch.
		case 16:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
			updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs27);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc16);
			break;

		case 17:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs27);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc17);
			
			break;
		case 18:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs27);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc18);
			
			break;
		// 19 steps image_b to wbs26. From here the bands go back to three percents each until 34.
		case 19:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs26);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc19);
			break;
		// 20 sits mid-band: wbs26 covers 19–21, so 19, 20 and 21 differ only in image_c.
		case 20:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs26);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc20);
			break;
		case 21:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs26);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc21);
			break;
		case 22:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs25);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc22);
			break;
		case 23:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs25);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc23);
			break;
		case 24:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs25);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc24);
			break;
		case 25:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs24);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc25);
			break;
		case 26:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs24);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc26);
			break;
		case 27:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs24);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc27);
			break;
		case 28:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs23);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc28);
			break;
		case 29:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs23);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc29);
			break;
		case 30:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs23);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc30);
			break;
		case 31:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs22);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc31);
			break;
		case 32:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs22);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc32);
			break;
		case 33:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs22);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc33);
			break;
		// 34–37 form the second four-wide band, all on wbs21; 38 moves to wbs20.
		case 34:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs21);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc34);
			break;
		case 35:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs21);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc35);
			break;
		case 36:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs21);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc36);
			break;
		case 37:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs21);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc37);
			break;
		case 38:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs20);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc38);
			break;
		case 39:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs20);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc39);
			break;
		// 40 is the last percent on wbs20; 41 moves to wbs19.
		case 40:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs20);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc40);
			break;
		case 41:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs19);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc41);
			break;
		case 42:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs19);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc42);
			break;
		case 43:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs19);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc43);
			break;
		case 44:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs18);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc44);
			break;
		case 45:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs18);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc45);
			break;
		case 46:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs18);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc46);
			break;
		case 47: 
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs17);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc47);
			break;
		case 48:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs17);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc48);
			break;
		case 49:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs17);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc49);
			break;
		// 50 opens the wbs16 band (50–52). Trace: 50 draws wa1a, wbs16, wd1a and wc50.
		case 50:	            
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs16);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc50);
			break;
		case 51:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs16);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc51);
			break;
		case 52:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs16);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc52);
			break;
		case 53:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs15);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc53);
			break;
		case 54:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs15);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc54);
			break;
		case 55:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs15);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc55);
			break;
		// 56–59 is another four-wide band on wbs14, so 56 and 59 share image_b and differ only in
		// image_c.
		case 56:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs14);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc56);
			break;
		case 57:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs14);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc57);
			break;
		case 58:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs14);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc58);
			break;
		case 59:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs14);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc59);
			break;
		// 60 follows the four-wide band 56–59: image_b drops from wbs14 to wbs13.
		case 60:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs13);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc60);
			break;
		case 61:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs13);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc61);
			break;
		case 62:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs13);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc62);
			break;
		case 63:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs12);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc63);
			break;
		case 64:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs12);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc64);
			break;
		case 65:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs12);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc65);
			break;
		case 66:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs11);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc66);
			break;
		case 67:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs11);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc67);
			break;
		case 68:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs11);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc68);
			break;
		case 69:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs10);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc69);
			break;
		case 70:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs10);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc70);
			break;
		case 71:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs10);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc71);
			break;
		case 72:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs9);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc72);
			break;
		case 73:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs9);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc73);
			break;
		case 74:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs9);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc74);
			break;
		// 75–78 share wbs8, the fourth four-wide band; 79 moves to wbs7.
		case 75:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs8);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc75);
			break;
		case 76:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs8);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc76);
			break;
		case 77:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs8);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc77);
			break;
		case 78:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs8);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc78);
			break;
		case 79:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs7);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc79);
			break;
		// 80 is mid-band on wbs7, which covers 79–81.
		case 80:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs7);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc80);
			break;
		case 81:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs7);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc81);
			break;
		case 82:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs6);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc82);
			break;
		case 83:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs6);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc83);
			break;
		case 84:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs6);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc84);
			break;
		case 85:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs5);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc85);
			break;
		case 86:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs5);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc86);
			break;
		case 87:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs5);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc87);
			break;
			
		case 88:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs4);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc88);
			break;
		case 89:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs4);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc89);
			break;
		// 90 is the top of the wbs4 band (88–90); 91 moves to wbs3.
		case 90:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs4);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc90);
			break;
		case 91:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs3);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc91);
			break;
		case 92:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs3);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc92);
			break;
		case 93:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs3);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc93);
			break;
		case 94:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs2);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc94);
			break;
		case 95:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs2);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc95);
			break;
		case 96:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs2);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc96);
        
			break;
		// 97–100 form the last band, all on wbs1, so 97 percent and a full battery differ only in
		// image_c.
		case 97:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs1);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc97);
			break;
		case 98:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs1);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc98);
			break;
		case 99:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs1);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc99);
			break;
		// 100 is the highest percent handled. GetBatteryPercent can exceed it only when the
		// reported level is above the scale.
		case 100:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1a);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wbs1);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1a);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc100);
		
			break;
		// Any value outside 0–100 other than -1 lands here and sets no images. The widget then
		// shows the layout's own defaults, with only the visibility and the click handler applied.
		default:
			break;
		}
		
		// tapping the widget opens the settings screen
		Intent intent = new Intent(context,ConfigActivity.class);
		// Request code 0, flags 0 and the same ConfigActivity intent are also used by the second
		// widget and by the notification. The system therefore hands back the matching existing
		// PendingIntent rather than creating a separate one for each.
		PendingIntent pending = PendingIntent.getActivity(context,0,intent,0);
		// The tap is bound to the view with id mainlayout in battery_widget; the second widget
		// binds mainlayout2 in its own layout.
		updateView.setOnClickPendingIntent(R.id.mainlayout, pending);
			    
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		ComponentName comp = new ComponentName(context, BatteryProvider.class);
		// Updating by ComponentName pushes this one RemoteViews to every placed instance of
		// BatteryProvider, so all copies of the first widget show the same gauge.
		manager.updateAppWidget(comp, updateView);
    }
    
    // Updates the second widget for the given percent and charging state
    public static void RefreshAppwidget2(int iPercent, boolean connectFlag,Context context){
        // Same early return as the first widget: -1 means no battery reading has been stored yet.
        if(iPercent == -1) return;
		
        // Built the same way as in RefreshAppwidget but from the battery_widget2 layout and a
        // separate image set. The percent bands are identical; the drawable names lack the a and s
        // letters, for example wa1 instead of wa1a and wb27 instead of wbs27.
        RemoteViews updateView = new RemoteViews(context.getPackageName(), R.layout.battery_widget2);
        
        // connectFlag again controls only image_d's visibility; the image itself is set in every
        // case of the switch below.
        if(connectFlag==true)
         	updateView.setViewVisibility(R.id.widget_image_d, View.VISIBLE);
		else
 	       updateView.setViewVisibility(R.id.widget_image_d, View.INVISIBLE);

		// Bands match RefreshAppwidget. image_a is wa3 for 0–5, wa2 for 6–15 and wa1 for 16–100.
		// image_b runs from wb32 to wb1, with four-wide bands at 15–18, 34–37, 56–59, 75–78 and
		// 97–100. Example: 72 draws wa1, wb9, wd1 and wc72.
		switch(iPercent){
		case 0:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa3);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb32);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wcc0);
			break;
		case 1:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa3);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb32);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wcc1);
			break;
		case 2:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa3);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb32);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wcc2);
			break;
		case 3:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa3);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb31);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wcc3);
			break;
		case 4:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa3);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb31);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wcc4);
			break;
		case 5:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa3);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb31);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wcc5);
			break;
		// 6 switches image_a from wa3 to wa2 and image_b from wb31 to wb30 together, as in the
		// first widget.
		case 6:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa2);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb30);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wcc6);
			break;
		case 7:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa2);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb30);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wcc7);
        
			break;
		case 8:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa2);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb30);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wcc8);
        
			break;
		// 9 moves image_b to wb29 while image_c is still wcc9.
		case 9:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa2);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb29);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wcc9);
			break;
		// 10 begins the wc series for image_c, matching the first widget.
		case 10:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa2);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb29);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc10);
			break;
		case 11:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa2);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb29);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc11);
			break;
		case 12:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa2);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb28);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc12);
			break;
		case 13:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa2);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb28);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc13);
		    break;
		case 14:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa2);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb28);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc14);
		    break;
		case 15:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa2);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb27);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc15);
		    break;
		// 16 is the wa1 boundary. wb27 spans 15–18, so 15 and 16 share image_b but not image_a.
		case 16:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
			updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb27);
			updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc16);
			break;

		case 17:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb27);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc17);
			
			break;
		case 18:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb27);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc18);
			
			break;
		case 19:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb26);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc19);
			break;
		case 20:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb26);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc20);
			break;
		case 21:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb26);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc21);
			break;
		case 22:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb25);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc22);
			break;
		case 23:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb25);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc23);
			break;
		case 24:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb25);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc24);
			break;
		case 25:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb24);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc25);
			break;
		case 26:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb24);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc26);
			break;
		case 27:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb24);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc27);
			break;
		case 28:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb23);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc28);
			break;
		case 29:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb23);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc29);
			break;
		case 30:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb23);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc30);
			break;
		case 31:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb22);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc31);
			break;
		case 32:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb22);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc32);
			break;
		case 33:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb22);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc33);
			break;
		// 34 opens the four-wide wb21 band (34–37).
		case 34:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb21);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc34);
			break;
		case 35:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb21);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc35);
			break;
		case 36:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb21);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc36);
			break;
		case 37:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb21);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc37);
			break;
		case 38:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb20);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc38);
			break;
		case 39:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb20);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc39);
			break;
		case 40:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb20);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc40);
			break;
		case 41:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb19);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc41);
			break;
		case 42:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb19);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc42);
			break;
		case 43:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb19);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc43);
			break;
		case 44:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb18);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc44);
			break;
		case 45:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb18);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc45);
			break;
		case 46:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb18);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc46);
			break;
		case 47: 
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb17);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc47);
			break;
		case 48:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb17);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc48);
			break;
		case 49:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb17);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc49);
			break;
		// Trace for 50: wa1, wb16, wd1 and wc50, the same positions the first widget fills with
		// wa1a, wbs16, wd1a and wc50.
		case 50:	            
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb16);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc50);
			break;
		case 51:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb16);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc51);
			break;
		case 52:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb16);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc52);
			break;
		case 53:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb15);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc53);
			break;
		case 54:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb15);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc54);
			break;
		case 55:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb15);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc55);
			break;
		// 56–59 share wb14, so only image_c changes across these four percents.
		case 56:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb14);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc56);
			break;
		case 57:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb14);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc57);
			break;
		case 58:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb14);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc58);
			break;
		case 59:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb14);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc59);
			break;
		case 60:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb13);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc60);
			break;
		case 61:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb13);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc61);
			break;
		case 62:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb13);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc62);
			break;
		case 63:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb12);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc63);
			break;
		case 64:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb12);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc64);
			break;
		case 65:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb12);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc65);
			break;
		case 66:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb11);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc66);
			break;
		case 67:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb11);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc67);
			break;
		case 68:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb11);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc68);
			break;
		case 69:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb10);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc69);
			break;
		case 70:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb10);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc70);
			break;
		case 71:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb10);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc71);
			break;
		case 72:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb9);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc72);
			break;
		case 73:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb9);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc73);
			break;
		case 74:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb9);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc74);
			break;
		// 75–78 share wb8; 79 moves to wb7.
		case 75:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb8);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc75);
			break;
		case 76:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb8);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc76);
			break;
		case 77:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb8);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc77);
			break;
		case 78:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb8);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc78);
			break;
		case 79:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb7);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc79);
			break;
		case 80:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb7);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc80);
			break;
		case 81:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb7);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc81);
			break;
		case 82:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb6);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc82);
			break;
		case 83:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb6);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc83);
			break;
		case 84:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb6);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc84);
			break;
		case 85:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb5);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc85);
			break;
		case 86:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb5);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc86);
			break;
		case 87:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb5);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc87);
			break;
			
		// 88 opens the wb4 band, which covers 88–90.
		case 88:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb4);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc88);
			break;
		case 89:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb4);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc89);
			break;
		case 90:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb4);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc90);
			break;
		case 91:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb3);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc91);
			break;
		case 92:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb3);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc92);
			break;
		case 93:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb3);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc93);
			break;
		case 94:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb2);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc94);
			break;
		case 95:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb2);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc95);
			break;
		case 96:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb2);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc96);
        
			break;
		// 97–100 share wb1.
		case 97:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb1);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc97);
			break;
		case 98:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb1);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc98);
			break;
		case 99:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb1);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc99);
			break;
		// 100 shares wb1 with 97–99; only wc100 marks a full battery.
		case 100:
			updateView.setImageViewResource(R.id.widget_image_a, R.drawable.wa1);
        	updateView.setImageViewResource(R.id.widget_image_b, R.drawable.wb1);
        	updateView.setImageViewResource(R.id.widget_image_d, R.drawable.wd1);
        	updateView.setImageViewResource(R.id.widget_image_c, R.drawable.wc100);
		
			break;
		// Out-of-range values other than -1 leave the layout's default images, as in the first
		// widget.
		default:
			break;
		}
		
		// tapping the widget opens the settings screen
		Intent intent = new Intent(context,ConfigActivity.class);
		// Same ConfigActivity target, request code and flags as the first widget and the
		// notification.
		PendingIntent pending = PendingIntent.getActivity(context,0,intent,0);
		// Binds the tap to the view with id mainlayout2 in this layout.
		updateView.setOnClickPendingIntent(R.id.mainlayout2, pending);
			    
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		ComponentName comp = new ComponentName(context, BatteryProvider2.class);
		// Targets BatteryProvider2, so only instances of the second widget receive this view;
		// instances of the first widget keep what they last showed.
		manager.updateAppWidget(comp, updateView);
    }
	
    /**
     * Reads the plugged extra of a battery-changed intent. 0, which is also the fallback when the
     * extra is missing, gives false, and any nonzero charger type counts as plugged.
     */
    public static boolean GetPlugged(Context context, Intent batteryIntent)
    {
    	int plugged = batteryIntent.getIntExtra("plugged", 0);
    	return plugged != 0;
    }
	
    // Battery level in percent, 0 when the intent carries no valid level/scale
    public static int GetBatteryPercent(Context context, Intent batteryIntent)
    {
    	// iPercent starts at 0, which is what callers get when the extras are missing or invalid.
    	int iLevel, iScale, iPercent = 0;

    	iLevel = batteryIntent.getIntExtra("level", -1);
    	iScale = batteryIntent.getIntExtra("scale", -1);
	
        // Both checks are needed: a missing extra reads as -1, and a zero scale would divide by
        // zero. Example: with no level extra, iLevel is -1, the test fails and 0 is returned.
        if (iLevel >= 0 && iScale > 0)
        {
            // Multiplying before dividing keeps integer precision and truncates the remainder.
            // Example: level 37 and scale 50 give 3700/50 = 74; level 199 and scale 200 give
            // 19900/200 = 99, not 100.
            iPercent = iLevel * 100 / iScale;
        }
        
        return iPercent;
    }
	
    /**
     * Maps an exact percent from 0 to 100 onto one of the b0…b100 status icons for the
     * notification.
     */
    private int GetIconResId(int iBatteryLevel) {
        // Default returned when iBatteryLevel has no case in the switch, such as -1 or 101, since
        // the switch has no default branch.
        int iResId = R.drawable.icon;
        
        switch (iBatteryLevel) {
        
        case 0:	iResId = R.drawable.b0;		break;
        case 1:	iResId = R.drawable.b1;		break;
        case 2:	iResId = R.drawable.b2;		break;
        case 3:	iResId = R.drawable.b3;		break;
        case 4:	iResId = R.drawable.b4;		break;
        case 5:	iResId = R.drawable.b5;		break;
        case 6:	iResId = R.drawable.b6;		break;
        case 7:	iResId = R.drawable.b7;		break;
        case 8:	iResId = R.drawable.b8;		break;
        case 9:	iResId = R.drawable.b9;		break;
        case 10:iResId = R.drawable.b10;		break;
        case 11:iResId = R.drawable.b11;		break;
        case 12:iResId = R.drawable.b12;		break;
        case 13:iResId = R.drawable.b13;		break;
        case 14:iResId = R.drawable.b14;		break;
        case 15:iResId = R.drawable.b15;		break;
        case 16:iResId = R.drawable.b16;		break;
        case 17:iResId = R.drawable.b17;		break;
        case 18:iResId = R.drawable.b18;		break;
        case 19:iResId = R.drawable.b19;		break;
        case 20:iResId = R.drawable.b20;		break;
        case 21:iResId = R.drawable.b21;		break;
        case 22:iResId = R.drawable.b22;		break;
        case 23:iResId = R.drawable.b23;		break;
        case 24:iResId = R.drawable.b24;		break;
        case 25:iResId = R.drawable.b25;		break;
        case 26:iResId = R.drawable.b26;		break;
        case 27:iResId = R.drawable.b27;		break;
        case 28:iResId = R.drawable.b28;		break;
        case 29:iResId = R.drawable.b29;		break;
        case 30:iResId = R.drawable.b30;		break;
        case 31:iResId = R.drawable.b31;		break;
        case 32:iResId = R.drawable.b32;		break;
        case 33:iResId = R.drawable.b33;		break;
        case 34:iResId = R.drawable.b34;		break;
        case 35:iResId = R.drawable.b35;		break;
        case 36:iResId = R.drawable.b36;		break;
        case 37:iResId = R.drawable.b37;		break;
        case 38:iResId = R.drawable.b38;		break;
        case 39:iResId = R.drawable.b39;		break;
        case 40:iResId = R.drawable.b40;		break;
        case 41:iResId = R.drawable.b41;		break;
        case 42:iResId = R.drawable.b42;		break;
        case 43:iResId = R.drawable.b43;		break;
        case 44:iResId = R.drawable.b44;		break;
        case 45:iResId = R.drawable.b45;		break;
        case 46:iResId = R.drawable.b46;		break;
        case 47:iResId = R.drawable.b47;		break;
        case 48:iResId = R.drawable.b48;		break;
        case 49:iResId = R.drawable.b49;		break;
        case 50:iResId = R.drawable.b50;		break;
        case 51:iResId = R.drawable.b51;		break;
        case 52:iResId = R.drawable.b52;		break;
        case 53:iResId = R.drawable.b53;		break;
        case 54:iResId = R.drawable.b54;		break;
        case 55:iResId = R.drawable.b55;		break;
        case 56:iResId = R.drawable.b56;		break;
        case 57:iResId = R.drawable.b57;		break;
        case 58:iResId = R.drawable.b58;		break;
        case 59:iResId = R.drawable.b59;		break;
        case 60:iResId = R.drawable.b60;		break;
        case 61:iResId = R.drawable.b61;		break;
        case 62:iResId = R.drawable.b62;		break;
        case 63:iResId = R.drawable.b63;		break;
        case 64:iResId = R.drawable.b64;		break;
        case 65:iResId = R.drawable.b65;		break;
        case 66:iResId = R.drawable.b66;		break;
        case 67:iResId = R.drawable.b67;		break;
        case 68:iResId = R.drawable.b68;		break;
        case 69:iResId = R.drawable.b69;		break;
        case 70:iResId = R.drawable.b70;		break;
        case 71:iResId = R.drawable.b71;		break;
        case 72:iResId = R.drawable.b72;		break;
        case 73:iResId = R.drawable.b73;		break;
        case 74:iResId = R.drawable.b74;		break;
        case 75:iResId = R.drawable.b75;		break;
        case 76:iResId = R.drawable.b76;		break;
        case 77:iResId = R.drawable.b77;		break;
        case 78:iResId = R.drawable.b78;		break;
        case 79:iResId = R.drawable.b79;		break;
        case 80:iResId = R.drawable.b80;		break;
        case 81:iResId = R.drawable.b81;		break;
        case 82:iResId = R.drawable.b82;		break;
        case 83:iResId = R.drawable.b83;		break;
        case 84:iResId = R.drawable.b84;		break;
        case 85:iResId = R.drawable.b85;		break;
        case 86:iResId = R.drawable.b86;		break;
        case 87:iResId = R.drawable.b87;		break;
        case 88:iResId = R.drawable.b88;		break;
        case 89:iResId = R.drawable.b89;		break;
        case 90:iResId = R.drawable.b90;		break;
        case 91:iResId = R.drawable.b91;		break;
        case 92:iResId = R.drawable.b92;		break;
        case 93:iResId = R.drawable.b93;		break;
        case 94:iResId = R.drawable.b94;		break;
        case 95:iResId = R.drawable.b95;		break;
        case 96:iResId = R.drawable.b96;		break;
        case 97:iResId = R.drawable.b97;		break;
        case 98:iResId = R.drawable.b98;		break;
        case 99:iResId = R.drawable.b99;		break;
        // Highest mapped value. Example: 57 returns b57, while 101 falls through and keeps the
        // default icon.
        case 100:iResId = R.drawable.b100;		break;
        }
        
        return iResId;
    }
    
    /**
     * Last percent computed from a battery broadcast. It is -1 until the first one arrives, and
     * both showNotification and the widget refreshers treat -1 as no data.
     */
    int m_batteryLevel = -1;
    /**
     * Local copy of ms_showNotify. It is written in onCreate and by the worker thread when it
     * consumes a change, and read in onCreate and in the worker loop.
     */
    boolean m_bShowNotify = true;
    /**
     * Set by the battery receiver when the percent differs from the stored one and cleared at the
     * end of the same onReceive, so it never carries over between broadcasts.
     */
    boolean m_battery_level_changed = false;
    /**
     * True while no notification is posted: showNotification sets it false, and every cancel sets
     * it true. The worker loop checks it so that turning notifications off cancels only when
     * something is showing.
     */
    boolean m_bDeleteNotify = true;
	/**
	 * Latest charger state. The battery receiver sets it from the plugged extra, and the connect
	 * and disconnect receivers set it directly; every widget refresh passes it as connectFlag.
	 */
	boolean m_power_connected = false;

    @Override
    public void onCreate() {
		// The battery-changed broadcast is sticky, so registering delivers the current state soon
		// after and gives m_batteryLevel its first value. onReceive runs on the main thread, so
		// that first delivery comes after onCreate returns and sees the settings loaded below.
		registerBatteryReceiver();
		registerPowerReceivers();

    	// Fetched before the worker thread starts, because the thread calls cancel and notify on
    	// it.
    	mNM = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
    	// showNotification() runs on a separate thread
    	Thread thr = new Thread(null, mTask, "BatteryWidgetService");
    	// Created before thr.start() because run() calls mCondition.block. It starts closed, so
    	// each block(2000) simply waits out its timeout until onDestroy opens it.
    	mCondition = new ConditionVariable(false);
    	// From here on, the worker thread runs alongside the main thread and reads the static
    	// flags and the instance fields set below.
    	thr.start();
        
        // The worker thread reads ms_showNotify only after ms_showNotifyChanged is set. The first
        // battery delivery, which comes after onCreate returns, sets that flag, so the setting
        // loaded here is normally in place first.
        m_bShowNotify = ConfigActivity.CheckShowNotify(this);
        ms_showNotify = m_bShowNotify;
        // The activation flags decide which widgets the receivers redraw. They are loaded once
        // here, so later changes reach the receivers only through the static fields.
        ms_widget1Activated = ConfigActivity.load_activated_1(this);
        ms_widget2Activated = ConfigActivity.load_activated_2(this);
                
        // With notifications off, any notification left under the same id is removed at start-up
        // and m_bDeleteNotify is marked clear to match.
        if( ! m_bShowNotify ){
        	mNM.cancel(PERCENT_NOTIFICATIONS);
        	m_bDeleteNotify = true;
        }
    }

    @Override
    public void onDestroy() {
    	// Removed here directly on the main thread; the worker thread issues its own cancel with
    	// the same id once it wakes.
    	mNM.cancel(PERCENT_NOTIFICATIONS);
    	m_bDeleteNotify = true;
    	// wakes the worker thread so it cancels the notification and stops the service
    	mCondition.open();
    	// No broadcast reaches the destroyed service or redraws the widgets from it.
    	unregisterReceiver(batteryLevelReceiver);
    	unregisterReceiver(powerConnectedReceiver);
    	unregisterReceiver(powerDisconnectedReceiver);
    }

    // Worker loop: refreshes the notification when requested, every 2 seconds,
    // until the condition is opened, then stops the service.
    private Runnable mTask = new Runnable() {
        // The loop runs until the condition is opened. Each pass handles at most one pending
        // change and then waits up to two seconds, so a level change reaches the notification
        // within about that time.
        public void run() {
            while( true ){
            	if( ms_showNotifyChanged ){
            		// Cleared before acting, so a change the receiver flags while this pass runs
            		// is picked up on the next pass instead of being lost.
            		ms_showNotifyChanged = false;
            		// Only here does the live setting reach m_bShowNotify; changing ms_showNotify
            		// without also setting the change flag has no effect on the notification.
            		m_bShowNotify = ms_showNotify;
            		
            		// Cancels only when a notification is actually posted, so repeated passes with
            		// notifications off make no extra cancel calls.
            		if( ! m_bShowNotify && ! m_bDeleteNotify ){
                		mNM.cancel(PERCENT_NOTIFICATIONS);
                		m_bDeleteNotify = true;
            		}
            		
            		if( m_bShowNotify ){
    			    	// Reposts with the current m_batteryLevel. Because the id is the same, it
    			    	// replaces the previous notification instead of adding one.
    			    	showNotification();
            		}
            	}
            	
	            // While the condition is closed, block returns false after 2000 ms and the loop
	            // continues. Once onDestroy opens it, block returns true at once and the shutdown
	            // branch runs.
	            if( mCondition.block(2000) ){
	            	mNM.cancel(PERCENT_NOTIFICATIONS);
	            	m_bDeleteNotify = true;
	            	// Asks the outer service to stop after the notification is cleared; break then
	            	// ends the thread.
	            	BatteryService.this.stopSelf();
	            	break;
	            }
            }
        }
    };
    
    /**
     * Assigned in onCreate before the worker thread starts, and used from both the main thread and
     * the worker thread.
     */
    private NotificationManager mNM;
    /**
     * Shared shutdown signal: closed from onCreate on, opened only by onDestroy, and waited on by
     * the worker loop.
     */
    private ConditionVariable mCondition;
    /**
     * Registered in onCreate, unregistered in onDestroy.
     */
    private BroadcastReceiver batteryLevelReceiver, powerConnectedReceiver, powerDisconnectedReceiver;


    

    /**
     * Show a notification while this service is running.
     */
    private void showNotification() {
        // No notification is built until the first battery reading, so m_bDeleteNotify stays true
        // until then.
        if( m_batteryLevel != -1 ){
        	// Marked as posted so that later passes with notifications off will cancel it.
        	m_bDeleteNotify = false;
        	
        	// The icon follows the percent; for example, level 42 uses b42.
        	int iResId = GetIconResId(m_batteryLevel);

            // The content text is the numeric percent followed by a fixed suffix literal.
            CharSequence text = m_batteryLevel + " \ud37c\uc13c\ud2b8";

            // Set the icon and timestamp
            Notification notification = new Notification(iResId, null, System.currentTimeMillis());

            // The PendingIntent to launch our activity if the user selects this notification
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
            		new Intent(this, ConfigActivity.class), 0);
            if( contentIntent != null ){
	            // Set the info for the views that show in the notification panel.
	            notification.setLatestEventInfo(this, getText(R.string.service_title),
	                           text, contentIntent);
	
	            // Send the notification.
	            // We use a layout id because it is a unique number.  We use it later to cancel.
	            mNM.notify(PERCENT_NOTIFICATIONS, notification);
            }
        }
    }

    /**
     * Binding returns mBinder, which declares no calls of its own beyond Binder's defaults.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
    /**
     * Binder subclass whose onTransact only delegates to Binder's default implementation, so no
     * custom transaction codes are handled.
     */
    private final IBinder mBinder = new Binder() {
            @Override
    		protected boolean onTransact(int code, Parcel data, Parcel reply,
    				int flags) throws RemoteException {
    			return super.onTransact(code, data, reply, flags);
    		}
    };
    
    public void onAccuracyChanged(int sensor, int accuracy) {
    }
    
    /**
     * Builds the battery-changed receiver and registers it. It must run before onDestroy, which
     * unregisters the field without checking it.
     */
    private void registerBatteryReceiver(){
        // Kept in a field so that onDestroy can unregister it.
        batteryLevelReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
            	// Runs on the main thread for every battery-changed broadcast, including the
            	// sticky one delivered at registration.
            	int iNewPercent = GetBatteryPercent(context, intent);
        		
            	// The first delivery always counts as a change, because m_batteryLevel starts at
            	// -1 and the computed percent is never -1.
            	if( iNewPercent != m_batteryLevel ){
            		m_battery_level_changed = true;
            		// let the worker thread refresh the notification
            		ms_showNotifyChanged = true;
            	}
            	
            	// Stored only after the comparison, so the test above sees the previous value.
            	m_batteryLevel = iNewPercent;
				// The plug state is refreshed from every battery broadcast, overriding whatever
				// the connect and disconnect receivers last set.
				m_power_connected = GetPlugged(context, intent);
            	
            	// Example: the percent stays at 64, widget 1 is activated and there is no force
            	// flag, so there is no redraw. With ms_widget1ForceRefresh true, it redraws at 64
            	// even if widget 1 is not activated.
            	if( (ms_widget1Activated && m_battery_level_changed) || ms_widget1ForceRefresh ){
                	RefreshAppwidget(m_batteryLevel, m_power_connected, context);
                }
            	if( (ms_widget2Activated && m_battery_level_changed) || ms_widget2ForceRefresh ){
                	RefreshAppwidget2(m_batteryLevel, m_power_connected, context);
                }

            	// The force flags and the change flag are reset after every broadcast, whether or
            	// not a redraw happened, so a force request covers exactly one broadcast.
            	ms_widget1ForceRefresh = false;
            	ms_widget2ForceRefresh = false;
            	m_battery_level_changed = false;
            }};
        // ACTION_BATTERY_CHANGED reaches only receivers registered in code, which is why it is
        // registered here in the service.
        IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        if (null != batteryLevelReceiver && null != batteryLevelFilter)
            registerReceiver(batteryLevelReceiver, batteryLevelFilter);
    }
    
	/**
	 * Registers two receivers that update m_power_connected as soon as a charger event arrives,
	 * without waiting for the next battery broadcast.
	 */
	private void registerPowerReceivers() {
        powerConnectedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
				// Redraws every activated widget with the stored level even if it has not changed;
				// the force flags are neither read nor cleared here. Before the first battery
				// reading the level is -1, so both refresh methods return early.
				m_power_connected = true;

            	if( ms_widget1Activated )
                	RefreshAppwidget(m_batteryLevel, m_power_connected, context);
				if( ms_widget2Activated )
                	RefreshAppwidget2(m_batteryLevel, m_power_connected, context);
            }
        };
        // Connect and disconnect are separate actions, so each charger event reaches only one of
        // the two receivers.
        IntentFilter powerConnectedFilter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        if(null != powerConnectedReceiver && null != powerConnectedFilter)
        	registerReceiver(powerConnectedReceiver, powerConnectedFilter);

        powerDisconnectedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            	// Mirror of the connect receiver: it clears the plug flag and redraws, which hides
            	// image_d through the connectFlag branch of each refresh method.
            	m_power_connected = false;

            	if( ms_widget1Activated )
                	RefreshAppwidget(m_batteryLevel, m_power_connected, context);
				if( ms_widget2Activated )
                	RefreshAppwidget2(m_batteryLevel, m_power_connected, context);
            }
        };
        IntentFilter powerDisconnectedFilter = new IntentFilter(Intent.ACTION_POWER_DISCONNECTED);
        if(null != powerDisconnectedReceiver && null != powerDisconnectedFilter)
        	registerReceiver(powerDisconnectedReceiver, powerDisconnectedFilter);
	}    
}
