package com.dorrara.kbviewlib.jsbridge;

/**
 * 页面脚本调用的 Java 处理器。data 为页面传来的数据，function 用于回复页面。
 */
public interface BridgeHandler {
    /**
     * The reply goes through function. If the page sent no callbackId, calling it does nothing.
     */
    void handler(String data, CallBackFunction function);
}
