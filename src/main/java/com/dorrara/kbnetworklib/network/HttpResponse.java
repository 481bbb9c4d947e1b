/*
 * Gson fills the private fields from the response JSON. Fields missing from the JSON keep 0 or
 * null, so a missing code is not treated as success.
 */
package com.dorrara.kbnetworklib.network;

/**
 * 接口统一返回：{"code": int, "msg": String, "data": T}，code 为 200 表示成功。
 */
public class HttpResponse<T> {

    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
