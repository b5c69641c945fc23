// Stand-in for the onegravity RTEditor's font description (library not served by Maven Central):
// a typeface with its names and the file it was loaded from.
package com.onegravity.rteditor.fonts;

import android.graphics.Typeface;
import android.net.Uri;

import java.io.File;

public class RTTypeface {
    public String postScriptName;
    public String name;
    public String styleName;
    public Typeface typeface;
    public File file;
    public Uri uri;

    public RTTypeface(String postScriptName, String name, String styleName, Typeface typeface, File file) {
        this.postScriptName = postScriptName;
        this.name = name;
        this.styleName = styleName;
        this.typeface = typeface;
        this.file = file;
    }

    public RTTypeface(Uri uri, Typeface typeface) {
        this.uri = uri;
        this.typeface = typeface;
    }

    public String getPostScriptName() {
        return postScriptName;
    }

    public String getName() {
        return name;
    }

    public String getStyleName() {
        return styleName;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
