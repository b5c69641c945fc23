/*
 * Builds a new list of the same three SpeakerModel voices on each call, so one caller can change
 * its list without touching another's.
 */
package com.dralatro.maker.publik.tts;

import android.content.Context;

import java.util.ArrayList;

/** The voices the dubbing offers. */
public class SpeakerData {

    private SpeakerData() {
    }

    public static ArrayList<SpeakerModel> getData(Context context) {
        ArrayList<SpeakerModel> list = new ArrayList<>();
        list.add(new SpeakerModel("Female", "standard", "female"));
        list.add(new SpeakerModel("Male", "standard", "male"));
        list.add(new SpeakerModel("Child", "standard", "child"));
        return list;
    }
}
