package com.velsarix.HDvideoplayer.audioplayer.Data;

import k.Call;
import k.t.Field;
import k.t.FormUrlEncoded;
import k.t.POST;

public interface APIInterface {

    @FormUrlEncoded
    @POST("console/api/api.php")
    Call<AppList> doGetAppList(@Field("account_name") String account_name);



}
