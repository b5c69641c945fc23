package com.dralatro.maker.publik.utils;

import com.dralatro.maker.publik.model.ShortVideoInfoImp;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** The draft file a project keeps in its folder: the project written as parcel text. */
public class DraftFileUtils {

    private static final String DRAFT_FILE = "draft.config";

    private DraftFileUtils() {
    }

    /** Writes the project to the draft file in dir. */
    public static void save(ShortVideoInfoImp info, String dir) throws IOException {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        FileUtils.writeStringToFile(new File(folder, DRAFT_FILE), ParcelableUtils.toParcelStr(info),
                StandardCharsets.UTF_8);
    }

    /** The project kept in the draft file of dir, or null when there is none or it can't be read. */
    public static ShortVideoInfoImp toShortInfo(String dir) {
        if (dir == null) {
            return null;
        }
        File file = new File(dir, DRAFT_FILE);
        if (!file.exists()) {
            return null;
        }
        try {
            return ParcelableUtils.toParcelObj(FileUtils.readFileToString(file, StandardCharsets.UTF_8),
                    ShortVideoInfoImp.CREATOR);
        } catch (IOException e) {
            return null;
        }
    }
}
