/*
 * Retrofit callback for the top-apps list. On a response with a body, it stores the list in
 * TopAppsActivity's static appList and gives the activity's pager a new adapter over it. Failures
 * are only printed.
 */
package com.velsarix.HDvideoplayer.audioplayer.MoreApp_Ads.activity;

import com.velsarix.HDvideoplayer.audioplayer.Data.AppList;
import com.velsarix.HDvideoplayer.audioplayer.MoreApp_Ads.adapter.TopAppsPagerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppListCallback implements Callback<AppList> {
    public final TopAppsActivity activity;

    public AppListCallback(TopAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AppList> call, Response<AppList> response) {
        // An error response or empty body leaves both the pager and the previous static list
        // untouched.
        if (response.body() == null) {
            return;
        }
        TopAppsActivity.appList = response.body().getDATA();
        // The adapter gets the same list object that was just stored in the static field.
        activity.viewPager.setAdapter(new TopAppsPagerAdapter(activity, TopAppsActivity.appList));
    }

    @Override
    public void onFailure(Call<AppList> call, Throwable t) {
        t.printStackTrace();
    }
}
