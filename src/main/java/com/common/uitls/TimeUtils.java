/*
 * Logs time elapsed since a start from getNow or getNowNanoTime; logPastTime takes milliseconds,
 * logPastNanoTime nanoseconds, with msg as the tag.
 */
package com.common.uitls;

import android.util.Log;

public class TimeUtils {
    public static void logPastTime(String msg, long time){
        Log.e("TIME_PASS", msg+"====>:"+(System.currentTimeMillis()-time));
    }
    public static void logPastNanoTime(String msg, long time){
        // Elapsed time is measured when the new thread runs, not at the call.
        new Thread(()->{
            Log.e(msg, "====>:"+(System.nanoTime()-time));
        }).start();
    }
    public static long getNow(){
        return System.currentTimeMillis();
    }
    public static long getNowNanoTime(){
        return System.nanoTime();
    }
}
