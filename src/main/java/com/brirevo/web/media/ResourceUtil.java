/*
 * Finds resource files by type folder and file name, caches them in app-private storage, and scans
 * the resource tree into Resource records saved through IResourceService. On Android 11 and later,
 * resources come from the document tree whose URI AppConfig holds. getResourceFile returns a
 * cached copy under the app data directory, or opens the source through getFileInputByUri and
 * copies it there via documentToStream. On older versions, files are read directly under
 * RESOURCE_ROOT. scanResource walks each top-level category folder recursively and stores each
 * file's path or URI, base64-encoded, as the record URL, which RangeStreamBody decodes when
 * serving media.
 */
package com.brirevo.web.media;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.documentfile.provider.DocumentFile;

import com.common.component.ServiceUtil;
import com.common.config.AppConfig;
import com.common.consts.AppConst;
import com.common.uitls.FileUtils;
import com.common.utils.SecurityUtil;
import com.db.modules.relax.entity.Resource;
import com.db.modules.relax.service.IResourceService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class ResourceUtil {

    /**
     * Lazily created singleton, reached only through getInstance.
     */
    private static ResourceUtil instance;
    /**
     * Fixed at class load; older-version lookups append type + "/" + name directly to it, adding
     * no separator between the root and the type.
     */
    private final static String RESOURCE_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + AppConst.RESOURCE_PATH;
    private final IResourceService resourceService;
    private final Context context;
    /**
     * App data directory; cached copies live at dataRoot/type/name.
     */
    private final String dataRoot;

    /**
     * AppConfig must already hold a context, because the constructor reads its data directory.
     */
    private ResourceUtil() {
        this.resourceService = ServiceUtil.getService(IResourceService.class);
        this.context = AppConfig.getInstance().getContext();
        this.dataRoot = AppConfig.getInstance().getContext().getDataDir().getAbsolutePath();
    }

    public static ResourceUtil getInstance() {
        // The class lock makes concurrent first calls create a single instance.
        synchronized (ResourceUtil.class) {
            if (instance == null) {
                instance = new ResourceUtil();
            }
        }
        return instance;
    }

    /**
     * On Android 11 and later, type music and name a.mp3 map to the cache file
     * dataRoot/music/a.mp3, which is returned if present and otherwise filled from the tree first.
     * Older versions return the file under RESOURCE_ROOT or throw FileNotFoundException.
     */
    public File getResourceFile(String resourceType, String fileName) throws IOException, InterruptedException {
        File fileCache = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            fileCache = getCacheFile(resourceType, fileName);
            if (fileCache != null) {
                return fileCache;
            }
            InputStream fileInputStream = getFileInputByUri(resourceType, fileName);
            return documentToStream(fileInputStream, resourceType, fileName);
        } else {
            // 单纯文件资源
            File file = new File(RESOURCE_ROOT + resourceType + "/" + fileName);
            if (!file.exists()) {
                throw new FileNotFoundException("资源不存在");
            }
            return file;
        }

    }

    /**
     * 获取缓存的资源文件，不存在时返回 null
     */
    private File getCacheFile(String resourceType, String fileName) {
        // A copy still named .part after an interrupted write is never matched, because its name
        // differs.
        String cacheDir = dataRoot + "/" + resourceType + "/" + fileName;
        File file = new File(cacheDir);
        if (file.exists()) {
            return file;
        } else {
            return null;
        }
    }


    /**
     * Returns an open stream that the caller must close. On Android 11 and later it tries the
     * cached copy first, then the tree's top-level folder named resourceType, then a file named
     * fileName directly inside it. Names must match exactly, and nested folders are not searched.
     */
    public InputStream getFileInputByUri(String resourceType, String fileName) throws IOException {
        DocumentFile documentFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File cache = getCacheFile(resourceType, fileName);
            if (cache != null) {
                return Files.newInputStream(cache.toPath());
            }
            Uri uri = AppConfig.getInstance().getUri();
            if (uri != null) {
                DocumentFile dirFile = DocumentFile.fromTreeUri(context, uri);
                if (dirFile == null) {
                    throw new FileNotFoundException("资源不存在");
                } else {
                    DocumentFile sourceFile = null;
                    for (DocumentFile item : dirFile.listFiles()) {
                        if (item.isDirectory() && Objects.equals(item.getName(), resourceType)) {
                            sourceFile = item;
                            break;
                        }
                    }
                    if (sourceFile != null) {
                        DocumentFile tempFile = null;
                        for (DocumentFile item : sourceFile.listFiles()) {
                            if (item.isFile() && Objects.equals(item.getName(), fileName)) {
                                tempFile = item;
                                break;
                            }
                        }
                        documentFile = tempFile;
                        if (documentFile != null) {
                            return context.getContentResolver().openInputStream(documentFile.getUri());
                        }
                    }
                }
            }
        } else {
            File file = new File(RESOURCE_ROOT + resourceType + "/" + fileName);
            if (!file.exists()) {
                throw new FileNotFoundException("资源不存在");
            } else {
                return Files.newInputStream(file.toPath());
            }
        }
        // Reached when no tree URI is set or no matching folder or file exists.
        throw new FileNotFoundException("资源不存在");
    }


    /**
     * Writes to a .part file and renames it only after the full copy, so getCacheFile never sees a
     * half-written file.
     */
    private File documentToStream(InputStream documentFile, String resourceType, String fileName) throws InterruptedException, FileNotFoundException {
        try {
            byte[] buffer = new byte[1024];
            InputStream input = documentFile;
            File dir = new File(dataRoot + "/" + resourceType);
            // Only one level is created, under the app data directory.
            if (!dir.exists()) {
                dir.mkdir();
            }
            File file = new File(dataRoot + "/" + resourceType + "/" + fileName);
            File part = new File(file.getPath() + ".part");
            // try-with-resources closes both the source stream and the output, even on failure.
            try (InputStream in = input; FileOutputStream output = new FileOutputStream(part)) {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    output.write(buffer, 0, len);
                    output.flush();
                }
            }
            if (!part.renameTo(file)) throw new IOException("rename " + part);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            throw new FileNotFoundException("拷贝缓存失败");
        }
    }

    /**
     * 扫描资源目录
     */
    public void scanResource() throws FileNotFoundException {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            uri = AppConfig.getInstance().getUri();
            // With no tree URI configured, nothing is scanned and nothing is thrown.
            if (uri != null) {
                DocumentFile dirFile = DocumentFile.fromTreeUri(context, uri);
                if (dirFile == null) {
                    throw new FileNotFoundException("数据目录不存在");
                } else {
                    List<Resource> resourceList = new ArrayList<>();
                    // Each top-level entry's name becomes the category. Only directories add
                    // records, because getResourceList skips a plain file at this level. All
                    // records go to the service in one saveOrUpdateBatch call.
                    for (DocumentFile item : dirFile.listFiles()) {
                        resourceList.addAll(getResourceList(item, item.getName(), "-1"));
                    }
                    resourceService.saveOrUpdateBatch(resourceList);
                }
            }
        } else {
            // Older versions scan the mental folder, the same folder whose paths
            // MediaUtil.getMediaByUrl accepts.
            String path = Environment.getExternalStorageDirectory().getPath() + "/mental/";
            File dir = new File(path);
            if (!dir.exists()) {
                throw new FileNotFoundException("数据目录不存在");
            }
            File[] files = dir.listFiles();
            if (files == null) {
                throw new FileNotFoundException("数据目录为空");
            }
            List<Resource> resourceList = new ArrayList<>();
            for (File file : files) {
                resourceList.addAll(getResourceList(file, file.getName(), "-1"));
            }
            resourceService.saveOrUpdateBatch(resourceList);
        }
    }

    /**
     * Returns the URI of the first file found depth-first whose name contains indexKey, or null
     * when no tree is configured or nothing matches.
     */
    public static Uri getResourceUri(String indexKey) {
        Uri uri = AppConfig.getInstance().getUri();
        if (uri != null) {
            DocumentFile dir = DocumentFile.fromTreeUri(AppConfig.getInstance().getContext(), uri);
            return getResourceByDir(dir, indexKey);
        } else {
            return null;
        }
    }

    private static Uri getResourceByDir(DocumentFile dir, String indexKey) {
        if (dir != null) {
            for (DocumentFile item : dir.listFiles()) {
                if (item.isFile() && item.getName() != null && item.getName().contains(indexKey)) {
                    return item.getUri();
                } else if (item.isDirectory()) {
                    // A subfolder with no match falls through to the remaining siblings.
                    Uri uri = getResourceByDir(item, indexKey);
                    if (uri != null) {
                        return uri;
                    }
                }
            }
        }
        return null;
    }

    /**
     * For mental/music/calm/a.mp3 the record gets category music, level calm and name a, while a
     * file directly in mental/music gets level music. Nested folders keep the category and pass
     * their own name as the level.
     */
    private List<Resource> getResourceList(File file, String level, String dir) {
        List<Resource> resourceList = new ArrayList<>();
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return resourceList;
            }
            String d = file.getName();
            for (File item : files) {
                if (item.isFile()) {
                    Resource resource = new Resource();
                    resource.setCategory(level);
                    resource.setName(getFileName(item.getName()));
                    // This base64 path is the URL that RangeStreamBody.build decodes and
                    // MediaUtil.getMediaByUrl opens as a file path on older versions.
                    resource.setUrl(SecurityUtil.encodeBase64(item.getAbsolutePath()));
                    resource.setMd5(FileUtils.getFileMd5(item));
                    resource.setId(resource.getLongIndexKey());
                    resource.setLevel(d);
                    resourceList.add(resource);
                } else {
                    resourceList.addAll(getResourceList(item, level, d));
                }
            }
        }
        return resourceList;
    }

    /**
     * Keeps the text before the first dot: a.b.mp3 gives a, .hidden gives an empty string, and a
     * name made only of dots splits into no parts and comes back unchanged.
     */
    private String getFileName(String fileName) {
        if (fileName == null) return null;
        String[] split = fileName.split("\\.");
        if (split.length > 0) {
            return split[0];
        } else {
            return fileName;
        }
    }

    /**
     * Same walk as the File version, but the URL encodes the content URI string and the MD5 is
     * read through the content resolver.
     */
    private Collection<Resource> getResourceList(DocumentFile file, String level, String dir) {
        List<Resource> resourceList = new ArrayList<>();
        if (file.isDirectory()) {
            String d = file.getName();
            for (DocumentFile item : file.listFiles()) {
                if (item.isFile()) {
                    Resource resource = new Resource();
                    resource.setCategory(level);
                    resource.setName(getFileName(item.getName()));
                    resource.setUrl(SecurityUtil.encodeBase64(item.getUri().toString()));
                    resource.setMd5(FileUtils.getFileMd5(context.getContentResolver(), item.getUri()));
                    resource.setId(resource.getLongIndexKey());
                    resource.setLevel(d);
                    resourceList.add(resource);
                } else {
                    resourceList.addAll(getResourceList(item, level, d));
                }
            }
        }
        return resourceList;
    }

}
