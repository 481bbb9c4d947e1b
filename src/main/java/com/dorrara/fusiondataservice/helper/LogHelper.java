/*
 * Reports analytics events to two places: Umeng through MobclickAgent and Aliyun Log Service
 * through one LogProducerClient per topic. A caller gets the shared instance from getInstance and
 * calls statistics. If no STS credentials are held yet, statistics only starts the credential
 * request and returns, so that event goes nowhere. With credentials, getDefaultLog builds a record
 * of device, user and app fields, statistics adds the event fields, and saveLog hands the record
 * to the topic's client. Credentials in stsModel arrive asynchronously through initAuthentication,
 * sourceIp through getIPAddress, and send results come back through onCall.
 */
package com.dorrara.fusiondataservice.helper;

import android.os.Build;
import android.text.TextUtils;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerCallback;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerException;
import com.aliyun.sls.android.producer.LogProducerResult;
import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.model.STSModel;
import com.dorrara.fusiondataservice.model.STSTopicType;
import com.dorrara.kbbaselib.lifecircle.BaseApplication;
import com.dorrara.kbbaselib.util.MD5Utils;
import com.dorrara.kbbaselib.util.PackageUtil;
import com.dorrara.kbnetworklib.network.HttpCallback;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LogHelper implements LogProducerCallback {
    /**
     * Created lazily by getInstance. The field is public, so other code can also read or replace
     * it directly.
     */
    public static LogHelper instance;
    String deviceId = "";
    /**
     * Stays null until the asynchronous lookup in getIPAddress answers, so records built before
     * then carry null as client_ip.
     */
    String sourceIp ;

    private STSModel stsModel;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private long appStartTime;

    public long getAppStartTime() {
        return appStartTime;
    }

    public void setAppStartTime(long appStartTime) {
        this.appStartTime = appStartTime;
    }
    public void saveAppStartToEnd(){
    }
    public void setStsModel(STSModel stsModel) {
        this.stsModel = stsModel;
        // Each topic's next client is built with the new credentials.
        clientMap.clear();
    }
    /**
     * Re-reads the device id on every call while it is still empty, so an id saved after the
     * singleton was created is picked up on a later call.
     */
    public static LogHelper getInstance() {
        if (instance == null) {
            instance = new LogHelper();
        }
        if (TextUtils.isEmpty(instance.deviceId)) {
            instance.deviceId = DataPreference.getDeviceId();
        }
        return instance;
    }

    /**
     * Keyed by topic name. A client keeps the STS credentials it was built with, so setStsModel
     * drops the clients.
     */
    private Map<String, LogProducerClient> clientMap = new HashMap<>();

    /**
     * Starts the IP lookup at construction. The constructor is public, so instances made here are
     * separate from the singleton and have their own credentials and clients.
     */
    public LogHelper() {
        deviceId = DataPreference.getDeviceId();
        getIPAddress();
    }

    /**
     * Asynchronous. On success the credentials go to the singleton, not necessarily to this
     * object. A failure is ignored and stsModel stays null, so the next statistics call sends a
     * new request. Calls made before a response arrives each enqueue another request.
     */
    public void initAuthentication() {
        ApiServiceFactory.getStsApiService().getSTSAuthentication().enqueue(new HttpCallback<STSModel>(false) {
            @Override
            public void onSuccess(STSModel stsModel) {
                LogHelper.getInstance().setStsModel(stsModel);
            }

            @Override
            public void onFailMessage(String s, int code) {

            }
        });
    }

    /**
     * event_data is sent to the log service as an empty string, and Umeng receives only
     * event_value.
     */
    public void statistics(STSTopicType topicType, String eventType, String eventValue) {
        if (stsModel == null) {
            initAuthentication();
            return;
        }
        Log log = getDefaultLog();
        log.putContent("event_type", eventType);
        log.putContent("event_value", eventValue);
        log.putContent("event_data", "");
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("event_value", eventValue);
        // Umeng is told before the log service, so a later saveLog failure does not undo the Umeng
        // event.
        MobclickAgent.onEventObject(BaseApplication.getContext(), eventType, objectMap);

        // A LogProducerException is printed and swallowed, so the caller never learns that the
        // record was not queued.
        try {
            saveLog(log, topicType);
        } catch (LogProducerException e) {
            e.printStackTrace();
            System.out.println("阿里云 错误" + e.getMessage());
        }

    }

    /**
     * Umeng gets event_data only when it is non-empty, while the log record always gets the
     * eventData value as passed.
     */
    public void statistics(STSTopicType topicType, String eventType, String eventValue, String eventData) {
        if (stsModel == null) {
            initAuthentication();
            return;
        }
        Log log = getDefaultLog();
        log.putContent("event_type", eventType);
        log.putContent("event_value", eventValue);
        log.putContent("event_data", eventData);
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("event_value", eventValue);
        if (!TextUtils.isEmpty(eventData)) {
            objectMap.put("event_data", eventData);
        }
        MobclickAgent.onEventObject(BaseApplication.getContext(), eventType, objectMap);
        try {
            saveLog(log, topicType);
        } catch (LogProducerException e) {
            e.printStackTrace();
            System.out.println("阿里云 错误" + e.getMessage());
        }

    }


    /**
     * Builds the topic's client on first use with the current credentials and then reuses it until
     * new credentials are set. Must
     * be called only after stsModel is non-null.
     */
    private void saveLog(Log log, STSTopicType topicType) throws LogProducerException {
        LogProducerClient client;
        // A missing entry means this topic has no client for the current credentials, either
        // because none was built yet or because setStsModel cleared the map.
        if (clientMap.get(topicType.getName()) == null) {

            // All six connection values come from the current stsModel, so a null stsModel here
            // throws a NullPointerException.
            LogProducerConfig logProducerConfig = new LogProducerConfig(
                    stsModel.getEndpoint(),
                    stsModel.getProject(),
                    stsModel.getLogStore(),
                    stsModel.getAccessKeyId(),
                    stsModel.getAccessKeySecret(),
                    stsModel.getSecurityToken());

            logProducerConfig.setTopic(topicType.getName());
            logProducerConfig.addTag("device_system", "android");
            // Batch limits handed to the producer: 1024 * 1024 = 1,048,576 bytes, 1024 records or
            // a 3000 ms timeout per packet.
            logProducerConfig.setPacketLogBytes(1024 * 1024);
            logProducerConfig.setPacketLogCount(1024);
            logProducerConfig.setPacketTimeout(3000);
            // Buffer cap is 64 * 1024 * 1024 = 67,108,864 bytes, with 5 sending threads.
            logProducerConfig.setMaxBufferLimit(64 * 1024 * 1024);
            logProducerConfig.setSendThreadCount(5);
            logProducerConfig.setPersistent(0);
            // The persistence file sits in the app's internal files directory. The settings that
            // follow allow up to 10 files of 1,048,576 bytes each and 65,536 records.
            logProducerConfig.setPersistentFilePath(BaseApplication.getContext().getFilesDir().getAbsolutePath() + "/log.dat");
            logProducerConfig.setPersistentForceFlush(1);
            logProducerConfig.setPersistentMaxFileCount(10);
            logProducerConfig.setPersistentMaxFileSize(1024 * 1024);
            logProducerConfig.setPersistentMaxLogCount(65536);

            // Passing this as the callback routes every send result of this client to onCall.
            client = new LogProducerClient(logProducerConfig, this);
            clientMap.put(topicType.getName(), client);
        } else {
            client = clientMap.get(topicType.getName());
        }

        if (client != null) {
            client.addLog(log);
        } else {
            Logger.e("阿里日志", "获取不到client");
        }

    }

    /**
     * Needs a non-null stsModel for app_id. The device id is sent as its MD5 digest, not raw. uid
     * falls back to an empty string when no user is stored. The timestamp is whole seconds, for
     * example 12345 ms becomes "12".
     */
    private Log getDefaultLog() {
        Log log = new Log();
        log.putContent("device_uuid", MD5Utils.digest(deviceId));
        log.putContent("device_model", Build.MODEL);
        log.putContent("device_brand", Build.BRAND);
        log.putContent("system_version", Build.VERSION.RELEASE);
        log.putContent("device_system", "android");
        log.putContent("js_base_code", DataPreference.readJSBaseCode());
        log.putContent("js_unique_code", DataPreference.readJSUniqueCode());
        if (DataPreference.readUserInfo() != null) {
            log.putContent("uid", String.valueOf(DataPreference.readUserInfo().getUid()));

        } else {
            log.putContent("uid", "");
        }
        log.putContent("download_channel", DataPreference.readAppChannel());
        log.putContent("version", PackageUtil.getVersionName(BaseApplication.getContext()));
        log.putContent("app_id", stsModel.getAppId());
        log.putContent("timestamp", (System.currentTimeMillis() / 1000) + "");
        log.putContent("client_ip", sourceIp);
        return log;
    }

    /**
     * Builds a new OkHttpClient on each call and runs the request asynchronously. A failure leaves
     * sourceIp unchanged.
     */
    public void getIPAddress() {
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url("https://ip.example/")
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's callback thread and stores the whole response body as the IP
                // text, without trimming or checking it.
                sourceIp = response.body().string();
            }
        });
    }

    @Override
    public void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes) {
        System.out.printf("%s %s %s %s %s %s%n",

                "阿里日志", LogProducerResult.fromInt(resultCode), reqId,
                errorMessage, logBytes, compressedBytes);
    }


}
