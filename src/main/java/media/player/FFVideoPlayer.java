/*
 * Drives a native video player: prepare starts the native side and then hands it either a URL
 * string or a file descriptor opened from a content Uri. Either way it also passes the output
 * Surface and a start offset in seconds. The native code reports back through the private
 * update…FromJNI methods, which forward progress, status and duration to the one registered
 * IPlayerListener.
 */
package media.player;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.Surface;

import java.io.FileNotFoundException;

public class FFVideoPlayer {
    private static final String TAG = "FFVideoPlayer";
    // Loads the 'native-lib' library when this class is loaded.
    static {
        System.loadLibrary("native-lib");
    }
    Context context;
    public FFVideoPlayer(Context context) {
            this.context = context;
    }

    /**
     * Native methods implemented by the 'native-lib' native library.
     */

    public native void init(String url, Surface surface, int startSeconds);
    public native void setZeroSpeed(double processing);
    public native void initByResource(int srcFd, Surface surface ,int startSeconds);
    public native void start();
    public native void playOrPause();
    public native void stop();
    public native int getDuration();
    public native int getCurrentTime();
    public native void setSpeed(float speed);

    IPlayerListener listener;
    public static final int MSG_PREGRESS = 0x234;
    /**
     * Replaces any earlier listener; while it is null, native callbacks are dropped.
     */
    public void registerListener(IPlayerListener listener){
        this.listener = listener;
    }

    // 准备播放: 设置 url 和  surface

    public void prepare(String url, Surface surface ,int startSeconds) {
        Log.e(TAG, "prepare:=======> "+url);
            // Both overloads call start before init or initByResource.
            start();
            init(url , surface , startSeconds);
    }

    public void prepare(Uri uri, Surface surface,int startSeconds) {
        start();

        ContentResolver resolver = context.getContentResolver();
        try {
            // Opened read-only; only the raw integer descriptor is passed to the native side.
            ParcelFileDescriptor fileDescriptor =  resolver.openFileDescriptor(uri, "r");
            int media = fileDescriptor.getFd();
            initByResource(media , surface , startSeconds);
        } catch (FileNotFoundException e) {
            // A missing file reaches the caller of prepare as an unchecked exception.
            throw new RuntimeException(e);
        }
    }


    // Callbacks invoked from native code

        private void updateProgressFromJNI(int progress ,float speed) {
            // The int progress widens to the listener's long parameter, and speed is passed
            // through as given.
            if (listener!=null){
                listener.onProgressBack(progress ,speed);
            }
        }

        private void updateStatusFromJNI(int status) {
            if (listener!=null){
                listener.onStatusChanged(status);
            }
        }

        private void updateDurationFromJNI(int duration) {
              if (listener!=null){
                  listener.onTotalBack(duration);
              }
        }
    }
