/*
 * Finds and opens media files. On Android 11 and later they come from the document tree whose URI
 * AppConfig holds; on older versions they come from the mental folder of external storage.
 * getMediaByUrl checks that a requested URL lies in that area and returns its stream, length and
 * type as a MediaStream, which RangeStreamBody streams and then closes. getMediaItemByUrl searches
 * a static flat list of every file in the tree, built lazily and rebuilt when the configured tree
 * changes or a lookup misses.
 */
package com.brirevo.web.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import com.common.config.AppConfig;
import com.common.exceptions.ServerRuntimeException;
import com.brirevo.web.media.entity.MediaStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MediaUtil {

  /**
   * Flat list of every file under listUri, built by getDocumentFileList and reused while the
   * configured URI stays the same.
   */
  private static List<DocumentFile> list = new ArrayList<>();
  private static Uri listUri;

  private static final String TAG = "MediaUtil";

  public static Uri getMediaItemByUrl(Context context,String url) throws FileNotFoundException {
    // A cache hit needs a non-empty list built from the same URI, so an empty tree is rescanned on
    // every call.
    boolean cached = list.size() > 0 && Objects.equals(listUri, AppConfig.getInstance().getUri());
    if (!cached) {
      Uri uri = AppConfig.getInstance().getUri();
      listUri = uri;
      if (uri != null) {
        DocumentFile root = DocumentFile.fromTreeUri(context, uri);
        if (root == null) throw new FileNotFoundException("资源不存在");
        list = getDocumentFileList(root);
      }
    }
      for (DocumentFile docItem : list) {
          Log.e(TAG, "getMediaItemByUrl: " + docItem.getUri());
          // Substring match on the URI path: the first file whose path contains url wins.
          if (docItem.getUri().getPath().contains(url)) {
              return docItem.getUri();
          }
      }
    // A miss on a cached list clears it and retries once; the retry rescans because the list is
    // now empty, and a second miss returns null.
    if (cached) {
      list = new ArrayList<>();
      return getMediaItemByUrl(context, url);
    }
    return null;
  }

    private static Uri findUrl(DocumentFile file, String url) {
        for (DocumentFile item : file.listFiles()) {
            Log.e(TAG, item.getUri().toString());
            if (item.isFile() && item.getUri().toString().contains(url)) {
                return item.getUri();
            } else if (item.isDirectory()){
                return findUrl(item, url);
            }
        }
        return null;
    }

    public static MediaStream getMediaByUrl(Context context, String url) throws IOException {
    String contentType;
    InputStream input;
    long length;
    // On Android 11 and later, url is a content URI string that must lie in the configured tree;
    // otherwise it is a file path under the mental folder.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      Uri fileUri = Uri.parse(url);
      if (fileUri == null) {
        throw new ServerRuntimeException("url 不正确");
      }
      if (!isInMediaTree(fileUri)) {
        throw new ServerRuntimeException("资源不存在");
      }
      DocumentFile documentFile = DocumentFile.fromSingleUri(context, fileUri);
      if (documentFile == null) {
        throw new ServerRuntimeException("资源不存在");
      }
      if (documentFile.isDirectory()) throw new ServerRuntimeException("资源格式不正确");
      // The caller owns this stream.
      input = context.getContentResolver().openInputStream(fileUri);
      length = documentFile.length();
      contentType = documentFile.getType();
    } else {
      File mediaFile = new File(url);
      if (!mediaFile.exists() || !isInMediaFolder(mediaFile)) {
        throw new ServerRuntimeException("资源不存在");
      }
      if (mediaFile.isDirectory()) throw new ServerRuntimeException("资源格式不正确");
      input = Files.newInputStream(mediaFile.toPath());
      length = mediaFile.length();
      contentType = Files.probeContentType(Paths.get(mediaFile.getAbsolutePath()));
    }
    return new MediaStream(length, input, contentType);
  }

  private static boolean isInMediaTree(Uri fileUri) {
    Uri treeUri = AppConfig.getInstance().getUri();
    // Both URIs must be content tree URIs from the same authority with the same tree id, and the
    // file's document id must start with the tree id.
    if (treeUri == null || !ContentResolver.SCHEME_CONTENT.equals(fileUri.getScheme())
        || !DocumentsContract.isTreeUri(treeUri) || !DocumentsContract.isTreeUri(fileUri)
        || !Objects.equals(treeUri.getAuthority(), fileUri.getAuthority())) {
      return false;
    }
    try {
      String treeId = DocumentsContract.getTreeDocumentId(treeUri);
      return Objects.equals(treeId, DocumentsContract.getTreeDocumentId(fileUri))
          && DocumentsContract.getDocumentId(fileUri).startsWith(treeId);
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  private static boolean isInMediaFolder(File file) throws IOException {
    // Canonical paths resolve .. and symlinks first, and the appended separator rejects the folder
    // itself and sibling names such as mental2.
    String base = new File(Environment.getExternalStorageDirectory(), "mental").getCanonicalPath();
    return file.getCanonicalPath().startsWith(base + File.separator);
  }

  /**
   * Depth-first flattening that keeps only files; a non-directory root yields an empty list.
   */
  private static List<DocumentFile> getDocumentFileList(DocumentFile root) {
    List<DocumentFile> list = new ArrayList<>();
    if (root.isDirectory()) {
      DocumentFile[] documentFiles = root.listFiles();
      for (DocumentFile documentFile : documentFiles) {
        if (documentFile.isFile()) {
          list.add(documentFile);
        } else {
          List<DocumentFile> subList = getDocumentFileList(documentFile);
          list.addAll(subList);
        }
      }
    }
    return list;
  }

}
