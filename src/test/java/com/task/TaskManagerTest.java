/*
 * Starts a local DeviceRegistry and checks that the app's device report reaches it, carrying the
 * device serial number.
 */
package com.task;

import static org.junit.Assert.assertTrue;

import com.brirevo.bike.HostApplication;
import com.common.config.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

import server.DeviceRegistry;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

    @Test
    public void deviceReportReachesTheRegistry() throws Exception {
        Path folder = Files.createTempDirectory("registry");
        HttpServer registry = DeviceRegistry.start(HostApplication.REGISTRY_PORT, folder);
        try {
            Path devices = folder.resolve("devices.txt");
            // Polls every 50 ms, up to 200 times (about ten seconds), for the registry to write
            // the file.
            for (int i = 0; i < 200 && !Files.exists(devices); i++) {
                Thread.sleep(50);
            }
            // The report is stored as JSON text, and the test looks for the sn field with this
            // device's serial number.
            assertTrue(Files.readString(devices).contains("\"sn\":\"" + AppConfig.getInstance().getSn() + "\""));
        } finally {
            registry.stop(0);
        }
    }
}
