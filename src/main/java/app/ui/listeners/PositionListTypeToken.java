package app.ui.listeners;

import com.velsarix.HDvideoplayer.audioplayer.Activity.VideoPlayActivity;
import com.velsarix.HDvideoplayer.audioplayer.model.Position_M;

import java.util.ArrayList;

public class PositionListTypeToken extends f.c.e.b0.a<ArrayList<Position_M>> {
    public PositionListTypeToken(VideoPlayActivity activity) {
    }
}
