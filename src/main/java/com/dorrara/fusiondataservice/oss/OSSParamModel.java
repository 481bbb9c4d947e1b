package com.dorrara.fusiondataservice.oss;

/**
 * 对象存储上传参数（getOssStsPolicy）。
 * endpoint：上传地址的根，文件以 HTTP PUT 上传到 endpoint + "/" + 对象路径；
 * domain：访问地址前缀（以 "/" 结尾），domain + 对象路径即文件地址；
 * dir：对象路径的目录前缀（以 "/" 结尾）。
 */
public class OSSParamModel {

    /**
     * UrlUtils builds its paths and addresses only from dir, domain and endpoint, not from bucket.
     */
    private String bucket;
    private String endpoint;
    private String domain;
    private String dir;

    public String getBucket() {
        return bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getDomain() {
        return domain;
    }

    public String getDir() {
        return dir;
    }
}
