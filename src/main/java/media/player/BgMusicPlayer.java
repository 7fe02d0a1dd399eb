/*
 * Plays background music from a fixed list of URLs or asset paths through a MyExoPlayer whose
 * listener callbacks do nothing. play stops any current track before loading and starting the
 * chosen entry. playNext picks a random entry other than the last one picked, and playNextBy only
 * moves the index forward. Muting and stopping pass straight to the wrapped player.
 */
package media.player;

import android.content.Context;

import com.common.utils.NumUtils;

/**
 * @desc:后台音乐播放器
 */
public class BgMusicPlayer {

    private final MyExoPlayer exoPlayer;
    private final String[] urls;
    private Context context;
    private final boolean isAsset;
    /**
     * Index of the last track picked by playNext or playNextBy. It starts at 0, so with several
     * URLs the first random pick is never entry 0, and play(i) does not update it.
     */
    private int current;


    public BgMusicPlayer(Context context, boolean isAsset, String... urls) {
        this.urls = urls;
        this.context = context;
        this.isAsset = isAsset;
        exoPlayer = new MyExoPlayer(context, new IPlayerListener() {
            @Override
            public void onProgressBack(long progress, float speed) {

            }

            @Override
            public void onStatusChanged(int status) {

            }

            @Override
            public void onTotalBack(long total) {

            }

        });
    }

    public void play(int i) {
        if (urls != null && i < urls.length) {
            if (exoPlayer.isPlaying())
                exoPlayer.stop();
            exoPlayer.initResource(urls[i], isAsset);
            exoPlayer.startPlay();
        }
    }

    // 随机选择一首与当前不同的曲目播放
    public void playNext() {
        if (urls == null || urls.length == 0) {
            return;
        }
        int i;
        do {
            // Draws again until the index differs from current, so the same track never plays
            // twice in a row unless it is the only one.
            i = NumUtils.getRandom(0, urls.length - 1);
        } while (i == current && urls.length > 1);
        current = i;
        play(current);
    }

    //按顺序移动到下一首的索引（不播放）
    public void playNextBy() {
        // Wraps to the start: with three URLs, current 2 becomes 0.
        current++;
        if (current >= urls.length) {
            current = 0;
        }
    }

    public boolean isMute() {
        return exoPlayer.isMute();
    }

    //切换静音状态
    public void mute() {
        exoPlayer.mute();
    }

    public void mute(boolean mute) {
        exoPlayer.mute(mute);
    }


    public boolean isPlaying() {
        return exoPlayer.isPlaying();
    }

    public void stop() {
        exoPlayer.stop();
    }
}
