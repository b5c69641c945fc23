/*
 * Reads and copies bundled assets. readCopyList returns the non-comment, non-blank lines of
 * copylist.txt; copyAssetDir walks an asset tree and copies each leaf through copyAssetFile into
 * the local file system; readAssetsVersion pulls the assets_version string out of nui.json. Each
 * method reports failure by returning an empty or partial list, false, or null instead of
 * throwing.
 */
package app.assets;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONObject;

public class AssetCopier {

    /**
     * Lines are kept untrimmed and in file order. If opening or reading throws an IOException, the
     * lines collected so far are returned, so a missing copylist.txt gives an empty list.
     */
    public static ArrayList readCopyList(AssetManager assetManager) {
        ArrayList arrayList = new ArrayList();

        BufferedReader bufferedReader = null;

        try {
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open("copylist.txt")));
                while (true) {
                    String line = bufferedReader.readLine();

                    if (line == null) {
                        break;
                    }
                    // lines starting with '#' and blank lines are skipped
                    if (!line.trim().startsWith("#") && !line.trim().isEmpty()) {
                        arrayList.add(line);
                    }
                }
                try {
                    bufferedReader.close();
                } catch (IOException unused) {
                }
            } catch (IOException unused2) {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException unused3) {
                    }
                }
                return arrayList;
            }
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException unused4) {
                }
            }
        }
        return arrayList;
    }

    /**
     * str is an asset path and str2 is the matching destination path. For example, "models" with
     * children "a" and "b" copies "models/a" to str2 + "/a" and "models/b" to str2 + "/b".
     */
    public static boolean copyAssetDir(AssetManager assetManager, String str, String str2) {
        try {
            String[] list = assetManager.list(str);

            // an asset path without children is copied as a single file
            if (list.length == 0) {
                return copyAssetFile(assetManager, str, str2);
            }

            File file = new File(str2);

            // The destination directory must exist before child files can be created inside it.
            if (!file.exists()) {
                file.mkdirs();
            }

            boolean z = true;

            for (String str3 : list) {
                // z holds only the latest child's result, so the loop stops at the first failure
                // and the remaining children are skipped.
                z = copyAssetDir(assetManager, str + "/" + str3, str2 + "/" + str3);

                if (!z) {
                    break;
                }
            }

            return z;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Returns null if nui.json is missing, is not valid JSON, or has no assets_version string.
     */
    public static String readAssetsVersion(Context context) {

        try {
            InputStream open = context.getAssets().open("nui.json");
            byte[] bArr = new byte[4096];
            StringBuffer stringBuffer = new StringBuffer();

            while (true) {
                int read = open.read(bArr);

                if (read <= 0) {
                    break;
                }
                // Each chunk of up to 4096 bytes is decoded as UTF-8 on its own before it is
                // appended.
                stringBuffer.append(new String(bArr, 0, read, "utf-8"));
            }

            open.close();

            return new JSONObject(stringBuffer.toString()).getString("assets_version");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true only after every byte has been written and flushed. Both streams are closed in
     * the finally block on success and on failure.
     */
    public static boolean copyAssetFile(AssetManager assetManager, String str, String str2) {

        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;

        // Asset paths are relative, so a leading slash is dropped: "/a/b.txt" opens "a/b.txt".
        if (str.length() > 0 && str.charAt(0) == '/') {
            str = str.substring(1);
        }

        try {
            inputStream = assetManager.open(str);
            // If the parent directory is missing, this throws and the method returns false. An
            // existing file is truncated by the stream opened next.
            new File(str2).createNewFile();

            fileOutputStream = new FileOutputStream(str2);

            byte[] bArr = new byte[1024];
            while (true) {
                int read = inputStream.read(bArr);

                if (read == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
            }
            fileOutputStream.flush();
            return true;
        } catch (Exception unused) {
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.toString();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused2) {
                }
            }
        }
    }
}
