package media.player;

/**
 * MyExoPlayer reports position in milliseconds, together with the current speed.
 */
public interface IPlayerListener {
    void onProgressBack(long playerBack,float speed);
    void onStatusChanged(int what);
    void onTotalBack(long total);
}
