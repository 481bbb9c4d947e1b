/*
 * Returns the part of a path after its last '/'.
 */
package com.dorrara.kbbaselib.util;

/**
 * 文件路径工具
 */
public class FileUtil {

    /**
     * 路径最后一个 "/" 之后的部分
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        // With no '/', lastIndexOf gives -1 and the whole path comes back.
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
