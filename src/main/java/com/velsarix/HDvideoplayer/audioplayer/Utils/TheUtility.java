/*
 * Holds one process-wide static flag, false at class load and shared by direct field access.
 */
package com.velsarix.HDvideoplayer.audioplayer.Utils;

public class TheUtility {
    public static boolean videoFlag = false;
}
