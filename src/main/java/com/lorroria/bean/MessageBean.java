/*
 * Holder for one message: id, a look flag, rq, title, content, digest, time and url. The
 * no-argument constructor leaves every string null and look false. The full constructor sets all
 * eight fields in one call.
 */
package com.lorroria.bean;

public class MessageBean {

    private String id;
    /**
     * look has only a getter, so its value is fixed by the constructor that built the instance.
     */
    private boolean look;
    private String rq;
    private String title;
    private String content;
    /**
     * digest, time and url also have getters only, so only the eight-argument constructor can set
     * them.
     */
    private String digest;
    private String time;
    private String url;

    public MessageBean() {
    }

    public MessageBean(String id, boolean look, String rq, String title, String content, String digest, String time, String url) {
        this.id = id;
        this.look = look;
        this.rq = rq;
        this.title = title;
        this.content = content;
        this.digest = digest;
        this.time = time;
        this.url = url;
    }

    public boolean isLook() {
        return look;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDigest() {
        return digest;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }
}
