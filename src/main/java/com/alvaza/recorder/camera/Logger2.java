/*
 * Appends text lines or stack traces to one file per day under logDir. Each file is named from the
 * yyyy-MM-dd pattern in the default locale and time zone. Every public log call funnels into the
 * synchronized write. This keeps appends from separate threads from interleaving and serializes
 * use of the shared date formatters. Nothing is written while logDir is null or empty.
 */
package com.alvaza.recorder.camera;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger2 {

    private static String logDir;
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * raw drops the timestamp prefix. When e is set, line is ignored and only the optional
     * timestamp header and the stack trace go out.
     */
    private static synchronized void write(boolean raw, String line, Throwable e) {
        String fileName = dayFormat.format(new Date()) + ".log";
        try {
            if (!TextUtils.isEmpty(logDir)) {
                File f = new File(logDir, fileName);
                if (!f.exists()) {
                    f.createNewFile();
                }
                // The true flag opens the file in append mode, so each call adds to the day's file
                // instead of replacing it.
                PrintWriter pw = new PrintWriter(new FileOutputStream(f, true));
                if (e != null) {
                    if (!raw) {
                        String time = timeFormat.format(new Date());
                        pw.append("[" + time + "]:\r\n");
                    }
                    e.printStackTrace(pw);
                } else {
                    if (raw) {
                        pw.append(line + "\r\n");
                    } else {
                        String time = timeFormat.format(new Date());
                        pw.append("[" + time + "]" + line + "\r\n");
                    }
                }
                pw.flush();
                pw.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void log(boolean isRaw, String line) {
        write(isRaw, line, null);
    }

    public static void log(String line) {
        log(false, line);
    }

    public static void log(Throwable e) {
        write(false, null, e);
    }

}
