/*
 * Mutable holder for six string fields that describe one video. Each field has a plain getter and
 * setter that store and return the value unchanged, and every field is null until set.
 */
package com.lorroria.bean;

/**
 * Has only the implicit no-argument constructor and does not implement Serializable, unlike the
 * picture entity.
 */
public class VideoBen {

    private String coverLink;//封面
    private String uploadtitle;
    private String vbillno;
    private String videoContent;
    private String videoLink;
    private String videoName;

    public String getCoverLink() {
        return coverLink;
    }

    public String getUploadtitle() {
        return uploadtitle;
    }

    public String getVbillno() {
        return vbillno;
    }

    public String getVideoContent() {
        return videoContent;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setCoverLink(String coverLink) {
        this.coverLink = coverLink;
    }

    public void setUploadtitle(String uploadtitle) {
        this.uploadtitle = uploadtitle;
    }

    public void setVbillno(String vbillno) {
        this.vbillno = vbillno;
    }

    public void setVideoContent(String videoContent) {
        this.videoContent = videoContent;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
