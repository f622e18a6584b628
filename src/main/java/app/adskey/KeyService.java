/*
 * Retrofit interface that posts a body to get.php, relative to the base URL, and returns the raw
 * response.
 */
package app.adskey;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface KeyService {
    @POST("get.php")
    Call<ResponseBody> fetchKey(@Body RequestBody body);
}
