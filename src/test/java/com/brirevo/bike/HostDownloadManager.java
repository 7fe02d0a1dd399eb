/*
 * Robolectric shadow of DownloadManager. enqueue numbers and stores each request with pending
 * progress, and query reports that progress for the requested ids. completeAll, which the caller
 * drives, copies each unfinished source URL to its destination path and broadcasts the completion.
 * All state is static and is cleared between tests by the resetter.
 */
package com.brirevo.bike;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host's part of a run: the system's DownloadManager. It queues requests, fetches them when
 * the host completes its downloads, announces each completion and answers queries as a device's.
 */
@Implements(DownloadManager.class)
public class HostDownloadManager {
    /**
     * Each value holds the status, bytes so far and total size, in that order. Total is -1 until
     * the download completes.
     */
    private static final Map<Long, long[]> progress = new ConcurrentHashMap<>();
    private static final Map<Long, DownloadManager.Request> requests = new ConcurrentHashMap<>();
    /**
     * Ids start at 1 after each reset, because enqueue pre-increments.
     */
    private static long lastId;

    /**
     * Robolectric calls this between tests, so ids and queued requests do not leak into the next
     * test.
     */
    @Resetter
    public static void reset() {
        progress.clear();
        requests.clear();
        lastId = 0;
    }

    @Implementation
    protected long enqueue(DownloadManager.Request request) {
        long id = ++lastId;
        requests.put(id, request);
        // A new request starts as pending with 0 bytes downloaded and an unknown total.
        progress.put(id, new long[]{DownloadManager.STATUS_PENDING, 0, -1});
        return id;
    }

    @Implementation
    protected Cursor query(DownloadManager.Query query) {
        MatrixCursor cursor = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES});
        // Reads the query's private mIds array by reflection. Ids that were never enqueued are
        // left out of the cursor rather than reported as failed.
        for (long id : (long[]) ReflectionHelpers.getField(query, "mIds")) {
            long[] state = progress.get(id);
            if (state != null) {
                cursor.addRow(new Object[]{id, state[0], state[1], state[2]});
            }
        }
        return cursor;
    }

    /**
     * Fetches every queued download into its destination and announces its completion.
     */
    public static void completeAll() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        for (Map.Entry<Long, DownloadManager.Request> entry : requests.entrySet()) {
            long id = entry.getKey();
            // Skips downloads that are already finished, so calling this on every loop turn
            // fetches only new requests.
            if (progress.get(id)[0] == DownloadManager.STATUS_SUCCESSFUL) {
                continue;
            }
            // The source and destination are read from the request's private fields by reflection.
            Uri source = ReflectionHelpers.getField(entry.getValue(), "mUri");
            Uri destination = ReflectionHelpers.getField(entry.getValue(), "mDestinationUri");
            try (InputStream in = new URL(source.toString()).openStream()) {
                // Overwrites any existing file. The copied byte count becomes both bytes so far
                // and total. If the fetch throws, the entry stays pending, nothing is broadcast,
                // and later entries wait for the next call.
                long size = Files.copy(in, Paths.get(destination.getPath()), StandardCopyOption.REPLACE_EXISTING);
                progress.put(id, new long[]{DownloadManager.STATUS_SUCCESSFUL, size, size});
            }
            // The broadcast is sent only after the file is in place, so a receiver that queries
            // this id sees it as successful.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
    }
}
