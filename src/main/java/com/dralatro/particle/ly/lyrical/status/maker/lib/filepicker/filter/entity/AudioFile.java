package com.dralatro.particle.ly.lyrical.status.maker.lib.filepicker.filter.entity;

/** An audio file of the device, with its length in milliseconds. */
public class AudioFile extends BaseFile {
    public long duration;
}
