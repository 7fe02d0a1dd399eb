/*
 * Report subtype that adds two Diff values, sdnn and pnn50, and a list of VitalSinghHisVO entries,
 * held as mutable fields with getters and setters.
 */
package com.brirevo.web.entity;

import java.util.List;

public class ReportVO extends Report {

    Diff sdnn;
    Diff pnn50;

    List<VitalSinghHisVO> vitalSignList;

    public Diff getSdnn() {
        return sdnn;
    }

    public void setSdnn(Diff sdnn) {
        this.sdnn = sdnn;
    }

    public Diff getPnn50() {
        return pnn50;
    }

    public void setPnn50(Diff pnn50) {
        this.pnn50 = pnn50;
    }

    public List<VitalSinghHisVO> getVitalSignList() {
        return vitalSignList;
    }

    public void setVitalSignList(List<VitalSinghHisVO> vitalSignList) {
        this.vitalSignList = vitalSignList;
    }
}
