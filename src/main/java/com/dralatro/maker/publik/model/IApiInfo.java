package com.dralatro.maker.publik.model;

/** A downloadable item listed by the content server: its name, file, cover and local copy. */
public interface IApiInfo {
    String getName();

    /** Address of the item's file. */
    String getFile();

    /** The address the item is known by. */
    String getUrl();

    String getCover();

    /** Where the downloaded file is kept, or null. */
    String getLocalPath();

    long getUpdatetime();
}
