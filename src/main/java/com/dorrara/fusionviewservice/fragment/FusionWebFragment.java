/*
 * Hosts a web page in a WebView inside a fragment and connects it to native screens and device
 * features. The URL comes from the inherited openValue field and is loaded once the activity
 * exists. A bridge-aware WebViewClient intercepts navigation: portal links that carry open-type
 * parameters, and every http(s) link while the fragment sits in the main activity, open other
 * screens, and other schemes go to outside apps. JavaScript handlers registered in initView let
 * the page ask for login, phone binding, user info, location, the app version, map navigation,
 * sharing and title-bar changes. Replies that must wait for another screen or a permission are
 * kept in loginFunction, bindFunction and locationFunction, and are answered later from
 * onActivityResult or the location callbacks.
 */
package com.dorrara.fusionviewservice.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.dorrara.fusiondataservice.config.ServiceSetting;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.data.GlobalData;
import com.dorrara.fusiondataservice.model.UserModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.activity.FusionBindPhoneActivity;
import com.dorrara.fusionviewservice.activity.FusionLoginActivity;
import com.dorrara.fusionviewservice.activity.FusionMainActivity;
import com.dorrara.fusionviewservice.activity.FusionOpenTypeActivity;
import com.dorrara.fusionviewservice.databinding.FragmentFusionWebBinding;
import com.dorrara.fusionviewservice.dialog.PermissionDialog;
import com.dorrara.fusionviewservice.model.OtherParamModel;
import com.dorrara.fusionviewservice.model.WebLiveShareModel;
import com.dorrara.fusionviewservice.model.WebMapModel;
import com.dorrara.fusionviewservice.model.WebOpenModel;
import com.dorrara.fusionviewservice.model.WebShareModel;
import com.dorrara.fusionviewservice.type.OpenType;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.dorrara.fusionviewservice.utils.DownloadUtils;
import com.dorrara.fusionviewservice.glide.GlideEngine;
import com.dorrara.kbbaselib.helper.LocationHelper;
import com.dorrara.kbbaselib.lifecircle.BaseApplication;
import com.dorrara.kbbaselib.util.JsonUtil;
import com.dorrara.kbbaselib.util.PackageUtil;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;
import com.dorrara.kbviewlib.jsbridge.BridgeHandler;
import com.dorrara.kbviewlib.jsbridge.BridgeWebViewClient;
import com.dorrara.kbviewlib.jsbridge.CallBackFunction;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 主要功能：WEBFragment包装
 */
public class FusionWebFragment extends FusionBaseFragment {
    public static final String TAG = "FusionWeb";
    public FragmentFusionWebBinding mBind;
    /**
     * Holds the WebView's pending file-chooser callback from onShowFileChooser. It is answered in
     * the picker's result or cancel callback, or in onActivityResult for CHOOSE_REQUEST_CODE, and
     * is cleared after the cancel paths.
     */
    private ValueCallback<Uri[]> uploadFiles;// 文件上传回调
    /**
     * Request code for the system chooser that onShowFileChooser opens when the page declares
     * anything other than exactly one accept type. onActivityResult matches this code to fill
     * uploadFiles.
     */
    private static final int CHOOSE_REQUEST_CODE = 0x9001;
    public WebSettings webSettings;
    public Menu mMenu;
    /**
     * Set in onCreate. When false, onCreateOptionsMenu adds a blank item instead of the share
     * item.
     */
    public boolean needCreateOptionMenu = true;
    /**
     * Set by onDestroyView after it destroys the WebView. onCreateView then inflates a fresh
     * binding and runs initView again instead of reusing the dead view.
     */
    public boolean destroyFlag = false;
    /**
     * shouldOverrideUrlLoading sets this to false after it hands a non-web URL to another app. The
     * next download event then skips opening the browser, and onDownloadStart sets it back to
     * true, so only one download is skipped.
     */
    public boolean isDownload = true;

    public static final int PERMISSIONS_REQUEST_LOCATION = 1009;
    public static final int PERMISSIONS_INSTALL_PACKAGES = 1005;
    public static final int RESULT_SETTING_INSTALL_CODE = 2001;
    public static final int PERMISSIONS_REQUEST_STORAGE = 1001;
    /**
     * The APK path is kept here while installApk waits for the install permission, so that
     * onRequestPermissionsResult can retry the install. installApk clears it once the install
     * intent starts.
     */
    String apkPath = "";

    /**
     * htmlUrl：请求地址
     */
    public String mTitle = "";
    /**
     * Starts as the opened URL, then each intercepted navigation overwrites it. This includes
     * bridge message URLs, which is why onActivityResult checks its scheme before reloading it.
     */
    public String htmlUrl = "";
    /**
     * The first URL from openValue. onActivityCreated reloads it when htmlUrl holds a bridge URL.
     * The share helpers at the bottom of the class overwrite it with the WebView's current URL.
     */
    public String originHtmlUrl;
    /**
     * Pending getLocation reply. It is answered once by getLocation or by the permission branches,
     * then set to null so later fixes are dropped.
     */
    public CallBackFunction locationFunction;
    /**
     * Pending reply for the login and getUserInfo handlers. The login result with request code 51
     * in onActivityResult sends it.
     */
    public CallBackFunction loginFunction;
    /**
     * Pending reply for the bind handler. While it is set, a successful login also opens the
     * bind-phone screen, and the result with code 88 answers it.
     */
    public CallBackFunction bindFunction;

