/*
 * Loads a native ad laid out as a compact banner from ads_google_native_banner and shows it in a
 * container. showNativeBanner resets the retry flag and requests the primary unit.
 * loadNativeBanner retries once with the backup unit when a load fails. On success it hides the
 * card view and calls populateNativeBanner, which binds the media, body and call-to-action views
 * and replaces the container's children.
 */
package app.ads.loader;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velsarix.HDvideoplayer.audioplayer.R;
import app.player.shared.base.settings.AppSettings;

public class NativeBannerAds extends Activity {
    /**
     * Shared by all native-banner loads; only showNativeBanner clears it, so each call allows one
     * backup request.
     */
    public static boolean nativeBannerRetried = false;

    public static void loadNativeBanner(Activity activity, FrameLayout frameLayout, LinearLayout linearLayout, CardView cardView, String gAdUnitId) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, gAdUnitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            public void onNativeAdLoaded(NativeAd nativeAd) {
                try {
                    // The card view is hidden before rendering, so it stays hidden even if
                    // populateNativeBanner throws and the exception is only printed.
                    cardView.setVisibility(View.INVISIBLE);
                    populateNativeBanner(activity, nativeAd, frameLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A second failure, from the backup unit, finds the flag set and stops, leaving
                // the screen as it was.
                if (!nativeBannerRetried) {
                    nativeBannerRetried = true;
                    loadNativeBanner(activity, frameLayout, linearLayout, cardView, AppSettings.nativeBannerExtraUnitId);
                }
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    public static void showNativeBanner(Activity activity, FrameLayout frameLayout, LinearLayout linearLayout,CardView cardView) {
        com.facebook.ads.NativeAd fb_native_ad = new com.facebook.ads.NativeAd(activity, "--CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
        nativeBannerRetried = false;
        loadNativeBanner(activity, frameLayout, linearLayout,cardView,AppSettings.nativeBannerUnitId);
    }

    public static void populateNativeBanner(Activity context, NativeAd ad, FrameLayout frameLayout) {
        View inflate = context.getLayoutInflater().inflate(R.layout.ads_google_native_banner, null);
        NativeAdView nativeAdView = (NativeAdView) inflate.findViewById(R.id.gl_native_banner_ad_unified_view);
        MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.gl_native_banner_ad_media_view);
        nativeAdView.setMediaView(mediaView);
        // CENTER_CROP fills the media view and crops the overflow rather than letterboxing.
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        mediaView.setMediaContent(ad.getMediaContent());
        TextView bodyView = (TextView) nativeAdView.findViewById(R.id.gl_native_banner_ad_body);
        TextView ctaView = (TextView) nativeAdView.findViewById(R.id.gl_native_banner_ad_call_to_action);
        nativeAdView.setBodyView(bodyView);
        nativeAdView.setCallToActionView(ctaView);
        ((TextView) nativeAdView.getBodyView()).setText(ad.getBody());
        ((TextView) nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
        // Attached after the asset views are registered; the container's previous children are
        // then dropped.
        nativeAdView.setNativeAd(ad);
        frameLayout.removeAllViews();
        frameLayout.addView(inflate);
    }
}
