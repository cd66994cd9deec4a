package com.mimevan.gauge_fuel_widgetS1_ad;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

////////////////////////////////////////////////////////////////////////////
//
// Class: BatteryProvider2
//
// Description: provider of the second battery widget
//
////////////////////////////////////////////////////////////////////////////

public class BatteryProvider2 extends AppWidgetProvider
{
    /////////////////////////////////////////////////////////////////
    // method onUpdate
    /////////////////////////////////////////////////////////////////
    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds)
    {
        // Mark the widget as active and flag the service to redraw it
        // on its next update even if nothing else changes
        BatteryService.ms_widget2Activated = true;
    	BatteryService.ms_widget2ForceRefresh = true;
    	BatteryService.ms_showNotifyChanged = true;
    	// Persisted to activated_2.txt so load_activated_2 can restore the flag; the static field
    	// alone does not outlive the process.
    	ConfigActivity.save_activated_2(context,true);

        // Start the widget update service
        final Intent intent = new Intent(context, BatteryService.class);
        context.startService(intent);
    }

    /**
     * Nothing to do per instance; shutdown is handled in onDisabled, which runs once the last
     * instance of this widget is removed.
     */
    @Override
    public void onDeleted(final Context context, final int[] appWidgetIds)
    {
    }

    /////////////////////////////////////////////////////////////////
    // method onDisabled
    /////////////////////////////////////////////////////////////////
    @Override
    public void onDisabled(final Context context)
    {
        // No more instances of this widget - stop the service
        // if the other widget is not active either
    	BatteryService.ms_widget2Activated = false;
    	ConfigActivity.save_activated_2(context,false);

    	// The first test is always true after the assignment above, so the service stops only when
    	// widget 1 is inactive as well.
    	if (!BatteryService.ms_widget2Activated  &&  !BatteryService.ms_widget1Activated)
    	{
    		final Intent intent = new Intent(context, BatteryService.class);
    		context.stopService(intent);
    	}
    }
}
