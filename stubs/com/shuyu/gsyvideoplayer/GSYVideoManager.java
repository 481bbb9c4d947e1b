/*
 * Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), which is not on Maven Central: only the
 * members this project calls. There is no playback in this build.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Process-wide manager: one player plays at a time, and this pauses or releases it.
 */
public class GSYVideoManager {

    private static StandardGSYVideoPlayer current;

    /**
     * Called by a player that starts playing; the player playing before it is released.
     */
    public static void setCurrentPlayer(StandardGSYVideoPlayer player) {
        if (current != null && current != player) {
            current.onCompletion();
        }
        current = player;
    }

    public static void onPause() {
        if (current != null) {
            current.onVideoPause();
        }
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.onCompletion();
            current = null;
        }
    }
}
