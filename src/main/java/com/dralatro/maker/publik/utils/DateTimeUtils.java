package com.dralatro.maker.publik.utils;

import java.util.Locale;

/** Formats play times for the editor's time labels. */
public class DateTimeUtils {

    /** "mm:ss" (or "h:mm:ss") for a time in milliseconds. */
    public static String stringForMillisecondTime(int milliseconds) {
        return stringForMillisecondTime(milliseconds, false, false);
    }

    /**
     * "mm:ss", with hours in front only when there are any (the time labels pass withHours and show
     * "00:05.3" below an hour), and the tenths of a second after a dot when withTenths is set.
     */
    public static String stringForMillisecondTime(int milliseconds, boolean withTenths, boolean withHours) {
        int ms = Math.max(0, milliseconds);
        int totalSeconds = ms / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds));
        } else {
            sb.append(String.format(Locale.US, "%02d:%02d", minutes, seconds));
        }
        if (withTenths) {
            sb.append('.').append((ms % 1000) / 100);
        }
        return sb.toString();
    }

    /** "mm:ss" for a time in seconds. */
    public static String stringForTime(float seconds) {
        return stringForMillisecondTime(Math.round(seconds * 1000));
    }

    /** "mm:ss" for a time in milliseconds. */
    public static String stringForTime(long milliseconds) {
        return stringForMillisecondTime((int) milliseconds);
    }

    /** Seconds and tenths for a time in milliseconds: "5.3s", or "m:ss.t" from a minute on. */
    public static String stringForTimeSM(int milliseconds) {
        int ms = Math.max(0, milliseconds);
        int totalSeconds = ms / 1000;
        int tenths = (ms % 1000) / 100;
        if (totalSeconds >= 60) {
            return String.format(Locale.US, "%d:%02d.%d", totalSeconds / 60, totalSeconds % 60, tenths);
        }
        return String.format(Locale.US, "%d.%ds", totalSeconds, tenths);
    }
}
