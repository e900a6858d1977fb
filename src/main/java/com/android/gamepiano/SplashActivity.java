/*
 * Splash screen that prepares ads and consent, then opens MainActivity after a fixed delay.
 * onCreate may start a Volley fetch of remote ad settings, then initializes the StartApp SDK,
 * requests consent information through the User Messaging Platform and starts a seven-second
 * timer. The fetch, the consent update and the form load all finish later in callbacks, and the
 * timer waits for none of them. The fetch writes its results into the static fields of AppConfig.
 */
package com.android.gamepiano;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.beenuangdevs.musicgame.pianotiles.bts.R;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    private ConsentInformation consentInformation;
    private ConsentForm consentForm;

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) SplashActivity.this.getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and the check treats
        // that as offline.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable());
    }

    private void fetchAds() {
        // Both the success and the error listener dismiss the dialog, so it closes whatever the
        // request's outcome.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        StringRequest request = new StringRequest(Request.Method.GET, AppConfig.adSettingsUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jobject = new JSONObject(response);
                    // A missing "Ads" key, or an "Ads" value that is not an array, throws
                    // JSONException. That is caught below, and AppConfig is left unchanged.
                    JSONArray jarray = jobject.getJSONArray("Ads");

                    // Each element overwrites the same fields, so the last one wins. With two
                    // objects, the second object's ids remain; with an empty array, the defaults
                    // stay.
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);
                        // getString throws when a key is absent. The loop then stops, but fields
                        // assigned before that point keep their new values.
                        AppConfig.adSettings = object.getString("pengaturan_iklan");
                        AppConfig.bannerAdId = object.getString("admob_banner");
                        AppConfig.interstitialAdId = object.getString("admob_inter");
                        AppConfig.nativeAdId = object.getString("admob_native");
                        AppConfig.rewardedAdId = object.getString("admob_reward");
                        AppConfig.openAdId = object.getString("admob_openads");
                        AppConfig.appodealAppKey = object.getString("appodeal_app_key");
                        AppConfig.startAppId = object.getString("startappid");
                        Log.d("JSON", "Openad " + AppConfig.openAdId);
                        Log.d("JSON", "Native " + AppConfig.nativeAdId);

                    }
                } catch (JSONException e) {
                    Log.e("JSON", "Json Exec => " + e.getMessage());
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Request errors close the dialog and are logged, and AppConfig keeps its defaults.
                progressDialog.dismiss();
                Log.e("JSON", "Voley error => " + error.getMessage());
            }
        });
        // Each call builds a new request queue. Volley delivers the response later on the main
        // thread.
        Volley.newRequestQueue(SplashActivity.this).add(request);
    }

    public void loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(this, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
            @Override
            public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                // The loaded form is kept in the field. A load failure does nothing and leaves the
                // field as it was.
                SplashActivity.this.consentForm = consentForm;

            }
        }, new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
            @Override
            public void onConsentFormLoadFailure(FormError formError) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //Call Volley Ads
        if (isNetworkAvailable()) {
            // Only the exact string "1" turns the remote fetch on. AppConfig.adSettingsUrl must then
            // hold the JSON URL.
            if (AppConfig.useRemoteAdSettings.equals("1")) {
                fetchAds();
            }
        }

        // Start App ID Initialize
        StartAppSDK.init(this, AppConfig.startAppId, false);
        // fetchAds is asynchronous, so the init above uses the AppConfig.startAppId set at startup,
        // not the fetched one.
        StartAppAd.disableSplash();

        // Request consent information
        // The consent information object
         consentInformation = UserMessagingPlatform.getConsentInformation(this);

         ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation.requestConsentInfoUpdate(this, params, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                // A form is loaded only when the update succeeds and reports one available. An
                // update failure does nothing.
                if (consentInformation.isConsentFormAvailable()) {
                    loadConsentForm();
                }
            }
        }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public void onConsentInfoUpdateFailure(FormError formError) {
            }
        });



        // Fires once after 7000 ms, and the 1000 ms ticks do nothing. Example: if onCreate runs at
        // time 0, MainActivity starts at about 7 s, whether or not the fetch or the consent calls
        // have returned.
        new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                startActivity(intent);
            }
        }.start();
    }
}
