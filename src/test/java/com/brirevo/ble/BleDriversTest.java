/*
 * Tests each Bluetooth driver against SimulatedRadio by writing the model to the ble_mode setting,
 * starting the launcher and pumping the main looper so the scan, connect and notification
 * callbacks run. Readings go two ways: the current value per type in VitalCacheUtil, set on the
 * main looper, and rows in the vital-sign table written by a background consumer, which stored
 * polls for. setUp clears the radio before each test because its devices and state are static.
 * Status values from BleStatusUtil are compared as the plain numbers the drivers report.
 */
package com.brirevo.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.brirevo.bike.HostApplication;
import com.brirevo.ble.cache.VitalCacheUtil;
import com.brirevo.ble.factory.IBleFactory;
import com.brirevo.ble.impl.bike.BikeYKImpl;
import com.brirevo.ble.impl.bike.Protocol;
import com.brirevo.ble.impl.mock.MockBleImpl;
import com.common.component.ServiceUtil;
import com.common.config.SystemConfig;
import com.common.consts.VitalEnum;
import com.db.modules.body.entity.VitalSign;
import com.db.modules.body.service.IVitalSignService;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.constant.CommandBytes;
import com.inuker.bluetooth.library.SimulatedRadio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class BleDriversTest {
    /**
     * The bike uses FFF0 with FFF1 and FFF2, and the wearable pushes its records on FFF0 with
     * FFF7; scan tests offer all five so either driver finds what it needs.
     */
    private static final UUID FFF0 = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID FFF1 = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID FFF2 = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final UUID FFF6 = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    private static final UUID FFF7 = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb");
    @Before
    public void setUp() {
        SimulatedRadio.reset();
    }

    /**
     * Starts the driver as the app does: the ble_mode setting, then the launcher with its
     * Bluetooth permissions granted.
     */
    private static void start(String model) {
        SystemConfig.updateConfigByDb(IBleFactory.CONFIG_KEY_BLE, model);
        HostApplication.launch();
    }

    /**
     * Advances the looper's clock by the given time, so tasks delayed up to then also run; idle(0)
     * runs only what is due now.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The same 20-byte layout as the ride tests use, with heart in byte 11 and level in byte 12
     * and speed left at zero.
     */
    private static byte[] bikeFrame(int heart, int level) {
        byte[] frame = new byte[20];
        frame[0] = (byte) 0xAA;
        frame[1] = 0x14;
        frame[11] = (byte) heart;
        frame[12] = (byte) level;
        frame[19] = 0x55;
        return frame;
    }

    /**
     * Waits for the background consumer to store a reading of that type.
     */
    private static VitalSign stored(VitalEnum vital) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about ten seconds, and returns the first row of that
        // type; any earlier row of the same type also matches.
        IVitalSignService service = ServiceUtil.getService(IVitalSignService.class);
        for (int i = 0; i < 100; i++) {
            for (VitalSign sign : service.getAll()) {
                if (vital.getType().equals(sign.getVitalType())) {
                    return sign;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + vital + " stored");
    }

    @Test
    public void bikeConnectsDecodesFramesAndWritesLevels() {
        // Both devices offer the bike service, so only the advertised name can decide which one
        // the driver connects to.
        SimulatedRadio.Device bike = SimulatedRadio.add("Sport02-A", "AA:00:00:00:00:01", -50, new byte[0])
                .service(FFF0, FFF1, FFF2);
        SimulatedRadio.Device other = SimulatedRadio.add("Treadmill", "AA:00:00:00:00:02", -40, new byte[0])
                .service(FFF0, FFF1, FFF2);
        start(IBleFactory.MODEL_BIKE_YK);
        BikeYKImpl driver = BikeYKImpl.getInstance();
        List<Object> frames = new ArrayList<>();
        // Protocol messages keep their object and any other message is added as null, so
        // frames.size counts every message the driver sends.
        driver.setHandler(new Handler(Looper.getMainLooper(), msg -> frames.add(msg.what == BikeYKImpl.WHAT_PROTOCOL ? msg.obj : null)));
        idle(0);
        assertTrue(bike.isConnected());
        assertFalse(other.isConnected());
        assertEquals(16, BleStatusUtil.getInstance().getStatus().getStatus());

        // A five-byte fragment must produce no message; only the full frame yields a Protocol,
        // hence exactly one entry.
        bike.push(FFF0, FFF1, new byte[]{(byte) 0xAA, 0x14, 1, 2, 3});
        bike.push(FFF0, FFF1, bikeFrame(92, 4));
        idle(0);
        assertEquals(1, frames.size());
        Protocol protocol = (Protocol) frames.get(0);
        assertEquals(92, protocol.getHeart());
        assertEquals(4, protocol.getLevel());

        // Level 5 goes out as the six-byte command with 5 in its fourth byte.
        driver.writeLevel(5);
        idle(0);
        List<byte[]> writes = bike.getWrites();
        assertArrayEquals(new byte[]{(byte) 0x88, 0x07, 0x06, 0x05, 0x01, 0x55}, writes.get(writes.size() - 1));

        // A dropped link changes the status from 16 to 32, and reconnect brings the same bike
        // back.
        bike.drop();
        idle(0);
        assertEquals(32, BleStatusUtil.getInstance().getStatus().getStatus());
        assertTrue(BleStatusUtil.getInstance().reconnect());
        idle(0);
        assertTrue(bike.isConnected());
        driver.disConnect();
        idle(0);
        assertFalse(bike.isConnected());
    }

    @Test
    public void aScanConnectsOneMatchAndEndsAtDisconnectOrAFailedConnect() {
        // The same scan and cancel sequence runs for both drivers, each with device names carrying
        // the prefix that driver looks for.
        for (String model : new String[]{IBleFactory.MODEL_BIKE_YK, IBleFactory.MODEL_CH1963}) {
            SimulatedRadio.reset();
            String name = IBleFactory.MODEL_BIKE_YK.equals(model) ? "Sport02-" : "1963YH-";
            SimulatedRadio.Device a = SimulatedRadio.add(name + "A", "DD:00:00:00:00:01", -50, new byte[0]).service(FFF0, FFF1, FFF2, FFF6, FFF7);
            SimulatedRadio.Device b = SimulatedRadio.add(name + "B", "DD:00:00:00:00:02", -50, new byte[0]).service(FFF0, FFF1, FFF2, FFF6, FFF7);
            start(model);
            idle(0);
            // The XOR holds only if exactly one of the two matching devices was connected.
            assertTrue(model, a.isConnected() ^ b.isConnected());
            IBleFactory driver = IBleFactory.getInstance(model);
            // Disconnecting, scanning and disconnecting straight away must leave neither device
            // connected, so a scan started and then cancelled connects nothing.
            driver.disConnect();
            driver.startScan();
            driver.disConnect();
            idle(0);
            assertFalse(model, a.isConnected() || b.isConnected());

            // A scan is left running as the radio is cleared, so the driver ends the loop with a
            // scan that finds nothing.
            driver.startScan();
            SimulatedRadio.reset();
            idle(0);
        }
    }

    @Test
    public void watchReadingsReachTheVitalSignTable() throws InterruptedException {
        SimulatedRadio.Device watch = SimulatedRadio.add("VP-W1", "BB:00:00:00:00:01", -60, new byte[0])
                .service(VPOperateManager.SERVICE, VPOperateManager.NOTIFY, VPOperateManager.WRITE);
        start(IBleFactory.MODEL_VP);
        // The watch driver connects only after a delay, so the clock is advanced six seconds
        // before checking.
        idle(6000);
        assertTrue(watch.isConnected());
        idle(0);
        // A notification made of the command byte then the value 97.
        watch.push(VPOperateManager.SERVICE, VPOperateManager.NOTIFY, new byte[]{CommandBytes.SPO2H, 97});
        idle(0);
        assertEquals("97", VitalCacheUtil.getInstance(VitalEnum.SPO2H.getType()).getCurrent().getVal());
        assertEquals("97", stored(VitalEnum.SPO2H).getVal());
    }

    @Test
    public void advertisedReadingsReachTheCache() throws InterruptedException {
        // A 31-byte advertising record with heart 140 at offset 25 and SpO2 96 at offset 26; the
        // device offers no service, so these readings come only from the advertisement.
        byte[] record = new byte[31];
        byte[] head = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, record, 0, head.length);
        record[25] = (byte) 140;
        record[26] = 96;
        SimulatedRadio.add("T10", "20:23:07:17:00:6C", -55, record);
        start(IBleFactory.MODEL_TXX);
        // Reconnect starts the scan that reads this advertisement.
        assertTrue(BleStatusUtil.getInstance().reconnect());
        idle(0);
        assertEquals("140", VitalCacheUtil.getInstance(VitalEnum.HEART.getType()).getCurrent().getVal());
        assertEquals("96", stored(VitalEnum.SPO2H).getVal());
    }

    @Test
    public void wearableRecordsAndRealTimeFramesReachTheCache() throws InterruptedException {
        SimulatedRadio.Device band = SimulatedRadio.add("1963YH-7", "CC:00:00:00:00:01", -45, new byte[0])
                .service(FFF0, FFF6, FFF7);
        start(IBleFactory.MODEL_CH1963);
        idle(0);
        assertTrue(band.isConnected());
        assertEquals(39, band.getWrites().get(0)[0]);
        // A 24-byte real-time frame with 9 in its first byte and heart 180 in byte 21.
        byte[] realTime = new byte[24];
        realTime[0] = 9;
        realTime[21] = (byte) 180;
        band.push(FFF0, FFF7, realTime);
        // A record starting with 106 whose last byte, 79, is stored as the low pressure.
        byte[] pressure = {106, 0, 0, 0x24, 0x05, 0x06, 0x10, 0x20, 0x30, 121, 79};
        band.push(FFF0, FFF7, pressure);
        idle(0);
        assertEquals("180", VitalCacheUtil.getInstance(VitalEnum.HEART.getType()).getCurrent().getVal());
        assertEquals("79", stored(VitalEnum.PRESSURE_LOW).getVal());
    }

    @Test
    public void mockDriverInsertsReadings() throws InterruptedException {
        start(IBleFactory.MODEL_MOCK);
        assertTrue(BleStatusUtil.getInstance().reconnect());
        // Mock readings are stored with mock as their device; stopRead is called afterwards so the
        // driver stops reading.
        assertEquals("mock", stored(VitalEnum.HEART).getDevice());
        MockBleImpl.getInstance().stopRead();
    }

    @Test
    public void bluetoothOffShowsItsStatus() {
        SimulatedRadio.add("Sport02-A", "AA:00:00:00:00:01", -50, new byte[0]).service(FFF0, FFF1, FFF2);
        start(IBleFactory.MODEL_CH1963);
        // Turning the radio off after the driver has started moves the status to -5.
        SimulatedRadio.setEnabled(false);
        idle(0);
        assertEquals(-5, BleStatusUtil.getInstance().getStatus().getStatus());
    }
}
