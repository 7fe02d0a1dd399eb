/*
 * Runs the app as a device would, inside one long test method. run optionally registers a
 * simulated bike and wearable and opens the launcher. It then loops: it advances the main looper,
 * opens every activity and service the app starts, answers the activation dialog, completes
 * downloads and pushes sensor data to the connected devices. The open list and the code field are
 * state shared across loop turns.
 */
package com.brirevo.bike;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brirevo.bike.activity.BleActivity;
import com.brirevo.ble.factory.IBleFactory;
import com.common.config.SystemConfig;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.constant.CommandBytes;
import com.inuker.bluetooth.library.SimulatedRadio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The README's start command, not a test. Robolectric, the app's host, creates the Application;
 * this does the rest of a device's and its user's part: opens the launcher, allows the Bluetooth
 * permissions, picks the -Dassets folder in the folder picker that the launcher opens, answers the
 * activation dialog (-Dcode, then the trial), opens each activity and service that the app starts
 * (with its video surface), completes its downloads, keeps a simulated bike (-Dbike) riding and a
 * wearable (-Dwearable) sending readings, and keeps the main looper running for -Dstart seconds
 * (0: until stopped).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private static final String TAG = "Start";
    /**
     * FFF0 is the service that both the bike and the ch1963 wearable expose.
     */
    private static final UUID FFF0 = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    /**
     * The characteristic that ch1963 readings are pushed on.
     */
    private static final UUID FFF7 = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb");
    /**
     * Every activity opened so far. Each loop turn checks all of them for intents they started,
     * and none is ever removed.
     */
    private final List<Activity> open = new ArrayList<>();
    /**
     * Taken from -Dcode and cleared after its first use, so any later activation dialog chooses
     * the trial.
     */
    private String code = System.getProperty("code");

    @Test
    public void run() throws InterruptedException {
        // Read after HostApplication has stored -Dble_mode, so it picks which wearable is
        // simulated.
        String model = SystemConfig.getStr(IBleFactory.CONFIG_KEY_BLE, null);
        SimulatedRadio.Device wearable = System.getProperty("wearable") == null ? null : wearable(model);
        // Registered only when -Dbike is set. Frames are later pushed on its first characteristic.
        SimulatedRadio.Device bike = System.getProperty("bike") == null ? null
                : SimulatedRadio.add("Sport02-SIM", "AA:BB:CC:00:00:01", -40, new byte[0]).service(FFF0,
                UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"));
        open(new Intent(RuntimeEnvironment.getApplication(), BleActivity.class));
        // With -Dstart=60, end is now plus 60000 ms. With 0 or no property, the loop never ends.
        long seconds = Long.getLong("start", 0);
        long end = System.currentTimeMillis() + seconds * 1000;
        long nextFrame = 0;
        long nextReading = 0;
        int tick = 0;
        while (seconds == 0 || System.currentTimeMillis() < end) {
            // Runs main-looper work due within the next 50 ms before handling whatever that work
            // started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            followStartedActivities();
            answerDialogs();
            followStartedServices();
            try {
                HostDownloadManager.completeAll();
            } catch (IOException e) {
                Log.e(TAG, "download failed", e);
            }
            // At most one frame per second, and only while the app is connected. tick is shared
            // with the wearable, so when both run, each takes every other value.
            if (bike != null && bike.isConnected() && System.currentTimeMillis() > nextFrame) {
                bike.push(FFF0, UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"), bikeFrame(bike, tick++));
                nextFrame = System.currentTimeMillis() + 1000;
            }
            if (wearable != null && wearable.isConnected() && System.currentTimeMillis() > nextReading) {
                reading(wearable, model, tick++);
                nextReading = System.currentTimeMillis() + 3000;
            }
            // Real-time pause that lets background threads, such as the web server, make progress
            // between turns.
            Thread.sleep(50);
        }
    }

    /**
     * setup takes the activity through create, start and resume. Permissions are then granted in
     * case it asked for any during startup.
     */
    private void open(Intent intent) {
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        open.add(activity);
        Log.i(TAG, "opened " + activity.getClass().getSimpleName());
        HostApplication.grantAskedPermissions(activity);
        // Activities without this view get no surface callbacks.
        SurfaceView surface = activity.findViewById(R.id.surfaceview);
        if (surface != null) {
            SurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
            // Calls surfaceCreated on every callback the activity registered, so code that waits
            // for its video surface can go on.
            for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(holder);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Opens only explicit intents. A class that cannot be found stops the run with
            // IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void followStartedActivities() {
        // Iterates over a copy because open() adds to the list while the loop runs.
        for (Activity activity : new ArrayList<>(open)) {
            Intent next;
            // Drains every intent the activity has started since the last turn.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    open(next);
                } else if (Intent.ACTION_OPEN_DOCUMENT_TREE.equals(next.getAction()) && System.getProperty("assets") != null) {
                    // The folder picker is answered only when -Dassets is given. Otherwise it
                    // falls through to the log line below.
                    HostDocuments.pick(activity, next, new File(System.getProperty("assets")));
                    Log.i(TAG, "picked " + System.getProperty("assets"));
                } else {
                    Log.i(TAG, "no app on this host answers " + next.getAction());
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void followStartedServices() {
        Intent next;
        // Start ids restart at 1 on each call. Each service is created and started once and is
        // never stopped.
        int id = 0;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> service = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
                Robolectric.buildService(service, next).create().startCommand(0, ++id);
                Log.i(TAG, "started " + service.getSimpleName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The user at the activation dialog: the -Dcode first, then the trial.
     */
    private void answerDialogs() {
        // Acts only on a showing AlertDialog whose neutral button is labelled 试用. Every other
        // dialog is left alone.
        android.app.Dialog latest = ShadowAlertDialog.getLatestDialog();
        if (!(latest instanceof AlertDialog) || !latest.isShowing()
                || ((AlertDialog) latest).getButton(DialogInterface.BUTTON_NEUTRAL) == null
                || !((AlertDialog) latest).getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString().equals("试用")) {
            return;
        }
        AlertDialog dialog = (AlertDialog) latest;
        // Assumes the dialog's custom view holds the EditText as its first child.
        if (code != null) {
            ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText(code);
            code = null;
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the click's queued work, so the toast read below shows the activation result.
            shadowOf(Looper.getMainLooper()).idle();
            Log.i(TAG, "activation: " + ShadowToast.getTextOfLatestToast());
        } else {
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            Log.i(TAG, "activation: trial");
        }
        // The dialog is dismissed after either choice, so the next turn does not answer it again.
        dialog.dismiss();
    }

    /**
     * The wearable that the ble_mode driver finds: the VP watch, the ch1963 wearable, or the Txx
     * band, whose reading (heart 76, SpO2 97) is in its advertisement that each scan reads; null
     * for the band and for a driver without a wearable.
     */
    private static SimulatedRadio.Device wearable(String model) {
        // Any other model, or no model, gives no wearable.
        if (IBleFactory.MODEL_VP.equals(model)) {
            return SimulatedRadio.add("VP-SIM", "BB:00:00:00:00:01", -60, new byte[0])
                    .service(VPOperateManager.SERVICE, VPOperateManager.NOTIFY, VPOperateManager.WRITE);
        } else if (IBleFactory.MODEL_CH1963.equals(model)) {
            return SimulatedRadio.add("1963YH-SIM", "CC:00:00:00:00:01", -45, new byte[0])
                    .service(FFF0, UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb"), FFF7);
        } else if (IBleFactory.MODEL_TXX.equals(model)) {
            // A 31-byte advertisement that begins with a fixed 9-byte header. All other bytes are
            // zero except indices 25 and 26.
            byte[] record = new byte[31];
            System.arraycopy(new byte[]{0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15}, 0, record, 0, 9);
            record[25] = 76;
            record[26] = 97;
            // The band is added but not returned, so the loop never pushes readings to it.
            SimulatedRadio.add("T10", "20:23:07:17:00:6C", -55, record);
        }
        return null;
    }

    /**
     * A reading that the wearable sends: a heart rate near 75, and from the watch an SpO2 near 97.
     */
    private static void reading(SimulatedRadio.Device wearable, String model, int tick) {
        // The else branch serves the VP watch, the only other model that wearable() returns a
        // device for.
        if (IBleFactory.MODEL_CH1963.equals(model)) {
            // A 24-byte buffer with 9 in byte 0 and the heart rate in byte 21. tick 13 gives 70 +
            // 3 = 73.
            byte[] realTime = new byte[24];
            realTime[0] = 9;
            realTime[21] = (byte) (70 + tick % 10);
            wearable.push(FFF0, FFF7, realTime);
        } else {
            // Two notifications per turn. With tick 13, heart is 73 and SpO2 is 95 + 13 % 4 = 96.
            wearable.push(VPOperateManager.SERVICE, VPOperateManager.NOTIFY, new byte[]{CommandBytes.HEART, (byte) (70 + tick % 10)});
            wearable.push(VPOperateManager.SERVICE, VPOperateManager.NOTIFY, new byte[]{CommandBytes.SPO2H, (byte) (95 + tick % 4)});
        }
    }

    /**
     * A bike frame: speed 25 km/h, a heart rate near 90, the last level written, miles growing.
     */
    private static byte[] bikeFrame(SimulatedRadio.Device bike, int tick) {
        // Fixed 0xAA first byte and 0x55 last byte. Unset bytes stay zero.
        byte[] frame = new byte[20];
        frame[0] = (byte) 0xAA;
        frame[1] = 0x14;
        // The low byte of tick, which wraps every 256 frames.
        frame[6] = (byte) tick;
        frame[10] = (byte) 250;
        // Heart rate ranges from 85 to 94 as tick rises.
        frame[11] = (byte) (85 + tick % 10);
        List<byte[]> writes = bike.getWrites();
        // Defaults to 1 when nothing matching was written. Otherwise it takes byte 3 of the last
        // 6-byte write that starts with 0x88, because later matches overwrite earlier ones.
        frame[12] = 1;
        for (byte[] write : writes) {
            if (write.length == 6 && write[0] == (byte) 0x88) {
                frame[12] = write[3];
            }
        }
        // tick * 7 split high byte then low byte. For tick 40, 280 gives frame[15] = 1 and
        // frame[16] = 24.
        frame[15] = (byte) (tick * 7 >> 8);
        frame[16] = (byte) (tick * 7);
        frame[19] = 0x55;
        return frame;
    }
}
