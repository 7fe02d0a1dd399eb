/*
 * Checks the shared byte, number, date, cache, countdown and file helpers directly. Each test
 * calls a helper and compares the result with a fixed value. The second test changes the process
 * default time zone and restores it in a finally block. The last test relies on the Robolectric
 * application context that AppConfig holds.
 */
package com.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.common.cache.CacheUtil;
import com.common.config.AppConfig;
import com.common.exceptions.ServerRuntimeException;
import com.common.thread.CountDown;
import com.common.uitls.FileUtils;
import com.common.utils.DateUtils;
import com.common.utils.NumUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

/**
 * The shared helpers that the drivers, reports and imports rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void bytesAndNumbersKeepTheirValues() {
        // Across 200 draws the value 1 must come up at least once, so the upper bound 1 can be
        // returned and is not left out.
        assertTrue(IntStream.range(0, 200).map(i -> NumUtils.getRandom(0, 1)).anyMatch(v -> v == 1));
        // With the high bit in the fourth byte the result is 2147483648 rather than a negative
        // number, so the value is read as unsigned 32 bits.
        assertEquals(0x80000000L, NumUtils.modBusBytes2Long(new byte[]{0, 0, 0, (byte) 0x80}, 0));
        // A single byte 0xFF gives 255 and not -1, so bytes are read without sign extension.
        assertEquals(255L, NumUtils.toLongBig(new byte[]{(byte) 0xFF}));
        assertEquals("01 ab", NumUtils.toHex(new byte[]{1, (byte) 0xAB}, ' '));
        // 2.7 kept to zero decimals gives 3.0, so the value is rounded and not cut off.
        assertEquals(3.0, NumUtils.formatScale(2.7, 0), 0);
    }

    @Test
    public void durationsIgnoreTheZoneAndLongIntervalsCount() {
        TimeZone zone = TimeZone.getDefault();
        // A fixed zone with a known offset checks that a zero duration still formats as all zeros
        // and is not shifted by the zone offset.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("00:00:00", DateUtils.convertHms(0));
            assertTrue(DateUtils.getYearInterval("2025-12-16 00:00:00") > TimeUnit.DAYS.toMillis(300));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void timedCacheExpiresAndCountDownReturns() throws Exception {
        CountDownLatch expired = new CountDownLatch(1);
        // The cache is built with 50 and an expiry callback; the latch proves that callback fires
        // within two seconds of a single update.
        CacheUtil<String, String> cache = new CacheUtil<>(50, map -> expired.countDown());
        cache.updateValue("k", "v");
        assertTrue(expired.await(2, TimeUnit.SECONDS));

        // The call blocks until the task has run, so the thread must have ended within the
        // two-second join.
        Thread waiting = new Thread(() -> CountDown.newSingleCountDown(() -> { }));
        waiting.start();
        waiting.join(2000);
        assertFalse(waiting.isAlive());
        // An exception thrown inside the task comes back to the caller wrapped as
        // ServerRuntimeException.
        assertThrows(ServerRuntimeException.class, () -> CountDown.newSingleCountDown(() -> {
            throw new IllegalStateException("fails");
        }));
    }

    @Test
    public void modbusFileGoesToTheExternalFilesFolder() throws Exception {
        // The two arrays are joined in order into one file under the app's external files folder,
        // which the test then reads back byte for byte.
        assertTrue(FileUtils.saveModBusFilesToEx("modbus.bin", new byte[]{1, 2}, new byte[]{3}));
        File file = new File(AppConfig.getInstance().getContext().getExternalFilesDir(null), "modbus.bin");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(file.toPath()));
    }
}
