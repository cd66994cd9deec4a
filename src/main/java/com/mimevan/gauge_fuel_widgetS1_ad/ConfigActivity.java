/*
 * Configuration screen with a banner ad and three buttons: two turn the battery notification on or
 * off, the third opens the system battery usage screen. The on and off buttons first write the
 * choice to a private file through SaveCheck, then set BatteryService.ms_showNotify and raise
 * ms_showNotifyChanged so the change is seen as new. The static helpers store three booleans as
 * the text "1" or "0" in the private files show_notify.txt, activated_1.txt and activated_2.txt.
 * The two widget providers write the activation files, and the matching loaders read them back.
 * Showing the screen also starts BatteryService.
 */
package com.mimevan.gauge_fuel_widgetS1_ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ConfigActivity extends Activity 
{
    /**
     * Ad unit identifier passed to the AdView that ActivateAdView builds.
     */
    private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    /**
     * Banner currently attached to the ad_layer layout, or null when there is none; ActivateAdView
     * replaces it and onDestroy releases it.
     */
    AdView m_adView = null;  

   ////////////////////////////////////////////////////////////////
    // listener
    ///////////////////////////////////////////////////////////////
    private View.OnClickListener m_startListener = new View.OnClickListener() 
    {
        @Override
        public void onClick(final View v) 
        {
            try
            {
                // The choice is written to the file before the static flags change, so the saved
                // state and the in-memory state agree once the block finishes.
                SaveCheck(ConfigActivity.this, true);
            	BatteryService.ms_showNotify = true;
            	BatteryService.ms_showNotifyChanged = true;
            }
            catch (final SecurityException e)
            {
                // Ignore security exception
            }
        }
    };

    // Stop notification button
    private View.OnClickListener m_stopListener = new View.OnClickListener() 
    {
        @Override
        public void onClick(final View v) 
        {
            try
            {
                // Same order as the start button, storing "0" and clearing ms_showNotify, while
                // still raising the changed flag.
                SaveCheck(ConfigActivity.this, false);
            	BatteryService.ms_showNotify = false;
            	BatteryService.ms_showNotifyChanged = true;
            }
            catch (final SecurityException e)
            {
                // Ignore security exception
            }
        }
    };

    // Battery info
    private View.OnClickListener m_goto_batt_info_listener = new View.OnClickListener() 
    {
        @Override
        public void onClick(final View v) 
        {
			// Opens the system's battery usage summary through its standard intent action.
			Intent intentBatteryUsage = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);        
			startActivity(intentBatteryUsage);
        }
    };

    
    ///////////////////////////////////////////////////////////////
    // method onCreate
    ///////////////////////////////////////////////////////////////
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Setup content and callback listeners
        setContentView(R.layout.config);

        // The banner is set up before the buttons are wired; it needs the layout inflated by
        // setContentView.
        ActivateAdView();
       
        // Setup start notification button listener
        final Button startButton = findViewById(R.id.notifyStart);
        startButton.setOnClickListener(m_startListener);

        // Setup stop notification button listener
        final Button stopButton = findViewById(R.id.notifyStop);
        stopButton.setOnClickListener(m_stopListener);

        // Setup open battery info button listener
        final Button infoButton = findViewById(R.id.goto_batt_info);
        infoButton.setOnClickListener(m_goto_batt_info_listener);

        // When the notification is already on, raising the changed flag makes the service started
        // below treat that state as new.
        if (BatteryService.ms_showNotify)
        	BatteryService.ms_showNotifyChanged = true;
        
        // Start service when configuration screen is shown
        final Intent intent = new Intent(this, BatteryService.class);
        // Runs every time the screen is created; if the service is already running, this only
        // delivers another start request to it.
        startService(intent);
    }

    @Override
    public void onBackPressed() 
    {
        super.onBackPressed();  
        return;
    }

    /////////////////////////////////////////////////////////////////////
    //
    // Check if the notification is to be shown
    //
    ////////////////////////////////////////////////////////////////////
    public static boolean CheckShowNotify(Context context)
    {
        // Reads show_notify.txt and returns false only when the file contains something other than
        // exactly "1". A missing file, an empty file or any read error leaves the default true, so
        // the notification is on until the user turns it off.
        FileInputStream fis;
        byte[] data = null;
        int numChar;
        boolean  bReturned = true;
        boolean  bError = false;
        String  szTemp;

        try
        {
            // open file
            fis = context.openFileInput("show_notify.txt");

            // allocate buffer
            data = new byte[fis.available()];

            // available() is taken as the file length; for the one-character file SaveCheck
            // writes, this is 1. A result of 0 keeps the default.
            numChar = fis.available() ;

            // read buffer from input stream
            if (numChar == 0)
            {
                // default is "notify on"
            	bError = true;
            }
            else
            {
                while(fis.read(data) != -1);
                fis.close();
            }
        }
        catch (Exception e)
        {
            // default is "notify on"
            bError = true;
        }
        
        if (!bError)
        {
            // convert buffer to string
            szTemp = new String(data);
            // The match is exact. "1" gives true, while "0" or anything else, such as "1" followed
            // by a newline, gives false.
            if ((szTemp.contentEquals("1")))
            {
                bReturned = true;
            }
            else
            {
                bReturned = false;
            }
        }
        
        return bReturned;
    }


    ////////////////////////////////////////////////////////////////////////////
    //
    // Save whether the notification is to be shown
    //
    ////////////////////////////////////////////////////////////////////////////
    public static void SaveCheck(Context context, boolean bChecked)
    {
        try
        {
            // MODE_PRIVATE replaces any earlier content, so the file always holds the single
            // character from the latest call. Any write failure is swallowed, and the caller gets
            // no error.
            FileOutputStream fos;
            String szTemp;


            // Open file
            fos = context.openFileOutput("show_notify.txt", MODE_PRIVATE);

            if (bChecked)
            {
                szTemp = "1";
            }
            else
            {
                szTemp = "0";
            }

            fos.write(szTemp.getBytes());
            fos.close();
        }
        catch (Exception e)
        {
        }
    }


    /**
     * Same read pattern as CheckShowNotify, but for activated_1.txt and with a default of false. A
     * missing, empty or unreadable file therefore counts as not activated, and only the exact text
     * "1" gives true.
     */
    public static boolean load_activated_1(Context context)
    {
        FileInputStream fis;
        byte[] data = null;
        int numChar;
        boolean  bReturned = false;
        boolean  bError = false;
        String  szTemp;

        try
        {
            // open file
            fis = context.openFileInput("activated_1.txt");

            // allocate buffer
            data = new byte[fis.available()];

            numChar = fis.available() ;

            // read buffer from input stream
            if (numChar == 0)
            {
                // default is "not activated"
            	bError = true;
            }
            else
            {
                while(fis.read(data) != -1);
                fis.close();
            }
        }
        catch (Exception e)
        {
            // default is "not activated"
            bError = true;
        }
        
        if (!bError)
        {
            // convert buffer to string
            szTemp = new String(data);
            if ((szTemp.contentEquals("1")))
            {
                bReturned = true;
            }
            else
            {
                bReturned = false;
            }
        }
        
        return bReturned;
    }

    /**
     * Twin of load_activated_1 for activated_2.txt, with the same false default and the same exact
     * "1" match.
     */
    public static boolean load_activated_2(Context context)
    {
        FileInputStream fis;
        byte[] data = null;
        int numChar;
        boolean  bReturned = false;
        boolean  bError = false;
        String  szTemp;

        try
        {
            // open file
            fis = context.openFileInput("activated_2.txt");

            // allocate buffer
            data = new byte[fis.available()];

            numChar = fis.available() ;

            // read buffer from input stream
            if (numChar == 0)
            {
                // default is "not activated"
            	bError = true;
            }
            else
            {
                while(fis.read(data) != -1);
                fis.close();
            }
        }
        catch (Exception e)
        {
            // default is "not activated"
            bError = true;
        }
        
        if (!bError)
        {
            // convert buffer to string
            szTemp = new String(data);
            if ((szTemp.contentEquals("1")))
            {
                bReturned = true;
            }
            else
            {
                bReturned = false;
            }
        }
        
        return bReturned;
    }

    /**
     * BatteryProvider calls this with true in onUpdate and with false in onDisabled. The file
     * therefore follows the first widget's active state across restarts.
     */
    public static void save_activated_1(Context context, boolean bActivated)
    {
        try
        {
            FileOutputStream fos;
            String szTemp;


            // Open file
            fos = context.openFileOutput("activated_1.txt", MODE_PRIVATE);

            if (bActivated)
            {
                szTemp = "1";
            }
            else
            {
                szTemp = "0";
            }

            fos.write(szTemp.getBytes());
            fos.close();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * BatteryProvider2 calls this with true in onUpdate and with false in onDisabled, mirroring
     * save_activated_1 for the second widget.
     */
    public static void save_activated_2(Context context, boolean bActivated)
    {
        try
        {
            FileOutputStream fos;
            String szTemp;


            // Open file
            fos = context.openFileOutput("activated_2.txt", MODE_PRIVATE);

            if (bActivated)
            {
                szTemp = "1";
            }
            else
            {
                szTemp = "0";
            }

            fos.write(szTemp.getBytes());
            fos.close();
        }
        catch (Exception e)
        {
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // On application destroy
    //
    ////////////////////////////////////////////////////////////////////////////
    @Override
    public void onDestroy()
    {
        // The banner is released before the activity is destroyed. The null check covers the case
        // where no ad view was ever created.
        if (m_adView != null)
        {
            m_adView.destroy();
        }
        super.onDestroy();
    }

	void ActivateAdView()
	{
        LinearLayout my_layout = findViewById(R.id.ad_layer);        
        
		// A banner left from an earlier call is removed from the layout and destroyed first. This
		// keeps at most one AdView in ad_layer. On the call from onCreate the field is still null,
		// so this branch is skipped.
		if (m_adView != null)
		{
	        my_layout.removeView(m_adView);
            m_adView.destroy();
            m_adView = null;
		}
		
		// After the block above, m_adView is always null here, so each call builds, attaches and
		// loads a fresh banner.
		if (m_adView == null)
		{
	        // Create the adView.
	        m_adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
	        
	        // Add the adView to the layout
	        my_layout.addView(m_adView);
	        
	        // Initiate a generic request to load it with an ad.
	        m_adView.loadAd(new AdRequest());
		}
	}

}
