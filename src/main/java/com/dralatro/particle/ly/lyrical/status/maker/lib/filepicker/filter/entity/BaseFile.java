package com.dralatro.particle.ly.lyrical.status.maker.lib.filepicker.filter.entity;

/** A file of the device's media store as the pickers list it. */
public class BaseFile {
    public long id;
    public String name;
    public String path;
    public long size;
    /** When the file was added to the media store (seconds since the epoch). */
    public long date;
}
