package app.player.shared.base.dialogs;

import android.widget.RatingBar;
import android.widget.RelativeLayout;

public class RatingState {

    // Keep the ratings stars in memory
    public static float ratingStars = 3.5f;

    public static RelativeLayout topAdLayout;
    public static RelativeLayout middleAdLayout;
    public static RelativeLayout bottomAdLayout;

    public static RatingBar ratingBar;

    public static boolean fullStatus = false;
}
