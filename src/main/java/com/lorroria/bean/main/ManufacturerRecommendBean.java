/*
 * Mutable holder of four strings: sccj, cjname, sccjimg and cxbs. Each is null until set and is
 * returned exactly as stored. No value is checked or converted.
 */
package com.lorroria.bean.main;

public class ManufacturerRecommendBean {

    private String sccj;
    private String cjname;
    private String sccjimg;
    private String cxbs;

    public String getSccj() {
        return sccj;
    }

    public void setSccj(String sccj) {
        this.sccj = sccj;
    }

    public String getCjname() {
        return cjname;
    }

    public void setCjname(String cjname) {
        this.cjname = cjname;
    }

    public String getSccjimg() {
        return sccjimg;
    }

    public void setSccjimg(String sccjimg) {
        this.sccjimg = sccjimg;
    }

    public String getCxbs() {
        return cxbs;
    }

    public void setCxbs(String cxbs) {
        this.cxbs = cxbs;
    }
}
