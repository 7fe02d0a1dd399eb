/*
 * Drives the app's screens under Robolectric against a simulated Bluetooth radio, a document-tree
 * picker answered from a temp directory, and the HTTP server the app starts, then checks what each
 * screen shows, writes to the bike and saves. The radio, system config and services are static and
 * shared between tests, so the Bluetooth tests reset the radio before adding devices. Driver, copy
 * and playback work finishes on other threads, so tests pump the main looper with idle or poll
 * with waitFor before asserting. bikeFrame builds the notifications the bike pushes, and wrote
 * recognises the six-byte level command sent back, so both ends of the bike protocol are written
 * once.
 */
package com.brirevo.bike.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static com.brirevo.bike.HostApplication.api;
import static com.brirevo.bike.HostApplication.launch;
import static com.brirevo.bike.HostApplication.login;
import static com.brirevo.bike.HostApplication.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brirevo.bike.HostDocuments;
import com.brirevo.bike.R;
import com.common.component.ServiceUtil;
import com.brirevo.ble.factory.IBleFactory;
import com.common.config.AppConfig;
import com.common.config.SystemConfig;
import com.db.modules.bike.service.IBikeUsageService;
import com.db.modules.body.service.IVitalSignService;
import com.inuker.bluetooth.library.SimulatedRadio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.plugin.common.BinaryMessenger;
import com.brirevo.web.media.MediaUtil;

