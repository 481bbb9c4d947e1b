/*
 * Turns on JavaScript, installs BridgeWebViewClient, and exchanges JSON messages with the page in
 * both directions. Page calls reach Java handlers registered by name, which answer through a
 * responder that sends a responseId message back. Java calls to the page keep their callback under
 * a generated callbackId until dispatchFromPage sees the matching reply. Messages Java sends
 * before the first page load finishes wait in startupMessages until onPageLoaded drains them, and
 * every evaluateJavascript call goes through the main thread.
 */
package com.dorrara.kbviewlib.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 页面脚本与 Java 之间的消息桥。
 * <p>
 * 页面到 Java：页面脚本把消息放进队列并把隐藏 iframe 指向 yy://__QUEUE_MESSAGE__/，
 * Java 随即执行 WebViewJavascriptBridge._fetchQueue()，页面再以
 * yy://return/_fetchQueue/&lt;URL 编码的消息 JSON 数组&gt; 交回整个队列。
 * Java 到页面：执行 WebViewJavascriptBridge._handleMessageFromNative('&lt;消息 JSON&gt;')。
 * 消息为 JSON 对象，字段 handlerName、data、callbackId、responseId、responseData。
 */
public class BridgeWebView extends WebView {

    static final String YY_SCHEMA = "yy://";
    static final String YY_RETURN_DATA = "yy://return/";
    private static final String FETCH_QUEUE = "_fetchQueue";

    /** 页面加载完成时注入的桥接脚本（页面侧 API：registerHandler、callHandler、send、init） */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var frame=document.createElement('iframe');frame.style.display='none';"
            + "document.documentElement.appendChild(frame);"
            + "var sendQueue=[],handlers={},callbacks={},uid=1,defaultHandler=null;"
            + "function doSend(message,callback){"
            + "if(callback){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=callback;message.callbackId=id;}"
            + "sendQueue.push(message);frame.src='yy://__QUEUE_MESSAGE__/';}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(handler){defaultHandler=handler;},"
            + "send:function(data,callback){doSend({data:data},callback);},"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "callHandler:function(name,data,callback){doSend({handlerName:name,data:data},callback);},"
            + "_fetchQueue:function(){var json=JSON.stringify(sendQueue);sendQueue=[];"
            + "frame.src='yy://return/_fetchQueue/'+encodeURIComponent(json);},"
            + "_handleMessageFromNative:function(json){var message=JSON.parse(json),callback;"
            + "if(message.responseId){callback=callbacks[message.responseId];"
            + "if(callback){callback(message.responseData);delete callbacks[message.responseId];}return;}"
            + "if(message.callbackId){var callbackId=message.callbackId;"
            + "callback=function(data){doSend({responseId:callbackId,responseData:data});};}"
            + "var handler=message.handlerName?handlers[message.handlerName]:defaultHandler;"
            + "if(handler){handler(message.data,callback);}}};"
            + "var event=document.createEvent('Events');event.initEvent('WebViewJavascriptBridgeReady');"
            + "event.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(event);"
            + "})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Java 主动发给页面、但页面还没加载完的消息；加载完成后置为 null
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * 注册页面可按名称调用的处理器
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            // A null handler is ignored, and registering a name again replaces the earlier
            // handler.
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * 调用页面用 registerHandler 注册的处理器，页面的回复交给 callBack
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                // For example, the third call made at 1700000000000 ms gets
                // JAVA_CB_3_1700000000000, which the page echoes back as responseId.
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            // The keys are fixed and non-null, so JSONException is not expected here. A null
            // handlerName or data just leaves that field out of the message.
            throw new IllegalStateException(e);
        }
        // Until the first onPageLoaded the page has no bridge object, so the message is held.
        // After that, startupMessages is null and messages go out at once.
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchToPage(message);
        }
    }

    /**
     * 让页面交出排队的消息
     */
    void flushMessageQueue() {
        runOnMain(() -> evaluateJavascript("WebViewJavascriptBridge." + FETCH_QUEUE + "();", null));
    }

    /**
     * 处理 yy://return/&lt;函数名&gt;/&lt;URL 编码的数据&gt;
     */
    void handlerReturnData(String url) {
        String rest = url.substring(YY_RETURN_DATA.length());
        int slash = rest.indexOf('/');
        String function = slash < 0 ? rest : rest.substring(0, slash);
        if (FETCH_QUEUE.equals(function) && slash >= 0) {
            dispatchFromPage(Uri.decode(rest.substring(slash + 1)));
        }
    }

    /**
     * 页面加载完成：注入桥接脚本，发出加载前排队的消息
     */
    void onPageLoaded() {
        // Runs on every page finish, so each newly loaded page gets the script. The script itself
        // returns early when the bridge already exists.
        evaluateJavascript(BRIDGE_JS, null);
        List<JSONObject> pending = startupMessages;
        // Nulled before dispatching, so only the first load drains the queue and later callHandler
        // calls dispatch directly.
        startupMessages = null;
        if (pending != null) {
            for (JSONObject message : pending) {
                dispatchToPage(message);
            }
        }
    }

    private void dispatchFromPage(String json) {
        JSONArray messages;
        try {
            messages = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            if (message == null) {
                continue;
            }
            String responseId = text(message, "responseId");
            // A responseId is the page's reply to an earlier callHandler. Its callback is removed
            // and run once, and an unknown or repeated id is ignored.
            if (responseId != null) {
                CallBackFunction callBack = responseCallbacks.remove(responseId);
                if (callBack != null) {
                    callBack.onCallBack(text(message, "responseData"));
                }
                continue;
            }
            final String callbackId = text(message, "callbackId");
            // When the page sent no callbackId the responder does nothing, so a handler may call
            // it either way.
            CallBackFunction responder = data -> {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                dispatchToPage(response);
            };
            String handlerName = text(message, "handlerName");
            // A message with no handlerName, as the page's send produces, finds no handler and is
            // dropped.
            BridgeHandler handler = handlerName == null ? null : messageHandlers.get(handlerName);
            if (handler != null) {
                handler.handler(text(message, "data"), responder);
            }
        }
    }

    private void dispatchToPage(JSONObject message) {
        String script = "WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");";
        runOnMain(() -> evaluateJavascript(script, null));
    }

    private void runOnMain(Runnable runnable) {
        // Runs inline on the main thread, which keeps call order there. From other threads it
        // posts, because WebView methods must run on the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private static String text(JSONObject message, String key) {
        // isNull is true for a missing key or a JSON null, giving null. Other values, numbers
        // included, come back in string form.
        return message.isNull(key) ? null : message.optString(key);
    }
}
