/*
 * A tap counter whose value lives as a string under the "counter" key in the default
 * SharedPreferences, alongside banner and interstitial ads. Taps on the main layout add one, the
 * minus button subtracts one, and reset writes zero. Every click handler reads the stored value
 * back through loadPreferences rather than trusting the TextView, then writes the result with
 * savePreferences. The lock toggle sets a static flag that blocks adding and subtracting but not
 * resetting. Ads are set up in onCreate, the interstitial appears whenever the activity pauses,
 * and the banner is released in onDestroy.
 */
package com.brameza.ironservice;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    Button resetCounter, removeCount;
    ToggleButton toggleLock;
    TextView tapCounter;
    RelativeLayout relLayout_main;
    /**
     * Written only by the toggle listener and read by the add and subtract handlers; onCreate sets
     * it back to false on every creation.
     */
    public static boolean lock;
    String COUNTER = "counter", LOCK = "lock";
    String LOG = "*******************  MainActivityTapCounter *******************   ";
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this);

        //Setting Ad
        initializeAd(this);


        // Parsed as a double and then truncated because the first-run default is "0.0", which an
        // integer parse would reject; later writes store plain integers such as "3", which parse
        // as 3.0.
        double counterSavedValues = Double.parseDouble(loadPreferences(COUNTER));
        lock = false;
        int counterValues = (int)counterSavedValues;
        tapCounter = findViewById(R.id.tapResult);
        resetCounter = findViewById(R.id.btnReset);
        relLayout_main = findViewById(R.id.relLayout_main);
        removeCount = findViewById(R.id.btnminus);
        toggleLock = findViewById(R.id.toggleLock);

        //Show the loaded value
        tapCounter.setText(String.valueOf(counterValues));


        toggleLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                lock = isChecked;
            }
        });

        //Decreasing counter
        removeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!lock) {
                    // Starts from the stored value, so with "5" saved this shows and saves "4";
                    // nothing stops the count going below zero.
                    double counterSavedValues = Double.parseDouble(loadPreferences(COUNTER));
                    int counterValues = (int) counterSavedValues;
                    counterValues = counterValues - 1;
                    tapCounter.setText(String.valueOf(counterValues));
                    savePreferences(COUNTER, String.valueOf(counterValues));
                    Log.i(LOG, "Decreasing counter value, new value = " + counterValues);
                }
            }
        });


        //Resetting button
        resetCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs even while locked, and the display is refreshed from storage, so "0" parses
                // to 0.0 and shows as 0.
                savePreferences(COUNTER,"0");
                tapCounter.setText(String.valueOf((int)Double.parseDouble(loadPreferences(COUNTER))));
                Log.i(LOG, "Resetting counter...");
            }
        });

        //Adding counter P.S no view on screen
        relLayout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!lock) {
                    // Mirrors the subtract handler with +1, so a stored "0.0" becomes 1 on the
                    // first tap and is saved as "1".
                    double counterSavedValues = Double.parseDouble(loadPreferences(COUNTER));
                    int counterValues = (int) counterSavedValues;
                    counterValues = counterValues + 1;
                    tapCounter.setText(String.valueOf(counterValues));
                    savePreferences(COUNTER, String.valueOf(counterValues));
                    Log.i(LOG, "Increasing counter value, new value = " + counterValues);
                }
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    //calling setting activity
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Opening settings pauses this activity, which also triggers the interstitial in onPause.
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //Saving the last value tapped

    public void savePreferences(String key, String value){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editable = preferences.edit();
        editable.putString(key,value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next loadPreferences call already sees the new value.
        editable.apply();
    }

    //Loading the value tapped
    public String loadPreferences(String key){
        String value;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        value = preferences.getString(key,"");

        // A missing key yields the "" default, so a first read seeds both storage and the return
        // value with "0.0"; callers therefore never receive an empty string to parse.
        if(value == null || value.equals("")){
            savePreferences(key,String.valueOf(0.00000));
            value = String.valueOf(0.00000);
        }

        return value;
    }

    /**
     * The interstitial is requested first; the banner is then added to the slide_ad_view layout,
     * which must exist in activity_main.
     */
    private void initializeAd(Activity activity) {
        // initialize the interstitial ad
        initializeInterstitialAd(activity);

        // show the admob banner ad
        showBannerAd(activity);
    }

    private void initializeInterstitialAd(Activity activity){
        try {
            // interstitial ad
            this.mInterstitialAd = new InterstitialAd(activity);
            this.mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        } catch (Resources.NotFoundException ex){
            ex.getMessage();
        }
    }

    private void showInterstitialAd() {
        // Shows nothing if the ad has not finished loading, so an early pause simply skips it.
        if (this.mInterstitialAd != null && this.mInterstitialAd.isLoaded()) {
            this.mInterstitialAd.show();
        }
    }

    private void showBannerAd(Activity activity){

        final AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        final LinearLayout adContainer = findViewById(R.id.slide_ad_view);
        adContainer.addView(adView);

        adView.loadAd(new AdRequest.Builder().build());
        // Kept so onDestroy can destroy the same view that was added to the layout.
        mAdView = adView;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including when the settings screen opens or the app is sent to the
        // background.
        showInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        // mAdView is assigned during onCreate through initializeAd, so this depends on onCreate
        // having reached that call.
        mAdView.destroy();
        super.onDestroy();
    }

}
