/*
 * Gson token that captures the type ArrayList<Position_M> through subclassing, for list
 * deserialization. The constructor argument is unused.
 */
package app.ui.listeners;

import com.google.gson.reflect.TypeToken;
import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;
import com.velsarix.HDvideoplayer.audioplayer.model.Position_M;

import java.util.ArrayList;

public class PositionListTypeToken extends TypeToken<ArrayList<Position_M>> {
    public PositionListTypeToken(VideoPlayActivity activity) {
    }
}
