package app.player.shared.base.dialogs;

import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    /**
     * Also records programmatic changes, since fromUser is not checked.
     */
    @Override  public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Save the rating in RatingState for later use
        RatingState.ratingStars = rating;
    }
}
