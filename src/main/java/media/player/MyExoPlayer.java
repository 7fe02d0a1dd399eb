/*
 * Wraps a Media3 ExoPlayer, with repeat off, for assets and other media. initResource builds a
 * progressive source from an asset path or from a Uri resolved by MediaUtil, then sets it and
 * prepares the player. startPlay then plays and, when a listener exists, starts a Handler loop
 * that reports position and speed every detectInterval milliseconds until stop removes it. Mute
 * state is read from volume being zero, with the earlier volume cached so unmuting restores it.
 */
package media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.brirevo.web.media.MediaUtil;

import java.io.FileNotFoundException;

/**
 * @desc: ExoPlayer  播放网络和本地
 */
public class MyExoPlayer {
    private final Context context;
    private final ExoPlayer player;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that builds this
     * object, and progress callbacks run there.
     */
    private final Handler progressUpdateHandler = new Handler();
    private final IPlayerListener playerBack;
    /**
     * Milliseconds between progress callbacks; it is read at each reschedule, so a change takes
     * effect from the next tick.
     */
    private int detectInterval = 500;//回调  间隔
    private float volume = 1;// 缓存声音

    public MyExoPlayer(Context context, IPlayerListener playerBack) {
        this.context = context;
        this.playerBack = playerBack;
        player = new ExoPlayer.Builder(context).build();
        player.setRepeatMode(ExoPlayer.REPEAT_MODE_OFF);
    }


    public void initResource(String url, boolean assets) {
        MediaSource mediaSource;
        DataSource.Factory factory;
        MediaItem item;
        if (assets) {
            factory = () -> {
                return new AssetDataSource(context);
            };
            item = MediaItem.fromUri(url);
        } else {
            factory = () -> {
                return new DefaultDataSource(context, true);
            };
            Uri uri = null;
            try {
                uri = MediaUtil.getMediaItemByUrl(context, url);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // On a failed lookup, or a null Uri below, the method returns before
                // setMediaSource, leaving the previous source in place.
                return;
            }
            if (uri == null) return;
            item = MediaItem.fromUri(uri);
        }
        mediaSource = new ProgressiveMediaSource.Factory(factory).createMediaSource(item);
        player.setMediaSource(mediaSource);
        player.prepare();
    }

    public void startPlay() {
        player.play();
        //回调进度
        if (playerBack != null) {
            // Removing any pending run first keeps repeated startPlay calls from stacking several
            // loops.
            progressUpdateHandler.removeCallbacks(progressUpdateRunnable);
            progressUpdateHandler.postDelayed(progressUpdateRunnable, detectInterval);
        }
    }

    public void pause() {
        player.pause();
    }

    public void restart() {
        player.play();
    }

    public void stop() {
        player.stop();
        progressUpdateHandler.removeCallbacks(progressUpdateRunnable);
    }

    public void mute() {
        mute(!isMute());
    }
    public boolean isMute() {
        return player.getVolume() == 0;
    }

    public void mute(boolean mute) {
        if (mute) {
            // Caches the volume only when not already muted, so muting twice keeps the real level:
            // at volume 0.6, mute caches 0.6 and sets 0, a second mute keeps 0.6, and unmuting
            // restores 0.6.
            if (!isMute()) volume = player.getVolume();
            player.setVolume(0);
        } else {
            player.setVolume(volume);
        }
    }

    public void setPlayerSpeed(float speed) {
        PlaybackParameters param = new PlaybackParameters(speed);
        player.setPlaybackParameters(param);
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void setDetectInterval(int detectInterval) {
        this.detectInterval = detectInterval;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    private final Runnable progressUpdateRunnable = new Runnable() {
        public void run() {
            if (playerBack != null) {
                playerBack.onProgressBack(player.getCurrentPosition(),player.getPlaybackParameters().speed);
                // Reschedules itself; startPlay and stop remove pending copies.
                progressUpdateHandler.postDelayed(this, detectInterval);
            }
        }
    };


}
