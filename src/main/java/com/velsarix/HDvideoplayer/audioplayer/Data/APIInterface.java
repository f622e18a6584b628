/*
 * Declares one Retrofit endpoint that posts an account name as a form field and returns an
 * AppList.
 */
package com.velsarix.HDvideoplayer.audioplayer.Data;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {

    @FormUrlEncoded
    @POST("console/api/api.php")
    Call<AppList> doGetAppList(@Field("account_name") String account_name);



}
