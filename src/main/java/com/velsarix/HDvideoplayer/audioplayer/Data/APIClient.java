/*
 * Builds a Retrofit client whose OkHttp layer pulls every response body fully into memory before
 * passing it on, and exposes that body-reading step as a helper. The base URL comes from the
 * moreapps.url system property, falling back to BASE_URL. Replies are parsed with Gson, and
 * callbacks are posted to the main thread.
 */
package com.velsarix.HDvideoplayer.audioplayer.Data;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.nio.charset.Charset;

public class APIClient {

    public static final String BASE_URL = "https://203.0.113.10/";

    /**
     * A new OkHttpClient and Retrofit are built on each call, and nothing is cached between calls.
     */
    public static Retrofit getClient() {

        OkHttpClient client=new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {

                Response response = chain.proceed(chain.request());
                // Buffers the whole response body; the decoded text is not used here.
                APIClient.getResponseString(response);
                return response;
            }
        }) .build();

        // Posting callbacks through a main-looper Handler lets enqueue callbacks update views
        // directly.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("moreapps.url", BASE_URL)).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        return retrofit;
    }

    public static String getResponseString(Response response) throws IOException {
        ResponseBody body = response.body();
        BufferedSource source = body.source();
        try {
            // Requesting Long.MAX_VALUE bytes fills the buffer without consuming it, so the
            // converter still reads the full body.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        Buffer buffer = source.buffer();
        Charset UTF8 = Charset.forName("UTF-8");
        MediaType contentType = body.contentType();
        // With no content type, or one lacking a charset parameter, UTF-8 is used.
        Charset charset = contentType!=null? contentType.charset(UTF8):Charset.forName("UTF-8");

        // Reading from a clone leaves the buffered bytes untouched for the real consumer.
        return charset!=null?buffer.clone().readString(charset):" ";
    }


}