import media.player.BgMusicPlayer;
import media.player.MyExoPlayer;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Runs every task already queued on the main looper, so callbacks posted by clicks, and the
     * toasts and dialogs they open, exist before the assertions read them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherStartsBleAfterPermissionsThenActivationThenOpensHome() throws InterruptedException {
        // The radio keeps its devices between tests, so it is cleared before this bike is added
        // and becomes the only one advertising.
        SimulatedRadio.reset();
        SimulatedRadio.Device bike = SimulatedRadio.add("Sport02-L", "AA:00:00:00:00:07", -50, new byte[0]).service(FFF0, FFF1, FFF2);
        // Selects the bike driver model before launch, because the launcher starts whichever
        // driver this setting names.
        SystemConfig.updateConfigByDb(IBleFactory.CONFIG_KEY_BLE, IBleFactory.MODEL_BIKE_YK);
        BleActivity activity = launch();
        // Scan and connect permissions are requested together in one request, in this order.
        assertArrayEquals(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Connecting runs off the main thread, so the test polls until the simulated bike reports
        // a connection.
        waitFor(bike::isConnected);

        // The activation dialog's first child view is the code field; an invalid code is entered
        // before pressing the positive button.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText("not-a-code");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A wrong code gives this toast, and a new dialog is shown in place of the old one, which
        // the next two lines check.
        assertEquals("授权码不正确", ShadowToast.getTextOfLatestToast());
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());

        // The neutral button picks the trial mode, which sets isTryApp and goes on to the home
        // screen.
        again.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(AppConfig.getInstance().isTryApp());
        Intent next;
        // Intents started along the way without a component are skipped until the explicit start
        // of the home screen is reached.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        assertEquals(MainFlutterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void activationCancelEndsTheApp() {
        launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The installed manager allows every permission check but turns System.exit into a
        // SecurityException carrying the status, so the exit can be asserted without stopping the
        // test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // The exit runs in a callback posted by the click, so the exception surfaces from idle
            // rather than from performClick.
            assertEquals("exit 0", assertThrows(SecurityException.class, ScreensTest::idle).getMessage());
        } finally {
            // Restored in finally so a failed assertion still leaves later tests able to run with
            // the default manager.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void homeAnswersItsChannelAndCopiesTheTreePickedAtTheLauncher() throws Exception {
        // The picked tree holds a 50000-byte video at its root and a music folder with one 20-byte
        // track, so the copy's size and folder layout can both be checked.
        File picked = Files.createTempDirectory("usb").toFile();
        new File(picked, "music").mkdirs();
        Files.write(new File(picked, "road.mp4").toPath(), new byte[50000]);
        Files.write(new File(picked, "music/song.mp3").toPath(), new byte[20]);
        BleActivity launcher = launch();
        Intent request;
        // Started-for-result requests are read in order until the tree-picking one, which is the
        // request the pick must answer.
        do {
            request = shadowOf(launcher).getNextStartedActivityForResult().intent;
        } while (!Intent.ACTION_OPEN_DOCUMENT_TREE.equals(request.getAction()));
        // Answers that request with the prepared directory; the home screen built next copies from
        // it.
        HostDocuments.pick(launcher, request, picked);

        MainFlutterActivity home = Robolectric.buildActivity(MainFlutterActivity.class).setup().get();
        AtomicReference<Object> answer = new AtomicReference<>();
        // Records the success value, or a fixed marker string when the method is not implemented,
        // so both kinds of reply can be compared with assertEquals.
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(Object value) {
                answer.set(value);
            }

            @Override
            public void notImplemented() {
                answer.set("not implemented");
            }
        };
        BinaryMessenger messenger = home.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        // The reply is read straight after the call, so the handler must answer before
        // invokeMethod returns.
        messenger.invokeMethod("com.brirevo.app/home_changeChannel", "getHomePage", result);
        assertEquals("bike", answer.get());
        messenger.invokeMethod("com.brirevo.app/home_changeChannel", "getScenes", result);
        // A method the channel does not know gets the notImplemented reply instead of a value.
        assertEquals("not implemented", answer.get());

        // The copy-progress dialog is found among all shown dialogs by the progress2Text view it
        // contains.
        AlertDialog copying = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.progress2Text) != null).findFirst().orElseThrow();
        waitFor(() -> !copying.isShowing());
        // Once the dialog closes the copy is complete: progress reads 100.00% and the video copied
        // under the files directory has all 50000 bytes.
        assertEquals("100.00%", ((TextView) shadowOf(copying).getView().findViewById(R.id.progress2Text)).getText().toString());
        assertEquals(50000, new File(home.getFilesDir(), "road.mp4").length());
        assertTrue(new File(home.getFilesDir(), "music/song.mp3").exists());

        // Media is looked up by bare file name; later.mp3 is written only to the picked tree after
        // the copy, yet is still found, so the lookup also reaches the picked tree and not just
        // the copied files.
        assertTrue(MediaUtil.getMediaItemByUrl(home, "road.mp4") != null);
        Files.write(new File(picked, "music/later.mp3").toPath(), new byte[20]);
        assertTrue(MediaUtil.getMediaItemByUrl(home, "later.mp3") != null);
    }

    /**
     * The service and its two characteristics the bike offers; the bike's notifications are pushed
     * on FFF1.
     */
    private static final UUID FFF0 = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID FFF1 = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID FFF2 = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    /**
     * Builds a 20-byte bike notification with fixed first and last bytes, speed in tenths of km/h
     * split big-endian over bytes 9 and 10, heart in byte 11 and level in byte 12, each cast
     * keeping only its low 8 bits. Example: 300 is 0x012C, so byte 9 is 1 and byte 10 is 0x2C, and
     * the ride screen shows 30.0km/h.
     */
    private static byte[] bikeFrame(int speedTenths, int heart, int level) {
        byte[] frame = new byte[20];
        frame[0] = (byte) 0xAA;
        frame[1] = 0x14;
        frame[9] = (byte) (speedTenths >> 8);
        frame[10] = (byte) speedTenths;
        frame[11] = (byte) heart;
        frame[12] = (byte) level;
        frame[16] = 7;
        frame[19] = 0x55;
        return frame;
    }

    /**
     * True if any write so far equals the six-byte level command with the level in its fourth
     * byte; earlier writes still count unless the list is cleared first.
     */
    private static boolean wrote(SimulatedRadio.Device bike, int level) {
        return bike.getWrites().stream().anyMatch(w -> Arrays.equals(w, new byte[]{(byte) 0x88, 7, 6, (byte) level, 1, 0x55}));
    }

    @Test
    public void sceneRidePlaysSetsLevelsAndSavesTheRide() throws InterruptedException {
        SimulatedRadio.reset();
        SimulatedRadio.Device bike = SimulatedRadio.add("Sport02-V", "AA:00:00:00:00:09", -50, new byte[0]).service(FFF0, FFF1, FFF2);
        // The ride screen takes the scene code from the key_scene extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("key_scene", "road");
        VideoActivity ride = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        waitFor(bike::isConnected);
        SurfaceView surface = ride.findViewById(R.id.surfaceview);
        // The surface callback is called directly so the player gets its surface and starts
        // preparing.
        ride.surfaceCreated(surface.getHolder());

        waitFor(() -> ride.isPrepare);
        // A moving frame at 30.0 km/h, heart 95 and level 3 makes the screen start playback and
        // write level 1 to the bike.
        bike.push(FFF0, FFF1, bikeFrame(300, 95, 3));
        waitFor(() -> ride.isPlaying && wrote(bike, 1));
        assertEquals("速度：30.0km/h", ((TextView) ride.findViewById(R.id.tvBikeSpeed)).getText().toString());
        assertEquals("心率:95", ((TextView) ride.findViewById(R.id.tvBikeHeart)).getText().toString());
        IBikeUsageService usages = ServiceUtil.getService(IBikeUsageService.class);
        // The ride is saved under its scene code with 95 as the maximum heart, and the heart value
        // also lands in the vital-sign table.
        waitFor(() -> usages.getLatest("road") != null);
        assertEquals(Integer.valueOf(95), usages.getLatest("road").getMaxHeart());
        waitFor(() -> ServiceUtil.getService(IVitalSignService.class).getAll().stream().anyMatch(v -> "95".equals(v.getVal())));

        // A frame with speed 0 stops playback.
        bike.push(FFF0, FFF1, bikeFrame(0, 90, 1));
        waitFor(() -> !ride.isPlaying);
    }

    @Test
    public void bikePanelWritesLevelsWithinOneToTen() throws InterruptedException {
        SimulatedRadio.reset();
        SimulatedRadio.Device bike = SimulatedRadio.add("Sport02-M", "AA:00:00:00:00:08", -50, new byte[0]).service(FFF0, FFF1, FFF2);
        MainActivity panel = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(bike::isConnected);
        bike.push(FFF0, FFF1, bikeFrame(120, 80, 10));
        waitFor(() -> "10".equals(((TextView) panel.findViewById(R.id.tvLevel)).getText().toString()));
        // Earlier writes are cleared so wrote can only match the command sent by the button click.
        bike.getWrites().clear();
        panel.findViewById(R.id.btnAdd).performClick();
        assertTrue(wrote(bike, 10));
        bike.push(FFF0, FFF1, bikeFrame(120, 80, 1));
        waitFor(() -> "1".equals(((TextView) panel.findViewById(R.id.tvLevel)).getText().toString()));
        panel.findViewById(R.id.btnDown).performClick();
        assertTrue(wrote(bike, 1));
    }

    @Test
    public void sceneStartRouteOpensTheRideAndMockRoutesDriveIt() throws Exception {
        // The home screen is built first so the ride intent started by the API call is recorded on
        // it.
        MainFlutterActivity home = Robolectric.buildActivity(MainFlutterActivity.class).setup().get();
        // The API routes need a token, taken from a login over HTTP.
        String token = login("super", "super123456");
        assertTrue(api("/bike/scene/start", "{\"code\":\"road\"}", token).getBooleanValue("success"));
        // The scene start posts the activity start to the main looper, so it is drained before
        // reading the intent.
        idle();
        Intent ride = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), ride.getComponent().getClassName());
        assertEquals("road", ride.getStringExtra("key_scene"));

        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class, ride).setup();
        VideoActivity video = screen.get();
        TextView speed = video.findViewById(R.id.tvBikeSpeed);
        // Turning the mock on feeds readings to the open ride screen, seen as the speed text
        // gaining its prefix.
        assertTrue(api("/bike/usage/switchMock?enable=true", "{}", token).getBooleanValue("success"));
        waitFor(() -> speed.getText().toString().startsWith("速度："));
        assertTrue(api("/bike/usage/switchMock?enable=false", "{}", token).getBooleanValue("success"));
        // Switching off and on again must leave a running executor, so the mock can be restarted
        // on the same screen.
        assertTrue(api("/bike/usage/switchMock?enable=true", "{}", token).getBooleanValue("success"));
        waitFor(() -> video.executorService != null && !video.executorService.isShutdown());

        // Destroying the screen shuts its executor down, and after that the mock switch reports
        // failure.
        screen.destroy();
        assertTrue(video.executorService.isShutdown());
        assertFalse(api("/bike/usage/switchMock?enable=true", "{}", token).getBooleanValue("success"));
    }

    /**
     * Whether the player was told to play. The players are built and skip on a thread of their
     * own, so that a skip that never ends fails the test instead of hanging it.
     */
    private static boolean playing(BgMusicPlayer player) throws ReflectiveOperationException {
        // The player inside is read from the private exoPlayer field by reflection;
        // getPlayWhenReady tells whether it was told to play.
        Field exoPlayer = BgMusicPlayer.class.getDeclaredField("exoPlayer");
        exoPlayer.setAccessible(true);
        return ((MyExoPlayer) exoPlayer.get(player)).getPlayer().getPlayWhenReady();
    }

    @Test
    public void musicSkipsWithOneTrackOrNone() throws Exception {
        // The players are built on this looper rather than the main one, and their results come
        // back through the future.
        HandlerThread music = new HandlerThread("music");
        music.start();
        CompletableFuture<List<Boolean>> played = new CompletableFuture<>();
        new Handler(music.getLooper()).post(() -> {
            try {
                BgMusicPlayer none = new BgMusicPlayer(RuntimeEnvironment.getApplication(), false);
                // Skipping with no track must leave the player stopped; with one track, two skips
                // must leave it playing.
                none.playNext();
                BgMusicPlayer one = new BgMusicPlayer(RuntimeEnvironment.getApplication(), false, "/music/one.mp3");
                one.playNext();
                one.playNext();
                // Muting twice and unmuting once must leave the player unmuted, so a repeated mute
                // is not counted twice.
                one.mute(true);
                one.mute(true);
                one.mute(false);
                played.complete(List.of(playing(none), playing(one), one.isMute()));
            } catch (Throwable e) {
                played.completeExceptionally(e);
            }
        });
        // Expected in order: the empty player not playing, the one-track player playing, and not
        // muted.
        assertEquals(List.of(false, true, false), played.get(5, TimeUnit.SECONDS));
        music.quit();
    }
}
