package app.util;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Small helpers shared by the listeners: a click animation and the file suffix.
 */
public class AppUtils {

    /**
     * Returns the animation handle so a caller can stop or inspect it.
     */
    public static YoYo.YoYoString playAnimation(Techniques technique, long duration, int repeat, View view) {
        return YoYo.with(technique).duration(duration).repeat(repeat).playOn(view);
    }


    /**
     * Case-sensitive suffix check: ("a.MP4", ".mp4") gives "a.MP4.mp4". An empty extension returns
     * the name unchanged.
     */
    public static String ensureExtension(String name, String extension) {
        return name.endsWith(extension) ? name : name + extension;
    }
}
