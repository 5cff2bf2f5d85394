/*
 * Acts as the startup gate: onCreate tracks an install timestamp in shared preferences, may set
 * AppConfig.installDelayPassed and empty the ad content rating, then fetches a JSON configuration
 * with Volley from the URL in AppConfig.decryptedSecret. The response is keyed by this app's
 * package name; each entry can raise one of two blocking update dialogs and is stored as app id,
 * banner id and interstitial id preferences. MainActivity opens only when no entry asked for an
 * update, while any network or parse failure shows a dialog offering to retry the request or exit
 * the process.
 */
package com.ralvidor.unblockwebsite.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.google.gson.Gson;
import com.ralvidor.unblockwebsite.util.AppConfig;
import com.ralvidor.unblockwebsite.util.myVolley;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Set to true when an entry shows an update dialog, which keeps MainActivity from opening;
     * nothing in this class sets it back to false.
     */
    boolean updateAvailable;
    /**
     * One editor shared by onCreate and the response handler; each put is followed by apply, which
     * writes the change asynchronously.
     */
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    Gson gson;

    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void showRetryDialog() {
        AlertDialog create = new AlertDialog.Builder(this).create();
        create.setMessage("Error while trying to download server data, retry?");
        // Not cancelable, so back and taps outside do nothing and the user must pick Retry or
        // Exit.
        create.setCancelable(false);
        create.setButton(DialogInterface.BUTTON_POSITIVE, "Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Retry builds and queues a fresh request through fetchServerData; each further
                // failure shows a new dialog.
                fetchServerData();
            }
        });
        create.setButton(DialogInterface.BUTTON_NEGATIVE, "Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // System.exit ends the whole process rather than only finishing this activity.
                System.exit(0);
            }
        });
        // A dialog shown for an activity that is finishing can fail with a BadTokenException, so
        // it is skipped in that state.
        if (!isFinishing()) {
            create.show();
        }
    }

    private void fetchServerData() {
        Request<JSONObject> jsonObjReq;
        jsonObjReq = new JsonObjectRequest(Request.Method.GET, AppConfig.decryptedSecret, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // optJSONArray returns null when the response has no array under this
                            // package name; the loop is then skipped and MainActivity opens
                            // directly.
                            JSONArray array = response.optJSONArray(getPackageName());

                            if (array != null) {
                                // Every entry is handled in full, so with several entries later
                                // ones overwrite the stored ad preferences and can show further
                                // dialogs.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);


                                    // A missing key throws JSONException, and the catch below
                                    // offers the retry dialog.
                                    final String newPackage = object.getString("new_package");
                                    // A non-empty new_package that differs from the fixed package
                                    // name sends the user to that other package's listing; an
                                    // empty or equal value falls through to the version check
                                    // below.
                                    if (!newPackage.equals("com.japan.vpn.master.free.factory") && newPackage.length() >= 1) {
                                        updateAvailable = true;
                                        AlertDialog create = new AlertDialog.Builder(SplashActivity.this).create();
                                        create.setMessage("There is an updated version of this app, download now?");
                                        create.setCancelable(false);
                                        create.setButton(DialogInterface.BUTTON_POSITIVE, "Update", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                try {
                                                    // The market: scheme needs an app that handles it;
                                                    // when none does, ActivityNotFoundException is
                                                    // caught and the web listing is opened instead.
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + newPackage)));
                                                } catch (ActivityNotFoundException anfe) {
                                                    anfe.printStackTrace();
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + newPackage)));
                                                }
                                                // Exits right after starting the store intent, so
                                                // this launch never reaches MainActivity.
                                                System.exit(0);

                                            }
                                        });
                                        create.setButton(DialogInterface.BUTTON_NEGATIVE, "Exit", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                System.exit(0);
                                            }
                                        });
                                        if (!isFinishing()) {
                                            create.show();
                                        }
                                    } else
                                    if (Integer.parseInt(object.getString("new_version")) > 5) {
                                        updateAvailable = true;
                                        AlertDialog create = new AlertDialog.Builder(SplashActivity.this).create();

                                        create.setMessage("There is an updated version of this app, get the latest version now?");
                                        create.setCancelable(false);
                                        create.setButton(DialogInterface.BUTTON_POSITIVE, "Update", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                try {
                                                    // Unlike the dialog above, this one links to the
                                                    // current package's own listing.
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                                                } catch (ActivityNotFoundException anfe) {
                                                    anfe.printStackTrace();
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                                                }
                                                System.exit(0);

                                            }
                                        });
                                        create.setButton(DialogInterface.BUTTON_NEGATIVE, "Exit", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                System.exit(0);
                                            }
                                        });
                                        if (!isFinishing()) {
                                            create.show();
                                        }
                                    }
                                    // Storing continues even when an update dialog was shown, so
                                    // these preferences are written before the user answers it.
                                    prefsEditor.putString("preferences_ad_id", object.getString("app_id")).apply();

                                    String bannerIds = object.getString("banner_id");
                                    List<String> banners = new ArrayList<>();
                                    // Semicolon-separated ids become a list: "a;b" gives ["a","b"]
                                    // and "a" gives ["a"]; String.split drops trailing empty
                                    // strings, so "a;" also gives ["a"].
                                    if (bannerIds.contains(";")) {
                                        banners.addAll(Arrays.asList(bannerIds.split(";")));
                                    } else {
                                        banners.add(bannerIds);
                                    }
                                    // Saved as a Gson JSON array text such as ["a","b"], not as
                                    // the raw semicolon string.
                                    String bannerData = gson.toJson(banners);
                                    prefsEditor.putString("preferences_banner_id", bannerData).apply();

                                    String interstitialIds = object.getString("interstitial_id");
                                    List<String> interstitials = new ArrayList<>();
                                    if (interstitialIds.contains(";")) {
                                        interstitials.addAll(Arrays.asList(interstitialIds.split(";")));
                                    } else {
                                        interstitials.add(interstitialIds);
                                    }
                                    String interstitialData = gson.toJson(interstitials);
                                    prefsEditor.putString("preferences_interstitial_id", interstitialData).apply();
                                }
                            }
                            // Reached only when the whole array parsed without an exception; if
                            // any update dialog appeared, startup stops here and waits for its
                            // buttons.
                            if (!updateAvailable) {
                                openMainActivity();
                            }

                        } catch (JSONException | NumberFormatException e) {
                            // JSONException covers missing keys or entries that are not objects,
                            // NumberFormatException an unparsable new_version; both lead to the
                            // retry dialog, possibly after some preferences were already written.
                            e.printStackTrace();
                            showRetryDialog();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley delivers network failures, HTTP error statuses and responses that are not
                // valid JSON here.
                showRetryDialog();
            }
        });

        // Turns off Volley's response cache so each launch and each retry asks the server again.
        jsonObjReq.setShouldCache(false);

        // Queue the Volley request
        myVolley.getInstance().addToRequestQueue(jsonObjReq);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();

        gson = new Gson();
        // A stored 0 means no timestamp yet, that is a first launch, so the current time in
        // milliseconds is saved.
        long installTime = prefs.getLong("InstallDate", 0);
        if (installTime < 1) {
            prefsEditor.putLong("InstallDate", System.currentTimeMillis());
            prefsEditor.apply();
        } else {
            // 1927 is the marker written once the delay has passed, so later launches skip the
            // time arithmetic and set the flag directly.
            if (installTime != 1927)
            {
                // Whole minutes since install. For example, 5 minutes sets the flag, while 2
                // minutes does not.
                long minutes = (System.currentTimeMillis() - installTime) / (1000 * 60);
                // Integer division truncates, so 3 minutes 59 seconds counts as 3 and does not
                // pass; only 4 or more whole minutes do.
                if (minutes > 3)
                {
                    // Replacing the timestamp with the marker keeps the decision across later
                    // launches.
                    prefsEditor.putLong("InstallDate", 1927);
                    prefsEditor.apply();
                    AppConfig.installDelayPassed = true;

                }
            }
            else
            {
                AppConfig.installDelayPassed = true;
            }
        }

        if (AppConfig.installDelayPassed)
        {
            // Emptied before fetchServerData and before any later ad request in the process is
            // built, so requests like the one in ServerActivity carry no max_ad_content_rating
            // extra.
            AppConfig.adContentRating = "";
        }
        // Runs on every onCreate, so a recreated activity sends the request again.
        fetchServerData();
    }
}
