/*
 * Single-method callback that receives one string reply, which may be null.
 */
package com.dorrara.kbviewlib.jsbridge;

/**
 * 回复对方（页面或 Java）的回调
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
