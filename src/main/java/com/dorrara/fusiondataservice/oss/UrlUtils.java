/*
 * Builds object paths and full URLs from the OSS dir, domain and endpoint saved in DataPreference,
 * joining base and path with one slash.
 */
package com.dorrara.fusiondataservice.oss;

import com.dorrara.fusiondataservice.data.DataPreference;

/**
 * 由保存的对象存储参数拼出对象路径和地址。对象路径不以 "/" 开头。
 */
public class UrlUtils {

    /**
     * 头像的对象路径：dir + "avatar/" + 文件名
     */
    public static String getAvatarPath(String fileName) {
        return DataPreference.readOSSDir() + "avatar/" + fileName;
    }

    /**
     * 文件的访问地址：domain + 对象路径；已是完整地址时原样返回
     */
    public static String getFullUrl(String uploadPath) {
        if (uploadPath.startsWith("http://") || uploadPath.startsWith("https://")) {
            return uploadPath;
        }
        return join(DataPreference.readOSSDomain(), uploadPath);
    }

    /**
     * 上传地址：endpoint + "/" + 对象路径，以 HTTP PUT 上传
     */
    public static String getUploadUrl(String uploadPath) {
        return join(DataPreference.readOSSEndpoint(), uploadPath);
    }

    /**
     * Drops one trailing slash from the base and one leading slash from the path: base B/ and path
     * /a.jpg give B/a.jpg, and a null base yields /a.jpg.
     */
    private static String join(String base, String path) {
        if (base == null) base = "";
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        if (path.startsWith("/")) path = path.substring(1);
        return base + "/" + path;
    }
}
