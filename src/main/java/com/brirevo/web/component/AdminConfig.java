/*
 * Serves the web app bundled in assets under /admin and sets upload limits. A request may carry
 * 2000 MB of files in total and each file up to 500 MB. Parts larger than 100 KB are buffered in a
 * temporary folder under the app cache directory instead of in memory.
 */
package com.brirevo.web.component;

import android.content.Context;

import com.yanzhenjie.andserver.framework.config.Multipart;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.AssetsWebsite;

import java.io.File;

public class AdminConfig implements WebConfig {

    @Override
    public void onConfig(Context context, Delegate delegate) {
        // Add website.
        AssetsWebsite assetsWebsite = new AssetsWebsite(context, "/admin");
        delegate.addWebsite(assetsWebsite);

        Multipart multipart = Multipart.newBuilder()
              .allFileMaxSize(2000L * 1024 * 1024)
              .fileMaxSize(500L * 1024 * 1024)
              .maxInMemorySize(100 * 1024)
              .uploadTempDir(new File(context.getCacheDir(), "_server_upload_cache_"))
              .build();
        delegate.setMultipart(multipart);
    }
}
