/*
 * Runs the launch screen: it gates startup on privacy consent, then sets up analytics and device
 * ids, gathers codes from a bundled web page, and fetches app config off the main thread. After
 * consent, init runs initProperty, initView, requestDomainName and initViewModel in that order.
 * The config observer calls startApp, which either counts down openTime seconds with a skip label
 * or opens the main view at once. It opens at once only when bottom buttons are stored; otherwise
 * it sets needWaitSaveBottomBtns so the bottomBtn observer navigates later. goMainView is an empty
 * hook that subclasses fill in.
 */
package com.dorrara.fusionviewservice.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.ConfigModel;
import com.dorrara.fusiondataservice.model.ConfigResponse;
import com.dorrara.fusiondataservice.oss.OSSParamFetcher;
import com.dorrara.fusiondataservice.viewmodel.ConfigViewModel;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.databinding.ActivityFusionStartBinding;
import com.dorrara.fusionviewservice.dialog.FusionPrivacyPolicyDialog;
import com.dorrara.kbbaselib.lifecircle.BaseActivity;
import com.dorrara.kbbaselib.lifecircle.BaseApplication;
import com.dorrara.kbbaselib.util.MD5Utils;
import com.dorrara.kbbaselib.util.PackageUtil;
import com.dorrara.kbbaselib.util.StatusBarUtil;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;
import com.dorrara.kbnetworklib.config.NetworkSetting;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

public class FusionStartActivity extends BaseActivity {

    /**
     * Bound in onCreate before anything else, so every later step can reach tvSkip and the image
     * URL through it.
     */
    public ActivityFusionStartBinding mBind;

    //记录是否保存好了底部按钮
    public boolean savedBottomBtns = false;
    //是否因为没有保存按钮，而等待
    public boolean needWaitSaveBottomBtns = false;

    //广告开始时间
    public long beginTime;
    //结束时间
    public long endTime;
    //广告时长, 0表示不看广告，直接进入首页
    public int openTime;
    /**
     * Assigned in initViewModel; requestDomainName's fallback also calls configApp on it.
     */
    public ConfigViewModel configViewModel;
    /**
     * Written by the configModel observer and read by startApp; null there sends the user straight
     * on with a toast.
     */
    public ConfigModel config;
    /**
     * Written on the background thread in requestDomainName.
     */
    public ConfigResponse configResponse;

    /**
     * Resets the timing fields; the default of 5 seconds is replaced in startApp by the configured
     * open time.
     */
    public void initProperty() {
        beginTime = 0;
        endTime = 0;
        openTime = 5;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBind = DataBindingUtil.setContentView(this, R.layout.activity_fusion_start);

        // Without a stored agreement, SDK setup and init wait until the user accepts the dialog.
        if (!DataPreference.readAgreeUserPolicy()) {
            FusionPrivacyPolicyDialog dialog = new FusionPrivacyPolicyDialog();
            dialog.setOnButtonClickListener(new FusionPrivacyPolicyDialog.OnButtonClickListener() {
                @Override
                public void onDisagree() {
                    // Refusing ends the process, so no SDK or network setup runs without consent.
                    finish();
                    System.exit(0);
                }

                @Override
                public void onOk() {
                    // SDK setup comes before the analytics init and device-id lookup in
                    // submitPrivacyGrantResult, which run before init starts the config fetch.
                    BaseApplication.getContext().setUpSDK();
                    submitPrivacyGrantResult(true);
                    init();
                }
            });
            dialog.show(getSupportFragmentManager(), "privacy_policy");
        } else {
            BaseApplication.getContext().setUpSDK();
            submitPrivacyGrantResult(true);
            init();
        }
    }

