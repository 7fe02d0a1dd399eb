/*
 * Drives the app's update flow against a local UpdateServer that serves versions.txt and any files
 * in a temp folder. The first test goes the whole way: check, dialog, download service, fake
 * download completion, install intent, toast and the record the server writes. The others check
 * the answers when no newer version is listed and when no server is running. Every test that
 * starts a server stops it in finally, so the port is free for the next test.
 */
package com.solvefen;

import static com.brirevo.bike.HostApplication.api;
import static com.brirevo.bike.HostApplication.login;
import static com.brirevo.bike.HostApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.brirevo.bike.HostApplication;
import com.brirevo.bike.HostDownloadManager;
import com.brirevo.bike.activity.MainFlutterActivity;
import com.common.config.AppConfig;
import com.solvefen.service.DownloadService;
import com.solvefen.utils.UpdateAppUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import server.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Each line of versions.txt holds fields separated by "|", starting with the package name and
     * a version code.
     */
    private static HttpServer serve(Path folder, String versions) throws Exception {
        Files.writeString(folder.resolve("versions.txt"), versions);
        return UpdateServer.start(HostApplication.UPDATE_PORT, folder);
    }

    /**
     * Picks the dialog on screen whose positive button has the upgrade text, skipping other
     * dialogs that may also have been shown.
     */
    private static AlertDialog updateDialog() {
        return (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d instanceof AlertDialog && ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE) != null
                        && "现在升级".equals(((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString()))
                .findFirst().orElse(null);
    }

    @Test
    public void newerVersionDownloadsRecordsAndInstalls() throws Exception {
        Path folder = Files.createTempDirectory("update");
        // The APK is 3000 zero bytes; the server only has to serve it.
        Files.write(folder.resolve("bike-2.apk"), new byte[3000]);
        String apk = "http://127.0.0.1:" + HostApplication.UPDATE_PORT + "/bike-2.apk";
        // Version code 2 for this package makes the server offer an update.
        HttpServer server = serve(folder, "com.brirevo.bike|2|1.1.0|" + apk + "|new\n");
        try {
            // The activity has to exist for the update dialog to be shown.
            Robolectric.buildActivity(MainFlutterActivity.class).setup().get();
            String token = login("super", "super123456");
            assertEquals("发现新版本", api("/system/local/checkUpdate", null, token).getString("msg"));
            assertEquals(Boolean.TRUE, api("/system/local/isUpdate", null, token).getBoolean("data"));
            waitFor(() -> updateDialog() != null);

            updateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The click starts DownloadService, and the intent it sends carries the APK URL under
            // "apk_url".
            Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(apk, start.getStringExtra("apk_url"));
            DownloadService download = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
            // A completion broadcast for an unknown download id must not end the service, which
            // the next check confirms.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 9999L));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(shadowOf(download).isStoppedBySelf());
            // Finishes the downloads the host download manager holds, which drives progress to
            // 100.
            HostDownloadManager.completeAll();
            waitFor(() -> UpdateAppUtil.getInstance().getProgress() == 100);
            // Running the main looper lets the queued install start and the toast show.
            shadowOf(Looper.getMainLooper()).idle();
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(shadowOf(download).isStoppedBySelf());
            assertTrue(ShadowToast.showedToast("安装完成"));
            // The server writes records.txt when the app reports the result, so the test polls for
            // the file before reading it.
            waitFor(() -> Files.exists(folder.resolve("records.txt")));
            String record = Files.readString(folder.resolve("records.txt"), StandardCharsets.UTF_8);
            assertTrue(record, record.contains(AppConfig.getInstance().getSn()) && record.contains("下载安装成功"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noNewerVersionIsReported() throws Exception {
        // Version code 1 for this package and a higher code for another package both give no
        // update.
        HttpServer server = serve(Files.createTempDirectory("update"), "com.brirevo.bike|1|1.0.0|x|old\nother.app|9|9.0|y|other\n");
        try {
            String token = login("super", "super123456");
            assertEquals("当前已经是最新版本", api("/system/local/checkUpdate", null, token).getString("msg"));
            assertEquals(Boolean.FALSE, api("/system/local/isUpdate", null, token).getBoolean("data"));
            // With nothing newer to install, updateApp answers false.
            assertFalse(api("/system/local/updateApp", "{}", token).getBoolean("data"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void serverDownFailsTheCheck() throws Exception {
        // No update server is started here, so the check fails with code 500 and a message naming
        // the refused connection.
        JSONObject answer = api("/system/local/checkUpdate", null, login("super", "super123456"));
        assertEquals(500, answer.getIntValue("code"));
        assertTrue(answer.getString("msg"), answer.getString("msg").contains("Connection refused"));
    }
}
