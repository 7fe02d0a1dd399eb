/*
 * Loads static settings (ports, server addresses, packages, type) once from a JSON file in the app
 * assets and serves them through one shared instance. The debug or release file is chosen from
 * AppConfig's debug flag on first access. setDebug must therefore be called before anything reads
 * AssetConfig, and later changes to the flag do not reload the file.
 */
package com.common.config;

import com.common.uitls.FileUtils;
import com.common.utils.BeanUtils;

public class AssetConfig {
    private static AssetConfig instance;
    private int webPort;
    private int serverPort;
    private String type;
    private String serverIp;
    private String frpsIp;
    private String bugly;
    private int frpsPort;

    private String[] packages;
    private String[] serverUrl;

    /**
     * The JSON text read from the assets is mapped onto a new AssetConfig by BeanUtils.copy.
     */
    private static AssetConfig build() {
        String path = AppConfig.getInstance().isDebug() ? "config/config_debug.json" : "config/config_release.json";
        String assets = FileUtils.getAssetsString(path);
        return BeanUtils.copy(assets, AssetConfig.class);
    }

    /**
     * Synchronized on the class so that the file is read only once, even when first calls arrive
     * concurrently.
     */
    public static AssetConfig getInstance() {
        synchronized (AssetConfig.class) {
            if (instance == null) {
                instance = build();
            }
        }
        return instance;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String[] getPackages() {
        return packages;
    }

    public void setPackages(String[] packages) {
        this.packages = packages;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public String[] getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String[] serverUrl) {
        this.serverUrl = serverUrl;
    }

    public int getWebPort() {
        return webPort;
    }

    public void setWebPort(int webPort) {
        this.webPort = webPort;
    }

    public String getBugly() {
        return bugly;
    }

    public void setBugly(String bugly) {
        this.bugly = bugly;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public String getFrpsIp() {
        return frpsIp;
    }

    public void setFrpsIp(String frpsIp) {
        this.frpsIp = frpsIp;
    }

    public int getFrpsPort() {
        return frpsPort;
    }

    public void setFrpsPort(int frpsPort) {
        this.frpsPort = frpsPort;
    }
}
