/*
 * Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), which is not on Maven Central: only the
 * members this project calls. There is no playback in this build.
 */
package com.shuyu.gsyvideoplayer.utils;

/**
 * Global display settings of the players.
 */
public class GSYVideoType {

    public static final int SCREEN_TYPE_DEFAULT = 0;

    private static int showType = SCREEN_TYPE_DEFAULT;

    /**
     * Only stored. Nothing here reads it, so no render scaling follows, unlike the library.
     */
    public static void setShowType(int type) {
        showType = type;
    }
}
