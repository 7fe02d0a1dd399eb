/*
 * Usage with three display fields that UsageWrapper fills: the module name and binding name looked
 * up by id, and the duration as text.
 */
package com.db.modules.relax.vo;

import com.db.modules.relax.entity.Usage;

public class UsageVO extends Usage {
    String moduleName;
    String mrName;
    /**
     * Filled from usingSeconds by DateUtils.convertMS.
     */
    String usingTime;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getMrName() {
        return mrName;
    }

    public void setMrName(String mrName) {
        this.mrName = mrName;
    }

    public String getUsingTime() {
        return usingTime;
    }

    public void setUsingTime(String usingTime) {
        this.usingTime = usingTime;
    }
}
