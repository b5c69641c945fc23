/*
 * Static helpers for runtime permissions, media paths and media scanning. Integer permission codes
 * become Android permission strings through getPermissionName, which both hasAllPermissions and
 * getPermissionNames call. getPathFromUri reads the DATA column of a content query. collectFiles
 * and listFilesRecursively walk a file tree into path lists, the kind of list scanFiles hands to
 * the media scanner.
 */
package app.media3;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import analytics.Analytics;

import app.ads4.AppPreferences;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Ref;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class MediaUtils {

  public static final boolean hasAllPermissions(
      Context context,
      ArrayList<Integer> permissions) {
    permissions.getClass();
    Iterator<Integer> iterator = permissions.iterator();
    iterator.getClass();
    while (iterator.hasNext()) {
      Object original = iterator.next();
      original.getClass();
      // A result of 0 (PERMISSION_GRANTED) means granted. The first code with any other result
      // returns false at once, and an empty list returns true.
      int permission = ContextCompat
          .checkSelfPermission(context, getPermissionName(context,
              ((Number) original).intValue()));
      boolean flag = false;
      if (permission != 0) {
        return flag;
      }
    }
    return true;
  }

  public static final String getPermissionName(Context context, int permission) {
    // Codes 1 to 14 each map to one permission string, and any other code, such as 0 or 15, yields
    // an empty string.
    switch (permission) {
      case 1:
        return "android.permission.READ_EXTERNAL_STORAGE";
      case 2:
        return "android.permission.WRITE_EXTERNAL_STORAGE";
      case 3:
        return "android.permission.CAMERA";
      case 4:
        return "android.permission.RECORD_AUDIO";
      case 5:
        return "android.permission.READ_CONTACTS";
      case 6:
        return "android.permission.WRITE_CONTACTS";
      case 7:
        return "android.permission.READ_CALENDAR";
      case 8:
        return "android.permission.WRITE_CALENDAR";
      case 9:
        return "android.permission.CALL_PHONE";
      case 10:
        return "android.permission.READ_MEDIA_IMAGES";
      case 11:
        return "android.permission.READ_MEDIA_VIDEO";
      case 12:
        return "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";
      case 13:
        return "android.permission.READ_MEDIA_AUDIO";
      case 14:
        return "android.permission.POST_NOTIFICATIONS";
      default:
        return "";
    }
  }

  public static final String getPathFromUri(
      Context context,
      Uri uri,
      String selection,
      String[] selectionArgs) {
    Cursor cursor = null;
    try {
      String[] projection = {MediaStore.MediaColumns.DATA};
      cursor = context.getContentResolver()
          .query(uri, projection, selection, selectionArgs, null);
      // A null cursor or an empty result gives null, and only the first row is read.
      if (cursor == null || !cursor.moveToFirst()) {
        return null;
      }
      String string = cursor
          .getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
      return string;
    } catch (Exception e) {
      // Any exception thrown by the query is logged and turned into a null return.
      Analytics.logError(Analytics.instance, e);
      return null;
    } finally {
      // This runs on every path, including the early null return, so the cursor is closed each
      // time one was opened.
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  public static final String[] getPermissionNames(
      Context context,
      ArrayList<Integer> permissions) {
    permissions.getClass();
    // Output keeps the input order, with one name per code, so duplicate codes give duplicate
    // names.
    ArrayList arrayList = new ArrayList();
    for (Object obj : permissions) {
      arrayList.add(getPermissionName(context, ((Number) obj).intValue()));
    }
    return (String[]) arrayList.toArray(new String[0]);
  }

  public static final AppPreferences getPreferences(Context context) {
    context.getClass();
    AppPreferences appPrefs = new AppPreferences(context);
    return appPrefs;
  }

  /** The path of file, or the paths of every file under it when it is a folder. */
  public static final ArrayList<String> collectFiles(File file) {
    // listFiles returns null for a plain file or an unreadable folder, which is then added as a
    // leaf. An empty folder returns an empty array and adds nothing.
    ArrayList<String> paths = new ArrayList<>();
    File[] children = file.listFiles();
    if (children == null) {
      paths.add(file.getAbsolutePath());
    } else {
      for (File child : children) {
        paths.addAll(collectFiles(child));
      }
    }
    return paths;
  }

  public static final void scanFiles(Context context, ArrayList<String> paths) {
    // Counts down as each path finishes scanning.
    Ref.IntRef adLoader2 = new Ref.IntRef();
    // The counter starts at the number of paths, and PendingScanListener takes one off per
    // completed scan.
    adLoader2.element = paths.size();
    Context applicationContext = context.getApplicationContext();
    // With null MIME types the scanner infers each file's type from its extension.
    MediaScannerConnection.scanFile(
        applicationContext,
        (String[]) paths.toArray(new String[0]),
        null,
        new PendingScanListener(adLoader2)
    );
  }

  public static final ArrayList<String> listFilesRecursively(File dir) {
    ArrayList<String> fileList = new ArrayList<>();
    // Unlike collectFiles, this adds every directory itself too, so a folder holding one file
    // gives two paths.
    fileList.add(dir.getAbsolutePath());
    if (dir.isDirectory()) {
      File[] files = dir.listFiles();
      // listFiles returns null when the folder cannot be read, and the folder then stays without
      // children.
      if (files != null) {
        for (File file : files) {
          file.getClass();
          fileList.addAll(listFilesRecursively(file));
        }
      }
    }
    return fileList;
  }
}
