/*
 * Intent extra keys read by DownloadService, plus the status code it records on success.
 */
package com.solvefen.consts;

public interface App {

    String EXTRA_APK_URL = "apk_url";

    String EXTRA_SERVICE_NAME = "server_name";

    String EXTRA_APP_NAME = "app_name";

    String EXTRA_VERSION_ID = "version_id";

    int STATUS_YES = 1;
}
