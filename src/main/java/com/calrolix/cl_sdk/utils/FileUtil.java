package com.calrolix.cl_sdk.utils;

import java.io.File;

public class FileUtil {

    /**
     * The extension after the last "." of the name part, "" when there is none.
     */
    public static String getTypePart(String path) {
        String name = getNamePart(path);
        int index = name.lastIndexOf('.');
        return index < 0 ? "" : name.substring(index + 1);
    }

    /**
     * The last path segment, the same for a URL and a local path.
     */
    public static String getNamePart(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Creates the directory when missing.
     */
    public static File makeDirectory(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 删除目录下的文件（目录本身保留）
     */
    public static void emptyDirectory(String dir) {
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static boolean isFileDirectoryExist(String path) {
        return new File(path).exists();
    }
}
