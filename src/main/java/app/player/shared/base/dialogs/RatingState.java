/*
 * Process-wide static state for the rating dialog. fullStatus is set by the rate and later
 * listeners and checked by FiftyFlagRunnable.
 */
package app.player.shared.base.dialogs;

import android.widget.RatingBar;
import android.widget.RelativeLayout;

public class RatingState {

    // Keep the ratings stars in memory
    public static float ratingStars = 3.5f;

    public static RelativeLayout laterLayout;
    public static RelativeLayout rateNowLayout;
    public static RelativeLayout shareLayout;

    public static RatingBar ratingBar;

    public static boolean fullStatus = false;
}
