/*
 * Retrofit callback for the ad-config request. On HTTP 200 it sets configLoaded, reads the body,
 * decrypts the "response" field with CryptoUtils and hands the plain text to
 * AdsKeyLoader.parseConfig. Any other status, or a transport failure, cancels the timer and
 * reports analytics events that carry the elapsed seconds.
 */
package app.adskey;

import com.yandex.metrica.YandexMetrica;

import app.crypto.CryptoUtils;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class KeyCallback implements Callback<ResponseBody> {
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Only exactly 200 counts as success; any other status, including other 2xx codes, goes to
        // the else branch.
        if (response.raw().code() == 200) {
            YandexMetrica.reportEvent("GETADSKEY_LOADDATA_SUCESS");
            AdsKeyLoader.configLoaded = true;
            ResponseBody body = response.body();
            try {
                // string() reads the whole body in one go.
                String dataResponse = body.string();
                JSONObject jSONObject = new JSONObject(dataResponse);
                // The "response" field holds the encrypted config
                AdsKeyLoader.parseConfig(CryptoUtils.decrypt(jSONObject.getString("response"), "YOUR_DECRYPTION_KEY"));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            } catch (InvalidKeySpecException e3) {
                e3.printStackTrace();
            } catch (NoSuchAlgorithmException e4) {
                e4.printStackTrace();
            } catch (BadPaddingException e5) {
                e5.printStackTrace();
            } catch (InvalidKeyException e6) {
                e6.printStackTrace();
            } catch (InvalidAlgorithmParameterException e7) {
                e7.printStackTrace();
            } catch (NoSuchPaddingException e8) {
                e8.printStackTrace();
            } catch (IllegalBlockSizeException e9) {
                e9.printStackTrace();
            }

        } else {
            // Cancelling first removes the ticker, so the seconds reported below no longer change.
            AdsKeyLoader.cancelTimer();
            YandexMetrica.reportEvent("GETADSKEY_LOADDATA_NOTFOUND");
            YandexMetrica.reportEvent(new StringBuilder("GETADSKEY_DATA_NOTFOUND_TIME_").append(AdsKeyLoader.elapsedSeconds).toString());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        AdsKeyLoader.cancelTimer();
        YandexMetrica.reportEvent("GETADSKEY_LOADDATA_ONFAIL");
        YandexMetrica.reportEvent(new StringBuilder("GETADSKEY_LOADDATA_FAIL_TIME_").append(AdsKeyLoader.elapsedSeconds).toString());
        // Marks the call as cancelled after the failure has been reported.
        call.cancel();
    }
}