    /**
     * Packs the URL under the "htmlUrl" argument key.
     */
    public static FusionWebFragment newInstance(String htmlUrl) {
        FusionWebFragment fragment = new FusionWebFragment();
        Bundle args = new Bundle();
        args.putString("htmlUrl", htmlUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Packs an open-type id and value. The value becomes htmlUrl in onCreate through the inherited
     * openValue field.
     */
    public static FusionWebFragment newInstance(int openType, String openValue) {
        FusionWebFragment fragment = new FusionWebFragment();
        Bundle args = new Bundle();
        args.putInt("openType", openType);
        args.putString("openValue", openValue);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also packs a parcelable OtherParamModel. onCreate, onDestroyView, onReceivedTitle and
     * startOpenActivity read it.
     */
    public static FusionWebFragment newInstance(int openType, String openValue, OtherParamModel otherParams) {
        FusionWebFragment fragment = new FusionWebFragment();
        Bundle args = new Bundle();
        args.putInt("openType", openType);
        args.putString("openValue", openValue);
        args.putParcelable("otherParams", otherParams);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies openValue into both URL fields when it is non-empty, then decides whether a share
     * item is shown. For example, a column or news model with allowShare 0 hides sharing, and so
     * does a URL that equals one of the three stored agreement URLs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!StringUtil.isEmpty(openValue)) {
            this.htmlUrl = openValue;
            originHtmlUrl = openValue;
        }

        if (otherParams != null) {
            if (otherParams.getColumnModel() != null && otherParams.getColumnModel().getAllowShare() == 0) {
                needCreateOptionMenu = false;
            }
            if (otherParams.getNewsModel() != null && otherParams.getNewsModel().getAllowShare() == 0) {
                needCreateOptionMenu = false;
            }
        }

        // 协议与隐私政策页面不显示分享菜单
        if (DataPreference.getNetworkProtocolUrl().equals(htmlUrl) || DataPreference.getPrivacyPolicyUrl().equals(htmlUrl) || DataPreference.getUserProtocolUrl().equals(htmlUrl)) {
            needCreateOptionMenu = false;
        }
    }

    /**
     * Reuses the existing binding, so a recreated view keeps the same WebView and its loaded page.
     * The root is first removed from its old parent, because Android throws if a view that already
     * has a parent is added again. A new binding is inflated only on first use or after
     * onDestroyView destroyed the WebView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mBind == null || destroyFlag) {
            mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_fusion_web, container, false);
            destroyFlag = false;
            initView();
        } else {
            ViewGroup parent = (ViewGroup) mBind.getRoot().getParent();
            if (parent != null) {
                parent.removeView(mBind.getRoot());
            }
        }
        return mBind.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty URL shows a toast and loads nothing, so the WebView stays blank.
        if (StringUtil.isEmpty(htmlUrl)){
            ToastUtil.showLongToast(getBaseContext(),"外链地址为空");
            return;
        }
        if (htmlUrl.startsWith("yy://")||htmlUrl.startsWith("wvjbscheme://")){
            htmlUrl=originHtmlUrl;
            mBind.webView.loadUrl(htmlUrl);
            return;
        }
        // Reapplies the WebView settings and handlers if the destroyed flag is still set at this
        // point.
        if (destroyFlag) {
            destroyFlag = false;
            initView();
        }

        // Loads htmlUrl, which can differ from the first URL if a navigation was intercepted
        // before the view was rebuilt.
        mBind.webView.loadUrl(htmlUrl);
    }


    /**
     * Keeps a reference to the menu and adds either the share item or a blank placeholder,
     * depending on the flag set in onCreate.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        mMenu = menu;
        if (needCreateOptionMenu) {
            createOptionsMenu(menu);
        } else {
            createEmptyOptionsMenu(menu);
        }
    }

    /**
     * onOptionsItemSelected finds this item by comparing titles with R.string.share, so the title
     * and the comparison must use the same string.
     */
    public void createOptionsMenu(Menu menu) {
        if (menu != null) {
            menu.add(R.string.share).setIcon(R.drawable.icon_top_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    /**
     * The blank title never equals the share text, so selecting this item only reaches
     * super.onOptionsItemSelected.
     */
    public void createEmptyOptionsMenu(Menu menu) {
        if (menu != null) {
            menu.add("").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The WebView is destroyed only when the host is FusionOpenTypeActivity and otherParams does
     * not set the no-title-update option. destroyFlag then makes the next onCreateView inflate a
     * fresh binding. In other hosts the binding is kept and reattached.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() instanceof FusionOpenTypeActivity) {
            if (otherParams != null && otherParams.isNoNeedUpdateTitle()) {
                return;
            }

            mBind.webView.destroy();
            destroyFlag = true;
        }
    }

    /**
     * Configures the WebView and installs its clients, bridge handlers and long-press listener. It
     * runs once for each new binding and must run before loadUrl, or the first page would load
     * without the clients and handlers.
     */
    public void initView() {
        setHasOptionsMenu(true);
        mBind.webView.setDrawingCacheEnabled(true);
        mBind.webView.buildDrawingCache();
        mBind.webView.buildLayer();
        // resumeTimers resumes JavaScript timers for every WebView in the process, not only this
        // one.
        mBind.webView.resumeTimers();
        // JavaScript must be enabled for the bridge handlers below and for the injected ad-hiding
        // script to run.
        webSettings = mBind.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);//启用支持缩放的支持
        webSettings.setLoadWithOverviewMode(true);//自适应屏幕
        webSettings.setBuiltInZoomControls(true);//展示缩放按钮
        webSettings.setUseWideViewPort(true);//支持js中的viewport的标签
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//无缓存模式
        webSettings.setDomStorageEnabled(true);//支持DOM存储
        webSettings.setAllowFileAccess(true);//支持文件
        mBind.webView.setVerticalScrollBarEnabled(false);
        mBind.webView.setHorizontalScrollBarEnabled(false);
        mBind.webView.setBackgroundColor(Color.TRANSPARENT);
        //当加载一些第三方页面的时候，有些第三方页面可能含有http和https交替使用的元素，这时候就需要我们设置允许http，https混合使用，使其可以正常访问页面了
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Before any download, this checks storage permissions. If any are missing, it requests
        // them and drops this download, so the user must start it again after granting them.
        mBind.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                if (!checkStoragePermission()) {
                    return;
                }
                if (isDownload) {
                    // The file is not fetched here. DownloadUtils.openBrowser receives the URL,
                    // unless the last navigation was already handed to an outside app.
                    DownloadUtils.openBrowser(getBaseContext(), url);
                }
                isDownload = true;
            }
        });
        //全局控制 手机上网（在webView中跳转网页）
        mBind.webView.setWebViewClient(new BridgeWebViewClient(mBind.webView) {
            // Stays true between onPageStarted and onPageFinished. During that time every URL goes
            // straight to the bridge client, so redirects during a load stay in this WebView and
            // skip the routing below.
            boolean isLoading = false;

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                isLoading = true;
            }

            // Request-based overload used on newer WebViews. It routes exactly like the String
            // overload below, so any change must be made in both.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (isLoading) {
                    return super.shouldOverrideUrlLoading(view, request);
                }

                // A request without a URL returns false, which lets the WebView load it itself.
                if (request.getUrl() == null) {
                    return false;
                }

                // Records every intercepted URL, bridge URLs included. onActivityCreated relies on
                // this when it checks the scheme.
                htmlUrl = request.getUrl().toString();
                if (htmlUrl.startsWith("http:") || htmlUrl.startsWith("https:")) {
                    // Links to the portal host that carry open_type_id and open_type_val open a
                    // native screen. '#' is removed first so the query after a hash route is read.
                    // For example, ".../#/p?open_type_id=2&open_type_val=abc" becomes
                    // "/p?open_type_id=2&open_type_val=abc", which calls startOpenActivity(2,
                    // "abc"). A non-numeric id makes parseInt throw.
                    if (request.getUrl().getHost().equals("app.portal.example")) {
                        Uri uri = Uri.parse(request.getUrl().toString().replaceAll("#", ""));
                        String openType = uri.getQueryParameter("open_type_id");
                        String openValue = uri.getQueryParameter("open_type_val");
                        if (!TextUtils.isEmpty(openType) && !TextUtils.isEmpty(openValue)) {
                            startOpenActivity(getBaseContext(), Integer.parseInt(openType), openValue);
                            return true;
                        }
                    }
                    // Inside the main activity, every web link opens in a separate web screen, so
                    // the page hosted in the tab is never replaced.
                    if (getBaseContext() instanceof FusionMainActivity) {
                        OpenTypeTool.startWebActivity(htmlUrl);
                        return true;
                    }
                    // Outside those cases, BridgeWebViewClient decides how the URL is loaded.
                    return super.shouldOverrideUrlLoading(view, request);
                } else {
                    try {
                        // Bridge message URLs must reach BridgeWebViewClient, which reads and
                        // dispatches the JavaScript bridge calls carried in them.
                        if (htmlUrl.startsWith("yy://return/") || htmlUrl.startsWith("yy://")) {
                            return super.shouldOverrideUrlLoading(view, request);
                        }
                        // Other schemes, such as tel: or app links, are offered to outside apps.
                        // NEW_TASK is needed when the context is not an Activity. If no app can
                        // open the URL, the exception is printed and the URL is still consumed, so
                        // the WebView does not try to load it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlUrl));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        getBaseContext().startActivity(intent);
                        // Skips the browser fallback in onDownloadStart once, in case this
                        // navigation also fires a download event.
                        isDownload = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }

            // Older String-based overload. It has the same routing as the request overload above,
            // but here the bridge-scheme check uses the url argument directly.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                htmlUrl = url;
                if (htmlUrl.startsWith("http:") || htmlUrl.startsWith("https:")) {
                    if (uri.getHost().equals("app.portal.example")) {
                        Uri openUri = Uri.parse(url.replaceAll("#", ""));
                        String openType = openUri.getQueryParameter("open_type_id");
                        String openValue = openUri.getQueryParameter("open_type_val");
                        if (!TextUtils.isEmpty(openType) && !TextUtils.isEmpty(openValue)) {
                            startOpenActivity(getBaseContext(), Integer.parseInt(openType), openValue);
                            return true;
                        }
                    }
                    if (getBaseContext() instanceof FusionMainActivity) {
                        OpenTypeTool.startWebActivity(htmlUrl);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    try {
                        if (htmlUrl.startsWith("yy://return/") || htmlUrl.startsWith("yy://")) {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlUrl));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        getBaseContext().startActivity(intent);
                        isDownload = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }

            // Ends the loading window. If an ad-hiding stylesheet URL is configured, the
            // stylesheet is injected with the current time in milliseconds appended, so each load
            // requests a fresh copy instead of a cached one.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isLoading = false;
                if (!TextUtils.isEmpty(GlobalData.HIDE_AD_CSS_URL))
                    hideAd(view, GlobalData.HIDE_AD_CSS_URL + "?date=" + System.currentTimeMillis());
            }
        });
        //加载页面事件进度等相关，js事件触发
        mBind.webView.setWebChromeClient(new WebChromeClient() {
            // The full-screen view the page is showing, such as video, or null when none is shown.
            // It lets onShowCustomView refuse a second one and lets onHideCustomView undo the
            // first.
            private View mCustomView;
            private CustomViewCallback mCustomViewCallback;

            // Copies the page title into the host's action bar unless otherParams asks to keep the
            // title fixed. The cast assumes the host is an AppCompatActivity. The title is also
            // kept in mTitle.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (otherParams != null && otherParams.isNoNeedUpdateTitle()) {
                    return;
                }

                if (!StringUtil.isEmpty(title) && getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
                    mTitle = title;
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
                }
            }

            // The callback is kept in uploadFiles. When the page declares exactly one accept type,
            // PictureSelector opens a gallery filtered to the matching media type. Any other
            // count, including zero, opens the system chooser built by FileChooserParams.
            // Returning true tells the WebView that the callback will be answered later.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadFiles = filePathCallback;
                if (fileChooserParams.getAcceptTypes().length == 1) {
                    int mimeType = PictureMimeType.getMimeType(fileChooserParams.getAcceptTypes()[0]);
                    PictureSelector.create(FusionWebFragment.this).openGallery(mimeType)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    if (uploadFiles != null && result != null) {
                                        Uri results;
                                        if (result.get(0).getPath().startsWith("content://")) {
                                            results = Uri.parse(result.get(0).getPath());
                                        } else {
                                            results = Uri.fromFile(new File(result.get(0).getPath()));
                                        }

                                        uploadFiles.onReceiveValue(new Uri[]{results});
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    if (uploadFiles != null) {
                                        uploadFiles.onReceiveValue(null);
                                        uploadFiles = null;
                                    }
                                }
                            });
                } else {
                    //自定义的接收
                    Intent intent = fileChooserParams.createIntent();
                    // Started through the fragment so the result reaches this fragment's
                    // onActivityResult under CHOOSE_REQUEST_CODE.
                    startActivityForResult(Intent.createChooser(intent, "Choose"), CHOOSE_REQUEST_CODE);
                }

                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            // Handles the page's request for a full-screen element. If one is already shown, the
            // new request is ended at once through its callback. Otherwise the view is added over
            // the hidden WebView, and in FusionOpenTypeActivity the screen turns to landscape and
            // the action bar is hidden.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                } else {
                    mCustomView = view;
                    mBind.flWeb.addView(mCustomView);
                    mCustomViewCallback = callback;
                    mBind.webView.setVisibility(View.GONE);
                    if (getActivity() instanceof FusionOpenTypeActivity) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                        ActionBar supportActionBar = ((FusionOpenTypeActivity) getActivity()).getSupportActionBar();
                        if (supportActionBar != null) {
                            supportActionBar.hide();
                        }
                    }
                }
            }

            // The WebView is shown again even when no custom view exists. Otherwise this undoes
            // onShowCustomView: it removes the view, tells the page that full screen ended, and
            // restores portrait mode and the action bar in FusionOpenTypeActivity.
            @Override
            public void onHideCustomView() {
                mBind.webView.setVisibility(View.VISIBLE);
                if (mCustomView == null) {
                    return;
                }
                mCustomView.setVisibility(View.GONE);
                mBind.flWeb.removeView(mCustomView);
                mCustomViewCallback.onCustomViewHidden();
                mCustomView = null;

                if (getActivity() instanceof FusionOpenTypeActivity) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    ActionBar supportActionBar = ((FusionOpenTypeActivity) getActivity()).getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.show();
                    }
                }

                super.onHideCustomView();
            }
        });

        // Parses the JSON into WebMapModel. If the map app with the checked package is installed,
        // it builds that app's own URI, for example serviceType "navi" gives
        // "...://navi?sourceApplication=<app name>&poiname=...&lat=...&lon=...&dev=...". Otherwise
        // the model's web URL opens in a web screen. The page receives status 1 in both cases, or
        // status 0 for empty data.
        mBind.webView.registerHandler("amapService", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data)) {
                    WebMapModel webMapModel = JsonUtil.json2Bean(data, WebMapModel.class);
                    if (PackageUtil.checkAppIsExist(getBaseContext(), "com.autonavi.minimap")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setPackage("com.autonavi.minimap");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        Uri uri = Uri.parse("androidamap://" + webMapModel.getServiceType() + "?sourceApplication=" + getString(R.string.app_name) + "&poiname=" + webMapModel.getParams().getPoiname() + "&lat=" + webMapModel.getParams().getLat() + "&lon=" + webMapModel.getParams().getLon() + "&dev=" + webMapModel.getParams().getDev());
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        startOpenActivity(getBaseContext(), OpenType.WEB.getType(), webMapModel.getWeburl());
                    }
                    function.onCallBack("{\"status\":1,\"data\":\"\"}");
                } else {
                    function.onCallBack("{\"status\":0,\"data\":\"数据不能为空\"}");
                }
            }
        });

        // Empty data, or a share model without a URL, returns without calling the callback, so the
        // page gets no reply. Otherwise openWebShareDialog is called.
        mBind.webView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data)) {
                    WebShareModel webShareModel = JsonUtil.json2Bean(data, WebShareModel.class);
                    if (TextUtils.isEmpty(webShareModel.getUrl())) {
                        return;
                    }

                    openWebShareDialog(webShareModel);
                }
            }
        });

        // Replaces any earlier pending login reply with this one. The reply is sent from
        // onActivityResult when the login screen returns with code 51.
        mBind.webView.registerHandler("login", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                loginFunction = function;
                startLoginActivity();
            }
        });

        // A logged-in user goes straight to the bind-phone screen. Otherwise login comes first,
        // and onActivityResult continues to the bind screen after login succeeds because
        // bindFunction is still set.
        mBind.webView.registerHandler("bind", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                bindFunction = function;
                if (DataPreference.hasLogin()) {
                    startBindPhoneActivity();
                } else {
                    startLoginActivity();
                }

            }
        });

        // This also replaces loginFunction, so a later login result is sent to this callback too.
        // User data is sent only when the user is logged in and the current page passes isAppPage.
        // A stored user without a token gets the separately saved token filled in and saved back
        // before it is sent.
        mBind.webView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                loginFunction = function;
                if (DataPreference.hasLogin() && isAppPage()) {
                    UserModel userModel = DataPreference.readUserInfo();

                    if (userModel != null && StringUtil.isEmpty(userModel.getToken())){
                        if (!StringUtil.isEmpty(DataPreference.readToken())){
                            userModel.setToken(DataPreference.readToken());
                            DataPreference.saveUserInfo(userModel);
                        }
                    }

                    function.onCallBack("{\"status\":1,\"data\":" + JsonUtil.bean2Json(userModel) + "}");
                } else {
                    function.onCallBack("{\"status\":0,\"data\":\"\"}");
                }

            }
        });

        // Opens the screen described by the open type and value in the JSON, then confirms with
        // status 1. Empty data gets status 0.
        mBind.webView.registerHandler("openPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data)) {
                    WebOpenModel webOpenModel = JsonUtil.json2Bean(data, WebOpenModel.class);
                    startOpenActivity(getBaseContext(), webOpenModel.getOpenType(), webOpenModel.getVar());
                    function.onCallBack("{\"status\":1,\"data\":\"\"}");
                } else {
                    function.onCallBack("{\"status\":0,\"data\":\"数据不能为空\"}");
                }
            }
        });

        // Replies with the app's versionName. If the lookup throws, no reply is sent.
        mBind.webView.registerHandler("getVersion", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    PackageManager packageManager = getBaseContext().getPackageManager();
                    // 获取packageInfo
                    PackageInfo packageInfo;
                    packageInfo = packageManager.getPackageInfo(getBaseContext().getPackageName(), 0);
                    function.onCallBack("{\"status\":1,\"data\":\"" + packageInfo.versionName + "\"}");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // URLUtil.isNetworkUrl accepts only http and https URLs and rejects null. A rejected value
        // gets status 0, with one message for empty data and another for non-web links.
        mBind.webView.registerHandler("openBrowser", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (URLUtil.isNetworkUrl(data)) {
                    Uri uri = Uri.parse(data);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    function.onCallBack("{\"status\":1,\"data\":\"\"}");
                } else {
                    function.onCallBack("{\"status\":0,\"data\":\"" + (TextUtils.isEmpty(data) ? "数据不能为空" : "只能打开网页链接") + "\"}");
                }
            }
        });
        // Finishes the host activity without replying to the page.
        mBind.webView.registerHandler("close", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // Has an effect only in FusionOpenTypeActivity and sends no reply. showTitleBar below is
        // the reverse.
        mBind.webView.registerHandler("hideTitleBar", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (getActivity() != null && getActivity() instanceof FusionOpenTypeActivity) {
                    ActionBar supportActionBar = ((FusionOpenTypeActivity) getActivity()).getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.hide();
                    }
                }
            }
        });
        mBind.webView.registerHandler("showTitleBar", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (getActivity() != null && getActivity() instanceof FusionOpenTypeActivity) {
                    ActionBar supportActionBar = ((FusionOpenTypeActivity) getActivity()).getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.show();
                    }
                }
            }
        });

        mBind.webView.registerHandler("openBrowser", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (URLUtil.isNetworkUrl(data)) {
                    Uri uri = Uri.parse(data);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    function.onCallBack("{\"status\":1,\"data\":\"\"}");
                } else {
                    function.onCallBack("{\"status\":0,\"data\":\"" + (TextUtils.isEmpty(data) ? "数据不能为空" : "只能打开网页链接") + "\"}");
                }
            }
        });

        // The reply is kept in locationFunction first. Without coarse location permission,
        // PermissionX asks for coarse and fine location, showing an explanation dialog before the
        // system prompt and recording that the prompt was shown. If any permission is granted,
        // coarse alone included, a fix is taken. If none is granted, the page gets status 0 and
        // the pending reply is cleared.
        mBind.webView.registerHandler("getLocation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                locationFunction = function;
                if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    PermissionX.init(FusionWebFragment.this)
                            .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                            .explainReasonBeforeRequest()
                            .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                                @Override
                                public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                                    DataPreference.setIsPermissions(true);
                                    scope.showRequestReasonDialog(new PermissionDialog(getBaseContext(), "这项功能需要获取您的准确位置，需要开启定位权限才能正常使用。", deniedList));
                                }
                            }).request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            if (!grantedList.isEmpty()) {
                                getLocation();
                            } else if (locationFunction != null) {
                                locationFunction.onCallBack("{\"status\":0,\"msg\":\"未获得定位权限\",\"data\":\"\"}");
                                locationFunction = null;
                            }
                        }
                    });
                } else {
                    getLocation();
                }
            }
        });
        // Handles a long press on an image or an image link. The hit-test extra holds the image
        // source, which is either a URL or inline data. Saving runs on a new thread because the
        // download and decoding must not block the main thread. Returning true consumes the long
        // press so the WebView's own handling does not start.
        mBind.webView.setOnLongClickListener(v -> {
            final WebView.HitTestResult hitTestResult = mBind.webView.getHitTestResult();
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                AlertDialog.Builder builder= new AlertDialog.Builder(getBaseContext());
                builder.setItems(new String[]{"保存图片到相册"}, (dialog, which) -> {
                    String pic = hitTestResult.getExtra();
                    if (which == 0) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (URLUtil.isValidUrl(pic)){
                                    url2bitmap(pic);
                                }else {
                                    saveImage(pic);
                                }
                            }
                        }).start();
                    }
                }).show();
                return true;
            }
            return false;
        });
    }

    /**
     * The first loadUrl defines a global page function, hide(src), that appends a stylesheet link
     * to the document head. evaluateJavascript then calls it with the stylesheet URL, and the
     * value the function returns is logged.
     */
    public void hideAd(WebView view, String url) {
        view.loadUrl("javascript:function hide(src){\n" +
                "    var head = document.head || document.getElementsByTagName('head')[0];\n" +
                "    var style = document.createElement('link');" +
                "    style.setAttribute(\"rel\", \"stylesheet\");" +
                "    style.setAttribute(\"href\",src);" +
                "    head.appendChild(style);" +
                "    return '执行成功'}");
        view.evaluateJavascript("javascript:hide('" + url + "');", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Logger.d("提示", s);
            }
        });
    }

    /**
     * Starts LocationHelper and answers the pending reply with lat, lng, city and address, for
     * example {"status":1,"data":{"lat":30.1,"lng":120.2,"city":"...","address":"..."}}. The reply
     * is then set to null, so fixes after the first are ignored.
     */
    public void getLocation() {
        LocationHelper.getInstance().startLocation(new LocationHelper.LocationWithAddressCallBack() {
            @Override
            public void callBack(double latitude, double longitude, String city, String address) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("lat", latitude);
                jsonObject.addProperty("lng", longitude);
                jsonObject.addProperty("city", city);
                jsonObject.addProperty("address", address);
                String data = "{\"status\":1,\"data\":" + jsonObject.toString() + "}";
                if (locationFunction != null) {
                    locationFunction.onCallBack(data);
                    locationFunction = null;
                }
            }
        });
    }

    /**
     * 用户信息只交给本应用的页面：与接口服务器或门户同一主机
     */
    public boolean isAppPage() {
        // String.valueOf turns a null page URL into the text "null". Parsing that text gives no
        // host, so the method returns false instead of failing.
        String host = Uri.parse(String.valueOf(mBind.webView.getUrl())).getHost();
        return host != null && (host.equals(Uri.parse(ServiceSetting.getBaseUrl()).getHost()) || host.equals("app.portal.example"));
    }

    /**
     * Runs on the worker thread started by the long-press handler. The cast to HttpURLConnection
     * limits this to http(s) URLs; any other scheme throws, is caught and shows the failure toast.
     * Asking for the content length opens the connection.
     */
    public void url2bitmap(final String url) {
        //url转化bitmap
        try {
            URL webUrl = new URL(url);
            URLConnection conn = webUrl.openConnection();
            //获取图片的大小
            int totalSize = ((HttpURLConnection) conn).getContentLength();
            //连接链接
            conn.connect();
            InputStream is = conn.getInputStream();
            // 未知长度时使用默认缓冲大小
            BufferedInputStream bis = totalSize > 0 ? new BufferedInputStream(is, totalSize) : new BufferedInputStream(is);

            Bitmap cover = BitmapFactory.decodeStream(bis);
            // 最后把网络连接关闭
            bis.close();
            is.close();
            // A response that does not decode to an image leaves the method without any toast.
            if (cover != null) {
                save2Album(cover, new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".jpg");
            }
        } catch (Exception e) {
            // Toasts must be shown on the main thread, so the failure message is posted there.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getBaseContext(),"保存失败");
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * js转化bitmap
     */
    public Bitmap webData2bitmap(String imgData){
        String strb64 = imgData.split(",")[1];
        byte[] imageBytes=Base64.decode(strb64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    /**
     * Every failure, including a null bitmap and any exception from webData2bitmap, ends in the
     * same failure toast on the main thread.
     */
    public void saveImage(String imgData) {
        try {
            //将js执行结果，转化bitmap，和将bitmap保存为文件
            Bitmap cover = webData2bitmap(imgData);
            if (cover != null) {
                save2Album(cover, new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new
                        Date()) + ".jpg");
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getBaseContext(),"保存失败");
                    }
                });
            }
        } catch (Exception e) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getBaseContext(),"保存失败");
                }
            });

            e.printStackTrace();
        }

    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the public DCIM folder, then broadcasts a
     * media-scan request so the gallery lists the new file. The toasts are posted to the main
     * thread because this runs on the worker thread.
     */
    private void save2Album(Bitmap bitmap, String picName) {
        FileOutputStream fileOutputStream = null;
        final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), picName);
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);// 将图片压缩到流中
            fileOutputStream.flush();
            fileOutputStream.close();

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //保存后将其显示到图库
                    getBaseContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    ToastUtils.showToast(getBaseContext(),"保存成功");
                }
            });
        } catch (Exception e) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getBaseContext(),"保存失败");
                }
            });
            e.printStackTrace();
        } finally {
            // The second close is wrapped because the stream may already be closed, or be null if
            // opening it failed. The empty catch absorbs both cases.
            try {
                fileOutputStream.close();// 关闭输出流
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Goes with the orientation changes in onShowCustomView: landscape makes the window full
     * screen and portrait undoes it. The fragment receives this only while the activity is not
     * recreated on rotation.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getActivity() == null) {
            return;
        }
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                //横屏
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                //竖屏
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * Collects whichever of the write and read storage permissions are missing. If any are
     * missing, it requests them with PERMISSIONS_REQUEST_STORAGE, shows a toast and returns false.
     * onRequestPermissionsResult has no case for that code, so the blocked action is not retried
     * automatically.
     */
    private boolean checkStoragePermission() {
        List<String> applyPermissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            applyPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            applyPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (applyPermissionList.size() > 0) {//申请权限
            requestPermissions(applyPermissionList.toArray(new String[applyPermissionList.size()]), PERMISSIONS_REQUEST_STORAGE);
            ToastUtils.showToast(getBaseContext(), "请允许应用进行文件处理。");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mBind != null) {
            // Saves the WebView's back/forward list and state into the outgoing bundle, but only
            // while a binding exists.
            mBind.webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The install case retries installApk with the saved path once the permission is granted.
        // If it is denied, the unknown-sources settings page for this package opens instead.
        switch (requestCode) {
            case PERMISSIONS_INSTALL_PACKAGES:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!TextUtils.isEmpty(apkPath)) {
                        installApk(getBaseContext(), apkPath);
                    }
                } else {
                    Uri packageUri = Uri.parse("package:" + PackageUtil.getPackageName(getBaseContext()));
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                    startActivityForResult(intent, RESULT_SETTING_INSTALL_CODE);
                }
                break;
            case PERMISSIONS_REQUEST_LOCATION:
                // The location case returns at once when no reply is pending. If permission is
                // granted, it takes a single fix, then stops updates and answers the page. If it
                // is denied, the page gets status 0.
                if (locationFunction == null) {
                    return;
                }

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LocationHelper.getInstance().startLocation(new LocationHelper.LocationWithAddressCallBack() {
                        @Override
                        public void callBack(double latitude, double longitude, String city, String address) {
                            LocationHelper.getInstance().stopLocation();
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("lat", latitude);
                            jsonObject.addProperty("lng", longitude);
                            jsonObject.addProperty("city", city);
                            jsonObject.addProperty("address", address);
                            String data = "{\"status\":1,\"data\":" + jsonObject.toString() + "}";
                            locationFunction.onCallBack(data);
                            locationFunction = null;
                        }
                    });
                } else {
                    locationFunction.onCallBack("{\"status\":0,\"data\":\"权限被拒绝\"}");
                    locationFunction = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 安装apk应用
     */
    public void installApk(Context context, String apkPath) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean hasInstallPermission = getActivity().getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    this.apkPath = apkPath;
                    //弹出提示
                    ToastUtils.showToast(getBaseContext(), "安装应用，需要使用到安装应用权限。");
                    requestPermissions(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, PERMISSIONS_INSTALL_PACKAGES);
                    return;
                }
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File file = new File(apkPath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri imageUri = FileProvider.getUriForFile(context, "com.clzg.zscc.provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(imageUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
            this.apkPath = "";
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items with a null title go straight to the default handling. Only an item whose title
        // equals the share string starts the share flow.
        if (item.getTitle() == null) {
            return super.onOptionsItemSelected(item);
        }

        String shareText = getString(R.string.share);
        if (item.getTitle().equals(shareText)) {
            checkLiveShareInfo();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Calls the page's h5_shareData() and reads what it returns. No result, or a result that does
     * not become a WebLiveShareModel, falls back to openShareDialog. A model opens
     * openLiveShareDialog.
     */
    public void checkLiveShareInfo() {
        mBind.webView.evaluateJavascript("javascript:h5_shareData()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if (s == null || TextUtils.isEmpty(s)) {
                    openShareDialog();
                    return;
                }

                WebLiveShareModel jsShareModel = JsonUtil.json2Bean(s, WebLiveShareModel.class);
                if (jsShareModel != null) {
                    openLiveShareDialog(jsShareModel);
                } else {
                    openShareDialog();
                }
            }
        });
    }

    /**
     * Passes otherParams to OpenTypeTool when it is present, so the opened screen receives the
     * same extra settings. The context argument is not used.
     */
    public void startOpenActivity(Context context, int type, String content) {
        if (otherParams != null) {
            OpenTypeTool.startOpenActivity(type, content, otherParams);
        } else {
            OpenTypeTool.startOpenActivity(type, content);
        }
    }

    public void startLoginActivity() {
        // Request code 51 is matched in onActivityResult to answer loginFunction.
        startActivityForResult(new Intent(getBaseContext(), FusionLoginActivity.class), 51);
    }


    /**
     * Results with RESULT_OK and all others take separate switches. For code 51, a user with uid
     * above 0 is sent to loginFunction; the user JSON is included only when isAppPage passes,
     * otherwise data is an empty string. For code 88, the stored user, with its token filled in if
     * needed, goes to bindFunction. Cancelled login or bind gets status 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 51:
                    if (data != null) {
                        UserModel userModel = data.getParcelableExtra("login_user_data");
                        if (userModel != null && userModel.getUid() > 0) {
                            String callBackData = "{\"status\":1,\"msg\":\"登录成功\",\"data\":" + (isAppPage() ? JsonUtil.bean2Json(userModel) : "\"\"") + "}";
                            if (loginFunction != null) {
                                loginFunction.onCallBack(callBackData);
                                loginFunction = null;
                            }
                            if (bindFunction != null) {
                                // A bind request that was waiting on login continues to the
                                // bind-phone screen once login succeeds.
                                startActivityForResult(new Intent(getBaseContext(), FusionBindPhoneActivity.class), 88);
                            }
                        }
                    }
                    break;
                case 88:
                    if (data != null) {
                        UserModel userModel = DataPreference.readUserInfo();

                        if (userModel != null && StringUtil.isEmpty(userModel.getToken())){
                            if (!StringUtil.isEmpty(DataPreference.readToken())){
                                userModel.setToken(DataPreference.readToken());
                                DataPreference.saveUserInfo(userModel);
                            }
                        }

                        String callBackData = "{\"status\":1,\"msg\":\"绑定成功\",\"data\":" + JsonUtil.bean2Json(userModel) + "}";
                        if (bindFunction != null) {
                            bindFunction.onCallBack(callBackData);
                            bindFunction = null;
                        }
                    }
                    break;
                case CHOOSE_REQUEST_CODE:
                    if (uploadFiles != null) {
                        Uri results = null;
                        if (data != null) {
                            // The chooser may return no URI. In that case the page receives a
                            // one-element array holding null, not a plain null.
                            results = data.getData();
                        }
                        uploadFiles.onReceiveValue(new Uri[]{results});
                        uploadFiles = null;
                    }
                    break;
            }
        } else {
            switch (requestCode) {
                case 51:
                    if (loginFunction != null) {
                        loginFunction.onCallBack("{\"status\":0,\"msg\":\"取消登录\",\"data\":\"\"}");
                    }
                    break;
                case 88:
                    if (bindFunction != null) {
                        bindFunction.onCallBack("{\"status\":0,\"msg\":\"取消绑定\",\"data\":\"\"}");
                    }
                    break;
                case CHOOSE_REQUEST_CODE:
                    if (uploadFiles != null) {
                        uploadFiles.onReceiveValue(null);
                        uploadFiles = null;
                    }
                    break;
            }
        }
    }

    /**
     * Up to API 23 the path is returned as a file URI. From API 24 on, a content URI comes from
     * the "<package>.fileprovider" authority, which must be declared in the manifest.
     */
    public Uri PathToUri(String path) {
        Uri imageUri;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            imageUri = Uri.fromFile(new File(path));
        } else {
            imageUri = FileProvider.getUriForFile(BaseApplication.getContext(), PackageUtil.getPackageName(BaseApplication.getContext()) + ".fileprovider", new File(path));
        }

        return imageUri;
    }

    /**
     * Returns true when the WebView has history and goes back one page. false leaves back handling
     * to the caller.
     */
    public boolean htmlBack() {
        if (mBind != null && mBind.webView.canGoBack()) {
            mBind.webView.goBack();// 返回前一个页面
            return true;
        } else {
            return false;
        }
    }

    public void startBindPhoneActivity() {
        // Request code 88 is matched in onActivityResult to answer bindFunction.
        startActivityForResult(new Intent(getBaseContext(), FusionBindPhoneActivity.class), 88);
    }

    /**
     * Records the WebView's current URL in originHtmlUrl. onActivityCreated reloads that URL when
     * htmlUrl holds a bridge URL. openLiveShareDialog and openWebShareDialog below do the same
     * thing.
     */
    public void openShareDialog() {
        originHtmlUrl = mBind.webView.getUrl();
    }

    public void openLiveShareDialog(WebLiveShareModel webLiveShareModel) {
        originHtmlUrl = mBind.webView.getUrl();
    }

    public void openWebShareDialog(WebShareModel webShareModel) {
        originHtmlUrl = mBind.webView.getUrl();
    }
}
