/*
 * Serves the bundled assets under /web and the files in a Mental folder on external storage. It
 * sets the same upload limits as AdminConfig: 2000 MB of files per request, 500 MB per file, and
 * parts over 100 KB buffered in the cache directory.
 */
package com.brirevo.web.component;

import android.content.Context;
import android.os.Environment;

import com.yanzhenjie.andserver.framework.config.Multipart;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.AssetsWebsite;
import com.yanzhenjie.andserver.framework.website.StorageWebsite;

import java.io.File;

public class MyConfig implements WebConfig {

    /**
     * Computed once when the class loads, from the external storage root at that moment.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mental";
    public static final String PARAM = "param";
    public static final String IGNORE_LOGIN = "skipLogin";

    @Override
    public void onConfig(Context context, Delegate delegate) {

        // Add website.
        AssetsWebsite assetsWebsite = new AssetsWebsite(context, "/web");
        delegate.addWebsite(assetsWebsite);

        // 文件目录指向外部存储下的Mental目录
        StorageWebsite customizeWebsite = new StorageWebsite(ROOT);
        delegate.addWebsite(customizeWebsite);

        Multipart multipart = Multipart.newBuilder()
              .allFileMaxSize(2000L * 1024 * 1024)
              .fileMaxSize(500L * 1024 * 1024)
              .maxInMemorySize(100 * 1024)
              .uploadTempDir(new File(context.getCacheDir(), "_server_upload_cache_"))
              .build();
        delegate.setMultipart(multipart);
    }
}
