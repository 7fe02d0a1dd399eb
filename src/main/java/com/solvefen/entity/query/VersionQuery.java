/*
 * Mutable holder for a latest-version lookup, carrying package name, signature and version code;
 * IUpdateFeignClient.getLatestVersion sends it as its JSON request body.
 */
package com.solvefen.entity.query;

public class VersionQuery {

    private String packName;
    private String signature;
    private Integer versionCode;

    /**
     * None of the three values is checked, so any of them may be null.
     */
    public VersionQuery(String packName, String signature, Integer versionCode) {
        this.packName = packName;
        this.signature = signature;
        this.versionCode = versionCode;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }
}
