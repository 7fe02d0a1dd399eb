package com.solvefen;

import static com.brirevo.bike.HostApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.brirevo.bike.HostDownloadManager;
import com.brirevo.bike.activity.MainFlutterActivity;
import com.brirevo.system.controller.LocalController;
import com.common.config.AppConfig;
import com.solvefen.service.DownloadService;
import com.solvefen.utils.UpdateAppUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import server.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private static HttpServer serve(Path folder, String versions) throws Exception {
        Files.writeString(folder.resolve("versions.txt"), versions);
        return UpdateServer.start(9030, folder);
    }

    @Test
    public void newerVersionDownloadsRecordsAndInstalls() throws Exception {
        Path folder = Files.createTempDirectory("update");
        Files.write(folder.resolve("bike-2.apk"), new byte[3000]);
        HttpServer server = serve(folder, "com.brirevo.bike|2|1.1.0|http://127.0.0.1:9030/bike-2.apk|new\n");
        try {
            MainFlutterActivity home = Robolectric.buildActivity(MainFlutterActivity.class).setup().get();
            assertEquals("发现新版本", new LocalController().checkUpdate().getMsg());
            assertEquals(Boolean.TRUE, new LocalController().isUpdate().getData());
            waitFor(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing()
                    && ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE) != null);

            assertEquals(Boolean.TRUE, new LocalController().updateApp().getData());
            Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals("http://127.0.0.1:9030/bike-2.apk", start.getStringExtra("apk_url"));
            DownloadService download = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
            HostDownloadManager.completeAll();
            waitFor(() -> UpdateAppUtil.getInstance().getProgress() == 100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(shadowOf(download).isStoppedBySelf());
            assertTrue(ShadowToast.showedToast("安装完成"));
            waitFor(() -> Files.exists(folder.resolve("records.txt")));
            assertTrue(Files.readString(folder.resolve("records.txt"), StandardCharsets.UTF_8)
                    .contains(AppConfig.getInstance().getSn()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noNewerVersionIsReported() throws Exception {
        HttpServer server = serve(Files.createTempDirectory("update"), "com.brirevo.bike|0|1.0.0|x|old\nother.app|9|9.0|y|other\n");
        try {
            assertEquals("当前已经是最新版本", new LocalController().checkUpdate().getMsg());
            assertEquals(Boolean.FALSE, new LocalController().isUpdate().getData());
            assertFalse(UpdateAppUtil.getInstance().updateApp());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void serverDownFailsTheCheck() {
        assertThrows(feign.RetryableException.class, () -> UpdateAppUtil.getInstance().getLatestVersion());
    }
}
