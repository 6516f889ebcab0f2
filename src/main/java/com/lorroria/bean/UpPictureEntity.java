/*
 * Serializable record of one picture's name, id and path. The constructor sets all three, and
 * setters can change them one at a time; no value is checked or transformed.
 */
package com.lorroria.bean;

import java.io.Serializable;

public class UpPictureEntity implements Serializable{

    private String Name;
    private String Id;
    private String path;

    public UpPictureEntity(String name, String id, String path) {
        Name = name;
        Id = id;
        this.path = path;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getPath() {
        return path;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
