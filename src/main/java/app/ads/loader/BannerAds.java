/*
 * Loads a standard-size banner into a container and switches visibility between a loading view,
 * the banner and a fallback view. A first failure triggers a single retry with the backup unit
 * from AppSettings, and a second failure shows the fallback view.
 */
package app.ads.loader;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import app.player.shared.base.settings.AppSettings;

public class BannerAds extends Activity {
    /**
     * Shared by every banner load in the process; it is true only between a first failure and the
     * end of the backup attempt, and either outcome resets it.
     */
    public static boolean retried = false;

    public static void loadBanner(Activity activity,FrameLayout bannerContainer, FrameLayout loadingLayout,FrameLayout adFallbackLayout,String mBanner_unit_id) {
        AdView bannerView = new AdView(activity);
        bannerView.setAdUnitId(mBanner_unit_id);
        bannerContainer.addView(bannerView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerView.setAdSize(AdSize.BANNER);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                retried = false;
                loadingLayout.setVisibility(View.GONE);
                bannerContainer.setVisibility(View.VISIBLE);
                adFallbackLayout.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Retry once with the backup banner unit, in place of the failed banner
                if (!retried) {
                    retried = true;
                    // Without this removal the container would hold both the failed AdView and the
                    // retry's new one.
                    bannerContainer.removeView(bannerView);
                    loadBanner(activity,bannerContainer, loadingLayout,adFallbackLayout, AppSettings.bannerExtraUnitId);
                } else {
                    // Reset so the next loadBanner call again gets one retry.
                    retried = false;
                    loadingLayout.setVisibility(View.GONE);
                    adFallbackLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        bannerView.loadAd(adRequest);
    }
}
