/*
 * ContentProvider that serves one host folder as a read-only document tree under the
 * host.documents authority. pick points the static root at the folder, registers the provider and
 * hands the activity the tree URI as the picker's result. Later document and children queries, and
 * openFile, map each document id back to a file under that root.
 */
package com.brirevo.bike;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The host's part of a run: the device's storage, a folder offered as a document tree that the
 * user picks in the system's folder picker (document and children queries, file reads).
 */
public class HostDocuments extends ContentProvider {
    public static final String AUTHORITY = "host.documents";
    private static final String ROOT = "root";
    /**
     * Shared by every instance. Only the last folder passed to pick is served.
     */
    private static File root;

    /**
     * The user picks the folder in the system's folder picker, which the activity opened with the
     * request: the activity gets the folder's tree URI as its result.
     */
    public static void pick(Activity activity, Intent request, File folder) {
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(share(folder)));
    }

    /**
     * Serves the folder and gives the tree URI that picking it returns.
     */
    private static Uri share(File folder) {
        // root must be set before the provider is registered, because queries can arrive as soon
        // as the activity handles the result.
        root = folder;
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        Robolectric.buildContentProvider(HostDocuments.class).create(info);
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, ROOT);
    }

    /**
     * Ids are root itself or root followed by a slash and a relative path. For example,
     * root/a/b.txt drops the first five characters and maps to new File(root, "a/b.txt").
     */
    private static File file(String id) {
        return id.equals(ROOT) ? root : new File(root, id.substring(ROOT.length() + 1));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        String id = DocumentsContract.getDocumentId(uri);
        // A tree's children URI ends in a children segment. Its rows get ids built as the parent
        // id plus a slash plus the child's name, which file() maps back.
        if (uri.getLastPathSegment().equals("children")) {
            // list returns null for a file or a missing folder, which then gives an empty cursor.
            String[] names = file(id).list();
            for (String name : names == null ? new String[0] : names) {
                addRow(cursor, id + "/" + name);
            }
        } else {
            addRow(cursor, id);
        }
        return cursor;
    }

    private static void addRow(MatrixCursor cursor, String id) {
        File file = file(id);
        // Columns not in the caller's projection are dropped by MatrixCursor's row builder. Flags
        // 0 give no write, delete or rename abilities, and every non-folder is reported as
        // application/octet-stream.
        cursor.newRow()
                .add(Document.COLUMN_DOCUMENT_ID, id)
                .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream")
                .add(Document.COLUMN_SIZE, file.length())
                .add(Document.COLUMN_LAST_MODIFIED, file.lastModified())
                .add(Document.COLUMN_FLAGS, 0);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Always opened read-only, whatever mode the caller passes.
        return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * Only the tree queries and reads are served. The type, insert, delete and update stubs return
     * null or 0.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