    private void requestDomainName(){
        // The fetch is waited on with a blocking get, so it runs on its own thread to keep the UI
        // responsive.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Below API 24 this method does nothing, since CompletableFuture is unavailable
                // there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    CompletableFuture<ConfigResponse> completableFuture = ConfigViewModel.configAppCompletableFuture();
                    CompletableFuture<Void> allOf = CompletableFuture.allOf(completableFuture);
                    try {
                        // Blocks until the fetch finishes; a failed fetch surfaces as
                        // ExecutionException and lands in the catch.
                        allOf.get();
                        Log.e("allOf", "所有任务都完成");
                        // A null result leaves configResponse untouched and nothing is handed to
                        // setData.
                        if(completableFuture.get()!=null){
                            configResponse=completableFuture.get();
                            ConfigViewModel.setData(configResponse);
                        }
                    } catch (InterruptedException | ExecutionException e) {
                        // The wait or the fetch failed: the stored config is used, else it is asked for again.
                        Log.e("FusionStartActivity",e.getClass().getSimpleName()+"= "+e.toString());
                        e.printStackTrace();
                        if(configResponse==null){
                           if(DataPreference.readConfigResponse()!=null){
                               ConfigViewModel.setData(DataPreference.readConfigResponse());
                           }else {
                               configViewModel.configApp();
                           }
                        }else {
                            ConfigViewModel.setData(configResponse);
                        }
                    }
                    // Runs after the config step whether it succeeded or not.
                    OSSParamFetcher.getOSSUploadParams();
                }
            }
        }).start();
    }

    private void init() {
        // openTime must be reset before the config observer can fire and call startApp.
        initProperty();
        StatusBarUtil.translucentStatusBar(FusionStartActivity.this, true);
        initView();
        requestDomainName();
        initViewModel();
    }

    @Override
    public void initView() {
        // Never added to a layout; it exists only to run index.html and its JavaScript bridge.
        WebView webView = new WebView(getBaseContext());
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        // index.html keeps its unique code in localStorage
        mWebSettings.setDomStorageEnabled(true);
        // The page can call only the methods marked @JavascriptInterface, here baseCode and
        // uniqueCode, under the name androidSetting.
        webView.addJavascriptInterface(this, "androidSetting");
        webView.loadUrl("file:///android_asset/index.html");
        try {
            // Reads the UMChannel value from manifest meta-data; an empty value is not saved.
            String channel = getPackageManager()
                    .getApplicationInfo(PackageUtil.getPackageName(this),
                            PackageManager.GET_META_DATA)
                    .metaData.getString("UMChannel");
            if (!TextUtils.isEmpty(channel)) {
                DataPreference.saveAppChannel(channel);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * baseCode作为H5调原生的方法，在asset/index.html中初始化调用，负责将h5给原生安卓传值保存
     * @param baseCode
     */
    @JavascriptInterface
    public void baseCode(String baseCode) {
        // Called by the page's script on a WebView thread, not the main thread.
        DataPreference.saveJSBaseCode(baseCode);
    }

    /**
     * uniqueCode作为H5调原生的方法，在asset/index.html中初始化调用，负责将h5给原生安卓传值保存
     * @param uniqueCode
     */
    @JavascriptInterface
    public void uniqueCode(String uniqueCode) {
        DataPreference.saveJSUniqueCode(uniqueCode);
    }


    public void initViewModel() {
        Log.e("FusionStartActivity","initViewModel");
        // Scoped to this activity, so the view model and its alertMessage observer last as long as
        // this screen.
        configViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(ConfigViewModel.class);
        configViewModel.alertMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Every alert message from the view model becomes a long toast.
                ToastUtil.showLongToast(FusionStartActivity.this, s);
            }
        });

        //观察config
        ConfigViewModel.configModel.observe(this, new Observer<ConfigModel>() {
            @Override
            public void onChanged(ConfigModel configModel) {
                // The config is stored before startApp runs, because startApp reads this field.
                FusionStartActivity.this.config = configModel;
                mBind.setImageUrl(config.getStartImage());
                DataPreference.saveConfig(config);

                startApp();
            }
        });

        //观察bottomBtn, 并保存
        //如果启动流程正在等待底部按钮，保存后进入首页
        ConfigViewModel.bottomBtn.observe(this, new Observer<List<ColumnModel>>() {
            @Override
            public void onChanged(List<ColumnModel> columnModels) {
                // A button with no open value falls back to its category id, so catId 12 gives
                // openValue "12".
                for (ColumnModel columnModel : columnModels) {
                    if (columnModel.getOpenValue() == null || columnModel.getOpenValue().isEmpty()) {
                        columnModel.setOpenValue(String.valueOf(columnModel.getCatId()));
                    }
                }
                DataPreference.saveBottomBtn(columnModels);

                // This flag lets startApp go on at once when the buttons arrived first.
                savedBottomBtns = true;
                if (needWaitSaveBottomBtns) {
                    // Cleared before navigating, so a later emission of the button list doesn't
                    // open the main view again.
                    needWaitSaveBottomBtns = false;
                    goMainView();
                }
            }
        });
    }

    /**
     * 进入首页，由子类实现
     */
    public void goMainView() {

    }

    /**
     * 通知隐私权政策授权结果
     * @param agree true-同意隐私政策 false-不同意隐私政策
     */
    public void submitPrivacyGrantResult(boolean agree) {
        // The app key defaults to an empty string and the channel to "rmChannel" when the
        // meta-data lacks them.
        String appKey = getAppMetaDataString(getApplicationContext(),"UMAppKey","");
        String channel = getAppMetaDataString(getApplicationContext(),"UMChannel","rmChannel");
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        String uniqueId = DataPreference.getDeviceId();
        // On first run no id is stored, so the OAID is fetched asynchronously, hashed with MD5 and
        // used as both unique and device id. It is then persisted so later launches take the else
        // branch.
        if (TextUtils.isEmpty(uniqueId)) {
            UMConfigure.getOaid(BaseApplication.getContext(), s -> {
                String value = MD5Utils.digest(s);
                NetworkSetting.setUniqueId(value);
                NetworkSetting.setDeviceId(value);
                DataPreference.setDeviceId(value);
            });
        } else {
            NetworkSetting.setUniqueId(uniqueId);
            NetworkSetting.setDeviceId(uniqueId);
        }
    }

    public static String getAppMetaDataString(Context context, String key, String defaultValue) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns defaultValue when the key is absent, as does a missing
            // package via the catch.
            return appInfo.metaData.getString(key, defaultValue);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }


    public void startApp() {
        Log.i("FusionActivity", "startApp: ");
        if (config == null) {
            goMainView();
            ToastUtil.showLongToast(this, "配置为空");
        } else {
            // The config gives the seconds as text; "3" shows the start image for a three-second
            // countdown, while 0 or less skips it.
            openTime = StringUtil.stringToInt(config.getOpenTime());

            if (openTime > 0) {
                //展示启动页
                startCountDownTask();
            } else {
                mBind.tvSkip.setVisibility(View.GONE);

                // Buttons count as ready if stored by an earlier launch or saved during this one.
                if (DataPreference.readBottomBtn() != null || savedBottomBtns) {
                    goMainView();
                } else {
                    needWaitSaveBottomBtns = true;
                }
            }
        }
    }

    public void startCountDownTask() {
        // Only a hidden skip label starts a countdown, so a repeat call while it shows does not
        // schedule a second timer.
        if (mBind.tvSkip.getVisibility() == View.GONE) {
            mBind.tvSkip.setVisibility(View.VISIBLE);
            mBind.tvSkip.setText(getString(R.string.skip_prompt, openTime));
            mBind.tvSkip.setOnClickListener(view -> {
                goMainView();
            });
            if (timer == null) {
                timer = new Timer();
            }
            // The first tick fires one second after scheduling, then once a second.
            timer.schedule(new DownTimerTask(), 1000, 1000);
        }
    }

    class DownTimerTask extends TimerTask {
        @Override
        public void run() {
            // The Timer thread only posts a message; the handler applies the tick on the main
            // thread, where the views can be touched.
            Message message = new Message();
            message.what = 1;
            countDownHandler.sendMessage(message);
        }
    }

    public Timer timer;

    public Handler countDownHandler =new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // From openTime 3 the label reads 2, 1, then 0, at which point the timer is
                // cancelled and the main view opens.
                openTime--;
                mBind.tvSkip.setText(getString(R.string.skip_prompt, openTime));
                if (openTime <= 0) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    goMainView();
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Records the time this screen came to the foreground.
        beginTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Records the time this screen stopped being visible.
        endTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        // Stops further ticks while the screen is not in the foreground.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (countDownHandler != null) {
            // Drops queued ticks so none reaches the binding after destruction.
            countDownHandler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
