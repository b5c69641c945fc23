/*
 * Unpacks zip archives from an absolute file path or an "asset:" path, and recursively writes
 * files into a zip stream while skipping excluded entry names. unzip opens the source once so
 * detectZipCharset can try decoding every entry name as GBK, falling back to UTF-8 if that throws.
 * It then reopens the source and passes it to extractZip. extractZip writes entries under the
 * destination, skips names that escape it, enforces a per-entry byte limit and an entry count
 * limit, and returns the deepest folder shared by all written files, folding the paths through
 * commonFolder. Because detection consumes its stream, the source must be openable twice.
 */
package app.media5;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipFileUtils {

    /**
     * Returns null for an empty path, for an asset path without a context or without a target, and
     * for a path that is neither an asset nor absolute. A target that does not start with "/"
     * falls back to the archive's parent folder: "zips/a.zip" gives "zips", while "a.zip" has no
     * parent and returns null.
     */
    public static String unzip(Context ctx,
                               String filePath,
                               String unzipTargetPath,
                               int maxUncompressedSize,
                               int maxFileCount) throws IOException {
        if (!TextUtils.isEmpty(filePath)) {
            Charset charset = Charset.forName("GBK");
            final InputStream inputStream;
            if (filePath.startsWith("asset:/") && ctx != null) {
                if (TextUtils.isEmpty(unzipTargetPath)) return null;
                filePath = filePath.replaceFirst("asset:///","").replaceFirst("asset://","");
                final InputStream inputStream2 = ctx.getAssets().open(filePath);
                if (inputStream2 != null){
                    // Detection reads the whole stream and closes it, so the asset is opened a
                    // second time for extraction.
                    charset = detectZipCharset(inputStream2);
                    inputStream2.close();
                }
                inputStream = ctx.getAssets().open(filePath);
            }else if (filePath.startsWith("/")){
                final InputStream inputStream2 = new FileInputStream(filePath);
                charset = detectZipCharset(inputStream2);
                inputStream2.close();
                inputStream = new FileInputStream(filePath);
            } else {
                return null;
            }
            File destinationDir;
            if (!TextUtils.isEmpty(unzipTargetPath) && unzipTargetPath.startsWith("/")) {
                destinationDir = new File(unzipTargetPath);
            }else {
                destinationDir = null;
            }
            try {
                if (destinationDir == null) {
                    // Fall back to the archive's own folder
                    destinationDir = new File(filePath).getParentFile();
                    if (destinationDir == null) {
                        return null;
                    }
                }
                return extractZip(inputStream, charset, destinationDir, maxUncompressedSize, maxFileCount);
            } finally {
                // The source stream is closed here even when extraction throws.
                inputStream.close();
            }
        }
        return null;
    }


    /**
     * Matching is exact equality, not prefix matching: the prefix is prepended to each pattern, so
     * prefix "dir/" with pattern "a.txt" matches only "dir/a.txt". Null patterns or an empty path
     * give false.
     */
    public static boolean matchesAnyPrefixed(String filePath, String prefix, String... patterns) {
        if (patterns == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        for (String pattern : patterns) {
            String compareAgainst = TextUtils.isEmpty(prefix)
                    ? pattern : prefix + pattern;
            if (TextUtils.equals(filePath, compareAgainst)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断压缩包字符集@Android
     */
    public static Charset detectZipCharset(InputStream inputStream) {
        Charset charset = Charset.forName("GBK");
        ZipInputStream zipInputStream = new ZipInputStream(inputStream, charset); // 指定字符集
        try {
            // The loop body is empty because getNextEntry decodes each entry name, and that
            // decoding is what can throw for a non-GBK archive.
            while (zipInputStream.getNextEntry() != null) {
            }
        } catch (Exception e) {
            String errMsg = e.toString();
            // Any failure while walking the entries selects UTF-8, including failures that have
            // nothing to do with the name encoding.
            charset = Charset.forName("UTF-8");
        }
        try {
            // Closing the zip wrapper also closes the caller's stream, so it cannot be read again
            // afterwards.
            zipInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return charset;
    }


    /**
     * 压缩
     */
    public static void addToZip(ZipOutputStream zos,
                                File file,
                                String parentPath,
                                String prefix,
                                String... patterns) {
        FileInputStream fis = null;
        try {
            // Entry names are built relative to parentPath: a folder "pics" holding "a.jpg", added
            // with parentPath "", yields "pics/a.jpg".
            String entryName = parentPath + file.getName();
            // An excluded directory name skips its whole subtree, because the recursion below is
            // never reached.
            if (matchesAnyPrefixed(entryName,prefix, patterns)) {
                return;
            }
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // A directory adds no entry of its own, so empty directories do not appear in the
                // archive.
                for (int i = 0; files != null && i < files.length; i++) {
                    addToZip(zos, files[i], entryName + "/", prefix, patterns); // 递归处理子目录或文件
                }
            } else {
                byte[] buffer = new byte[4096];
                int len;
                fis = new FileInputStream(file);
                ZipEntry zipEntry = new ZipEntry(entryName); // 使用相对路径
                zos.putNextEntry(zipEntry);
                while ((len = fis.read(buffer)) != -1) {
                    zos.write(buffer, 0, len);
                }
                zos.closeEntry();
            }
        } catch (IOException e) {
            // An I/O error is printed and swallowed, so the caller's recursion continues with the
            // next file.
            e.printStackTrace();
        }finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Tries every substring of the shorter string against the longer one, so the cost grows
     * roughly with the cube of the shorter length. Because only a strictly longer match replaces
     * the current one, ties keep the earliest start: "abcde" and "xbcdy" give "bcd". An empty
     * input gives "".
     */
    public static String longestCommonSubstring(String str1, String str2) {
        // 初始化最长公共子串和其长度
        String longestStr = "";
        int maxLength = 0;
        // 找出较短的字符串，以避免不必要的循环
        String shorter = str1.length() < str2.length() ? str1 : str2;
        String longer = str1.length() < str2.length() ? str2 : str1;
        int shorterLength = shorter.length();
        // 双重循环遍历所有可能的子串
        for (int i = 0; i < shorterLength; i++) {
            for (int j = i + 1; j <= shorterLength; j++) {
                String subStr = shorter.substring(i, j);
                // 检查子串是否也在较长的字符串中，并且长度大于当前的最长子串
                if (longer.contains(subStr) && subStr.length() > maxLength) {
                    maxLength = subStr.length();
                    longestStr = subStr;
                }
            }
        }
        return longestStr;
    }


    /**
     * The leading folder that both paths share, up to and including its last "/". Example:
     * "/a/b/c/" and "/a/b/d/" give "/a/b/"; "/a/b/" and "/a/bc/" give "/a/". The result is empty
     * if the paths share no leading "/".
     */
    public static String commonFolder(String path1, String path2) {
        int length = 0;
        int maxLength = Math.min(path1.length(), path2.length());
        while (length < maxLength && path1.charAt(length) == path2.charAt(length)) {
            length++;
        }
        // Identical paths "/a/b/" and "/a/b/" stop at 5, and the last "/" at or before index 4 is
        // index 4, giving "/a/b/". If the first character differs, length is 0, lastIndexOf
        // returns -1 and the result is empty.
        return path1.substring(0, path1.lastIndexOf('/', length - 1) + 1);
    }


    /**
     * With true, the path itself is created as a folder. With false, only a missing parent is
     * created, and that new parent also gets a ".nomedia" file; parents that already exist get
     * none.
     */
    public static File ensureDirectory(File file,boolean dstFile){
        if (dstFile){
            file.mkdirs();
        }else{
            if(!file.getParentFile().exists()){
                file.getParentFile().mkdirs();
                File nomedia = new File(file.getParentFile(), ".nomedia");
                if (!nomedia.exists()) {
                    try {
                        nomedia.createNewFile();
                    } catch (IOException ignore) {
                    }
                }
                file = new File(file.getAbsolutePath());
            }
        }
        return file;
    }

    public static String extractZip(InputStream zipInputStream,
                                    Charset charset,
                                    File outputDirectory,
                                    int maxUncompressedSize,
                                    int maxFileCount) throws IOException {
        int totalFileArchive = 0;
        ZipInputStream zipIn = null;
        if (charset != null) {
            zipIn = new ZipInputStream(zipInputStream, charset);
        } else {
            zipIn = new ZipInputStream(zipInputStream);
        }
        try {
            List<String> allDir = new ArrayList<>();
            // The destination's canonical path is computed once, and each entry's resolved path
            // must start with it.
            String canonicalPathPrefix = outputDirectory.getCanonicalPath();
            ZipEntry entry;
            while ((entry = zipIn.getNextEntry()) != null) {
                String filename = entry.getName();
                File dstFile = new File(outputDirectory, filename);
                // 防止出现目录遍历../../security_check.txt漏洞
                if (filename.contains("../")) {
                    continue;
                }
                String canonicalPath = dstFile.getCanonicalPath();
                if (!canonicalPath.startsWith(canonicalPathPrefix)) {
                    // 如果需要，可以记录或处理此情况
                    dstFile.getAbsolutePath();
                    continue;
                }
                if (!entry.isDirectory()) {
                    dstFile = ensureDirectory(dstFile, false);
                    FileOutputStream fOut = new FileOutputStream(dstFile);
                    int dataSize = 0;
                    byte[] buf = new byte[4096];
                    int byteLength;
                    // dataSize counts every byte read, so the chunk that crosses the limit is not
                    // written; e.g. with a limit of 1000, a first read of 4096 bytes writes
                    // nothing.
                    while ((byteLength = zipIn.read(buf, 0, buf.length)) >= 0) {
                        dataSize += byteLength;
                        if (dataSize > maxUncompressedSize) {
                            break;
                        }
                        fOut.write(buf, 0, byteLength);
                    }
                    fOut.flush();
                    fOut.close();
                    // The file is closed before the limit error is thrown, and the catch below
                    // wraps the error in an IOException.
                    if (dataSize > maxUncompressedSize) {
                        throw new IllegalStateException("File to be unzipped is huge.");
                    }
                    // Files whose path contains "_macosx" in any case are still written but do not
                    // count toward the shared folder.
                    if (!dstFile.getAbsolutePath().toLowerCase().contains("_macosx")) {
                        // Appending "/" makes commonFolder compare whole folder names rather than
                        // raw characters.
                        String parent = dstFile.getParent() + "/";
                        if (!allDir.contains(parent)) {
                            allDir.add(parent);
                        }
                    }
                } else {
                    ensureDirectory(dstFile, true);
                }
                // Directory entries count too, and the check comes after the entry is written, so
                // with a limit of 2 the third entry is extracted before the error.
                totalFileArchive++;
                if (totalFileArchive > maxFileCount) {
                    throw new IllegalStateException("Too many files");
                }
            }
            String topPath = null;
            int size = allDir.size();
            // For "/out/x/a/" and "/out/x/b/" the fold yields "/out/x/"; with no shared leading
            // folder, the result becomes null.
            if (size >= 2) {
                topPath = allDir.get(0);
                for (int i = 1; i < size; i++) {
                    String dir = allDir.get(i);
                    topPath = commonFolder(topPath, dir);
                }
                if (TextUtils.isEmpty(topPath)) {
                    topPath = null;
                }
            } else if (size == 1) {
                topPath = allDir.get(0);
            }
            // Matching is by whole folders: "/out/x/ab/" and "/out/x/ac/" give "/out/x/", and so do
            // "/out/x/a/" and "/out/x/ab/".
            if (!TextUtils.isEmpty(topPath)) {
                File file = new File(topPath);
                if (!file.isDirectory()) {
                    // A result that is not an existing folder is replaced by its parent folder
                    // plus "/".
                    topPath = file.getParent() + "/";
                }
            }
            allDir.clear();
            // When no files counted, for example only directories or only "_macosx" files, the
            // destination's absolute path is returned.
            return (!TextUtils.isEmpty(topPath)) ? (topPath) : (outputDirectory.getAbsolutePath());
        } catch (Exception e) {
            // Every failure, including the size and count limits, reaches the caller as an
            // IOException.
            throw new IOException(e);
        } finally {
            // Closing the zip wrapper also closes the stream the caller passed in.
            zipIn.close();
        }
    }

}
