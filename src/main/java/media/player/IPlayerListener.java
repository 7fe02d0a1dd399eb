/*
 * Callbacks through which a player reports position with speed, status codes and total duration.
 */
package media.player;

public interface IPlayerListener {
    void onProgressBack(long progress,float speed);
    void onStatusChanged(int status);
    void onTotalBack(long total);
}
