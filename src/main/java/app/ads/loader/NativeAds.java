/*
 * Requests a native ad and renders it into a container from the ads_google_native layout.
 * showNativeCarousel sizes a spacer from the screen height, resets the retry flag and loads the
 * primary unit. loadNativeAd retries once with the backup unit on failure. On success it hides the
 * card view and passes the ad to populateNativeAd, which binds the assets and replaces the
 * container's children. On a second failure nothing changes on screen.
 */
package app.ads.loader;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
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

public class NativeAds extends Activity {
    /**
     * Shared by all native loads; it is set on the first failure so the backup request goes out
     * once, and only showNativeCarousel resets it.
     */
    public static boolean nativeRetried = false;

    public static void loadNativeAd(Activity activity, FrameLayout frameLayout, LinearLayout linearLayout, CardView cardView, String gAdUnitId) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, gAdUnitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Any exception while rendering is printed and swallowed; the card view is already
                // hidden by then, and the container stays unchanged if the exception comes before
                // the new view is added.
                try {
                    cardView.setVisibility(View.INVISIBLE);
                    populateNativeAd(activity, frameLayout, nativeAd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.withAdListener(new AdListener() {
        @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failure of the backup request finds the flag set and ends the chain, so at
                // most two requests go out per showNativeCarousel call.
                if (!nativeRetried) {
                    nativeRetried = true;
                    loadNativeAd(activity, frameLayout, linearLayout, cardView, AppSettings.nativeExtraUnitId);
                }
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    public static void showNativeCarousel(Activity activity, FrameLayout frameLayout, LinearLayout linearLayout, Space space, CardView cardView) {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Stored globally because populateNativeAd reads it later for the media view height, so
        // this must run before an ad is populated.
        AppSettings.screenHeight= displayMetrics.heightPixels;
        ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
        // One fifth of the screen height, e.g. 1920 px gives 384.
        layoutParams.height = (int) (AppSettings.screenHeight / 5.0f);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        space.setLayoutParams(layoutParams);
        com.facebook.ads.NativeAd fb_native_ad = new com.facebook.ads.NativeAd(activity, "--CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
        nativeRetried = false;
        loadNativeAd(activity, frameLayout, linearLayout,cardView,AppSettings.nativeUnitId);
    }

    public static void populateNativeAd(Activity context, FrameLayout frameLayout, NativeAd nativeAd) {
        View inflate = context.getLayoutInflater().inflate(R.layout.ads_google_native, null);
        NativeAdView nativeAdView = (NativeAdView) inflate.findViewById(R.id.gl_native_ad_unified_view);
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.gl_native_ad_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.gl_native_ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.gl_native_ad_body));
        MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.gl_native_ad_media_view);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // Matches the spacer height computed in showNativeCarousel.
        layoutParams.height = (int) (AppSettings.screenHeight / 5.0f);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(layoutParams);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.gl_native_ad_call_to_action));
        // A missing icon collapses its view with GONE, while a missing body or call to action
        // below uses INVISIBLE and keeps its space.
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // The ad is attached only after every asset view is registered and filled, and the
        // inflated tree then replaces anything already in the container.
        nativeAdView.setNativeAd(nativeAd);
        frameLayout.removeAllViews();
        frameLayout.addView(inflate);
    }
}
