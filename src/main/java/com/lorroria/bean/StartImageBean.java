/*
 * Holder for a start-image entry with url, name, progress and a local flag. Only url and name are
 * readable.
 */
package com.lorroria.bean;

public class StartImageBean {

    private String url;
    private String name;
    private int progress;
    private boolean local;

    public StartImageBean(String url, String name) {
        this.url = url;
        this.name = name;
    }

    /**
     * Passes name as both url and name to the two-argument constructor, so getUrl returns the same
     * string, then sets progress and local. The other constructor leaves progress 0 and local
     * false.
     */
    public StartImageBean(String name, int progress, boolean local) {
        this(name, name);
        this.progress = progress;
        this.local = local;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
