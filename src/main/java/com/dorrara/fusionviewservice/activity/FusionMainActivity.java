/*
 * Runs the main screen: a ViewPager2 of column pages built from the bottom-button list in
 * DataPreference, a TabLayout tied to it, a top bar restyled per column, and a floating
 * voice-reading panel. onCreate binds SpeechSynthesizerService, loads bottomBtns, then builds
 * pager, tabs and listeners in initView, so every position lookup indexes the same list. Once
 * bound, the activity observes the service's SpeechSynthesizerState, and update() maps each play
 * state to panel size, icon, visibility and the read flag that decides what a play-button tap
 * does. Pressing back twice within two seconds goes to the home screen.
 */
package com.dorrara.fusionviewservice.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.helper.LogHelper;
import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.STSTopicType;
import com.dorrara.fusiondataservice.model.SpeechSynthesizerState;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.adpter.FusionFragmentPagerAdapter;
import com.dorrara.fusionviewservice.databinding.ActivityFusionMainBinding;
import com.dorrara.fusionviewservice.dialog.PermissionDialog;
import com.dorrara.fusionviewservice.service.SpeechSynthesizerService;
import com.dorrara.fusionviewservice.type.OpenType;
import com.dorrara.kbbaselib.lifecircle.BaseActivity;
import com.dorrara.kbbaselib.util.PackageUtil;
import com.dorrara.kbbaselib.util.StatusBarUtil;
import com.dorrara.kbbaselib.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FusionMainActivity extends BaseActivity implements ServiceConnection, Observer {

    public static final int PERMISSIONS_REQUEST_STORAGE = 1001;
    private final String TAG = "FusionMainActivity";
    /**
     * Column definitions in page order; pager pages, tabs and the page-change and tab callbacks
     * all use a position as an index into this list, so it must not change size after initView
     * builds the adapter.
     */
    public List<ColumnModel> bottomBtns;
    public boolean isExit = false; // 是否确定要退出
    public FusionFragmentPagerAdapter pagerAdapter;
    public String tvTitleRead;
    public ActivityFusionMainBinding mBind;
    /**
     * Holds the return value of bindService, not whether onServiceConnected has run;
     * speechSynthesizerService stays null until that callback arrives.
     */
    boolean isConnected = false;//语音服务绑定状态
    SpeechSynthesizerService speechSynthesizerService;
    /**
     * Stays -1 when the platform has no status_bar_height dimension, because getIdentifier then
     * returns 0 and the lookup is skipped.
     */
    int statusBarHeight = -1;
    /**
     * Set by update() from the latest play state and read by the play-button listener: true after
     * START, PLAY, HIDE, CANCEL and HIDE_TITLE, false after STOP, PAUSE, FINISH and SHOW_TITLE.
     */
    boolean read = false;

    /**
     * Never leaves bottomBtns null, so initView and the adapter can rely on it; with nothing
     * stored the pager simply gets zero pages and a long toast is shown.
     */
    public void initProperty() {
        bottomBtns = DataPreference.readBottomBtn();
        if(bottomBtns == null){
            bottomBtns = new ArrayList<>();
            ToastUtil.showLongToast(this, "底部栏目为空");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status-bar styling runs before super.onCreate and setContentView; initView later calls
        // translucentStatusBar again with true.
        StatusBarUtil.translucentStatusBar(this, false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_fusion_main);
        LogHelper.getInstance().initAuthentication();
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Order matters: the service bind starts first (it completes asynchronously), bottomBtns
        // must be loaded before initView reads it, and updateTopBar does nothing in this class.
        init();
        initProperty();
        updateTopBar();
        initView();
    }

    public void init() {
        Intent intent = new Intent(this, SpeechSynthesizerService.class);
        isConnected = bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    public void updateTopBar() {
    }

    /**
     * Restyles the top bar from a column: a remote bar image becomes the background once Glide
     * delivers it, otherwise the top_bg colour is used; the logo comes from navLogo or falls back
     * to a drawable named icon_logo. Any exception is printed and the bar is left as it was.
     */
    public void setTabBarUI(ColumnModel columnModel) {
        try {
            if (!TextUtils.isEmpty(columnModel.getBarImage())) {
                Glide.with(getBaseContext())
                        .load(columnModel.getBarImage())
                        .fitCenter()
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                mBind.topBar.setBackground(resource);
                            }
                        });
            } else {
                mBind.topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_bg));
            }
            if (!TextUtils.isEmpty(columnModel.getNavLogo())) {
                ImageView ivLogo = mBind.topBar.findViewById(R.id.iv_logo);
                if (ivLogo != null) {
                    Glide.with(getBaseContext())
                            .load(columnModel.getNavLogo())
                            .fitCenter()
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    ivLogo.setImageDrawable(resource);
                                }
                            });
                }
            } else {
                ImageView ivLogo = mBind.topBar.findViewById(R.id.iv_logo);
                // getIdentifier returns 0 when no drawable named icon_logo exists in the app
                // package, hence the logoId > 0 check before using it.
                int logoId = getResources().getIdentifier("icon_logo", "drawable", PackageUtil.getPackageName(this));
                if (ivLogo != null && logoId > 0) {
                    ivLogo.setImageResource(logoId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkAppVersion() {
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.translucentStatusBar(this, true);
        // The first column styles the top bar at start-up because the pager opens on position 0;
        // with an empty list the bar keeps its layout defaults.
        if (bottomBtns != null && bottomBtns.size() > 0) {
            // 初始化 顶部 logo 及其背景
            Logger.d("提示", "初始化 setTabBarUI");
            setTabBarUI(bottomBtns.get(0));
        }
        pagerAdapter = new FusionFragmentPagerAdapter(this, bottomBtns);
        mBind.mainPager.setAdapter(pagerAdapter);
        // Keeps up to five pages on each side of the current one alive, so switching among nearby
        // columns does not recreate their fragments.
        mBind.mainPager.setOffscreenPageLimit(5);
        // The third argument makes the mediator rebuild the tabs when the adapter's data changes;
        // the icon TypedArray is obtained once when the strategy object is created and reused for
        // every tab.
        new TabLayoutMediator(mBind.tabLayout, mBind.mainPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            TypedArray icons = getIcons();

            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                initTabItemCustomView(tab, position, icons);
            }
        }).attach();

        mBind.mainPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Runs for both swipes and tab taps, since the mediator keeps tab and pager
                // selection in step.
                ColumnModel bottomBtn = bottomBtns.get(position);
                // open types 150 and 151 keep the current top bar
                if (bottomBtn.getOpenType() != OpenType.USER_CENTER.getType() && bottomBtn.getOpenType() != OpenType.NEW_SMALL_VIDEO.getType()) {
                    setTabBarUI(bottomBtn);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        mBind.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any video playing through GSYVideoManager is paused before the newly selected
                // column is handled.
                GSYVideoManager.onPause();
                onTabItemSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                onTabItemUnSelected(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabItemReselected(tab);
            }
        });
        mBind.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a reading is in progress and marked as read, a tap only toggles the title
                // via toggleShowTitle; in every other case the tap starts playback.
                if (speechSynthesizerService != null && read && speechSynthesizerService.reading == true) {
                    speechSynthesizerService.toggleShowTitle();
                } else if (speechSynthesizerService != null) {
                    speechSynthesizerService.startPlay();
                }
            }
        });
        mBind.ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops, hides and cancels in that order; the panel is then hidden directly as
                // well, so it disappears even when the service is not bound.
                if (speechSynthesizerService != null) {
                    getSpeechSynthesizerService().stopPlay();
                    getSpeechSynthesizerService().hide();
                    getSpeechSynthesizerService().cancel();
                }
                mBind.clVoice.setVisibility(View.GONE);
            }
        });
        mBind.tvTitlePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speechSynthesizerService != null) {
                    getSpeechSynthesizerService().toDetails();
                }
            }
        });

        // make horizontal paging less sensitive by raising the inner RecyclerView's touch slop
        try {
            Field mRecyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            mRecyclerViewField.setAccessible(true);
            RecyclerView mRecyclerView = (RecyclerView) mRecyclerViewField.get(mBind.mainPager);
            Field mTouchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            mTouchSlopField.setAccessible(true);
            int mTouchSlop = (int) mTouchSlopField.get(mRecyclerView);
            mTouchSlopField.set(mRecyclerView, mTouchSlop * 4);
        } catch (Exception ignore) {
        }
    }

    /**
     * Inflates the bottom-tab layout, sets the column title and a colour state list, and takes the
     * icon at the same index from main_bottom_icon. With more columns than icons, hasValue is
     * false and the generic news selector is used; a failed drawable read falls back to that
     * selector too.
     */
    public void initTabItemCustomView(TabLayout.Tab tab, int position, TypedArray icons) {
        tab.setCustomView(R.layout.item_fusion_column_bottom);
        if (tab.getCustomView() != null) {
            ColumnModel bottomBtn = bottomBtns.get(position);
            TextView tv = tab.getCustomView().findViewById(R.id.tv_menu);
            ImageView iv = tab.getCustomView().findViewById(R.id.iv_menu);
            tv.setText(bottomBtn.getTitle());
            setTabItemTextColor(tv);
            try {
                if (icons.hasValue(position)) {
                    iv.setImageDrawable(icons.getDrawable(position));
                } else {
                    iv.setImageResource(R.drawable.selector_bottom_news);
                }
            } catch (Exception e) {
                e.printStackTrace();
                iv.setImageResource(R.drawable.selector_bottom_news);
            }
        }
    }

    /**
     * The user-centre column hides the top bar and every other column shows it; a category click
     * is then logged with the column's catId.
     */
    public void onTabItemSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        ColumnModel columnModel = bottomBtns.get(position);
        if (columnModel.getOpenType() == OpenType.USER_CENTER.getType()) {
            hideTopBar();
        } else {
            showTopBar();
        }
        onColumnActiveStats(columnModel);
    }

    public void onTabItemReselected(TabLayout.Tab tab) {
    }

    public void onTabItemUnSelected(TabLayout.Tab tab) {
    }

    /**
     * Called once per mediator strategy; the returned array is indexed by tab position in
     * initTabItemCustomView.
     */
    public TypedArray getIcons() {
        return getResources().obtainTypedArray(R.array.main_bottom_icon);
    }

    /**
     * Uses a colour selector, so the text colour follows the tab's selected state without code in
     * the selection listeners.
     */
    public void setTabItemTextColor(TextView bottomItemView) {
        bottomItemView.setTextColor(ContextCompat.getColorStateList(getBaseContext(), R.color.selector_bottom_tab));
    }

    /**
     * Does nothing in this class; it is called from checkPermission's result callback.
     */
    public void permissionsSuccess() {
    }

    /**
     * Asks for phone-state, storage and location permissions only while the DataPreference flag is
     * unset. The flag is set before the explanation dialog is shown, so that dialog appears at
     * most once, and set again when the result arrives, so the request is not repeated on later
     * calls whatever was granted.
     */
    public void checkPermission() {
        if (!DataPreference.isPermissions()) {
            PermissionX.init(this)
                    .permissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                        @Override
                        public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                            if (!DataPreference.isPermissions()) {
                                DataPreference.setIsPermissions(true);
                                scope.showRequestReasonDialog(new PermissionDialog(FusionMainActivity.this, "为了向您提供新闻咨询、账号信息配置及稿件撰写等服务，我们会在您使用期间获取必要的信息:\n" +
                                        "1.我们需要在您使用期间获取您的地理位置信息用来提供合理的新闻资讯及服务。\n" +
                                        "2.我们需要在您使用期间获取您的照片、媒体内容信息用来配置账号信息及稿件内容编写。\n" +
                                        "3.我们需要在您使用期间获取您的设备信息，以便您在使用时收到消息通知。\n" +
                                        "4.未经您的同意，我们不会从第三方获取任何您的信息。", deniedList));
                            }
                        }
                    })
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            // Runs for every outcome: permissionsSuccess is called even when
                            // deniedList is not empty.
                            DataPreference.setIsPermissions(true);
                            permissionsSuccess();
                        }
                    });
        }
    }

    public void onColumnActiveStats(ColumnModel model) {
        LogHelper.getInstance().statistics(STSTopicType.COLUMN, "cat_click", String.valueOf(model.getCatId()));
    }

    public void hideTopBar() {
        Logger.d("FusionMainActivity", "hideTopBar");
        // Both hideTopBar and showTopBar reapply the translucent status bar, so its appearance
        // stays the same when the bar's visibility changes.
        StatusBarUtil.translucentStatusBar(FusionMainActivity.this, true);
        mBind.topBar.setVisibility(View.GONE);
    }

    public void showTopBar() {
        Logger.d("FusionMainActivity", "showTopBar");
        StatusBarUtil.translucentStatusBar(FusionMainActivity.this, true);
        mBind.topBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown; it always goes through the double-press logic in
        // exit().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The first press arms isExit and schedules a reset after 2000 ms; a second press before the
     * reset sends the user to the home screen instead of finishing the activity. For example,
     * presses at 0 s and 1.5 s leave the app, while presses at 0 s and 3 s show the toast twice.
     */
    public void exit() {
        if (!isExit) {
            isExit = true; // 准备退出
            ToastUtil.showLongToast(getApplicationContext(), "再按一次退出" + getString(R.string.app_name));
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    /**
     * Created with the no-argument constructor during field initialisation, so it uses the looper
     * of the thread that builds the activity; any message simply clears isExit.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }

    };

    @Override
    protected void onResume() {
        // The panel icon is brought back in line with the service's reading flag, as states may
        // have changed while the activity was in the background.
        if (mBind.clVoice.getVisibility() == View.VISIBLE && speechSynthesizerService != null)
            updateVoiceUi(speechSynthesizerService.reading);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d(TAG, "onPause");
        // Both onPause and onDestroy reset the stored play id to -1.
        DataPreference.setPlayId(-1);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(this);
        super.onDestroy();
        Logger.d(TAG, "onDestroy");
        DataPreference.setPlayId(-1);
        // isConnected holds the result of bindService, so unbindService runs only for a bind that
        // actually succeeded, and only once; the service's state is no longer observed.
        if (isConnected) {//服务解绑
            if (speechSynthesizerService != null) speechSynthesizerService.speechSynthesizerState.deleteObserver(this);
            unbindService(this);
            isConnected = false;
        }
    }

    /**
     * The title is stored only when the service is bound; showReadTitle uses it as the first text
     * it puts in the expanded panel.
     */
    public void setSpeechSynthesizerData(NewsModel newsModel) {
        if (speechSynthesizerService != null) {
            speechSynthesizerService.setData(newsModel);
            tvTitleRead = newsModel.getTitle();
        }
    }

    public void speakPaused() {
        if (speechSynthesizerService != null) {
            speechSynthesizerService.pausePlay();
        }
    }

    public void speakResumed() {
        if (speechSynthesizerService != null) {
            speechSynthesizerService.resumePlay();
        }
    }

    public void speakStop() {
        if (speechSynthesizerService != null) {
            speechSynthesizerService.stopPlay();
        }
    }

    /**
     * Returns the bound service or null, the same value as the field; callers must still check for
     * null before the service connects.
     */
    public SpeechSynthesizerService getSpeechSynthesizerService() {
        if (speechSynthesizerService != null) {
            return speechSynthesizerService;
        }
        return null;
    }

    /***************************
     * 语音绑定
     ************************************/
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder is cast to the service's own binder type, so this only works for the
        // in-process SpeechSynthesizerService bound in init(). Registering as observer here is
        // what makes update() receive play states.
        speechSynthesizerService = ((SpeechSynthesizerService.SpeechSynthesizerBinder) iBinder).getService();
        speechSynthesizerService.speechSynthesizerState.addObserver(FusionMainActivity.this);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // The observer is not removed here, as the service object can no longer be reached through
        // this field.
        speechSynthesizerService = null;
    }
    /***************************
     * 语音绑定
     ************************************/

    @Override
    public void update(Observable o, Object arg) {
        // Each notification from SpeechSynthesizerState is expected to carry a PlayState; a null
        // argument is ignored, and states not matched by any case change nothing.
        if (o instanceof SpeechSynthesizerState) {
            if (arg != null) {
                SpeechSynthesizerState.PlayState playState = (SpeechSynthesizerState.PlayState) arg;
                switch (playState.getState()) {
                    //    开始
                    case SpeechSynthesizerService.STATE_START:
                        // START first collapses the panel to its compact form, then falls through
                        // to PLAY to show it with the animated icon.
                        mBind.clVoice.setVisibility(View.VISIBLE);
                        updateVoiceUi(true);
                        read = true;
                        showReadTitle(false);
                        // falls through
                    case SpeechSynthesizerService.STATE_PLAY:
                        mBind.clVoice.setVisibility(View.VISIBLE);
                        updateVoiceUi(true);
                        read = true;
                        break;
                    //    停止
                    case SpeechSynthesizerService.STATE_STOP:
                    case SpeechSynthesizerService.STATE_PAUSE:
                    case SpeechSynthesizerService.STATE_FINISH:
                        // Stopped, paused and finished states keep the panel on screen with the
                        // static play icon, and clear read so the next tap restarts playback.
                        updateVoiceUi(false);
                        read = false;
                        break;
                    case SpeechSynthesizerService.STATE_HIDE:
                    case SpeechSynthesizerService.STATE_CANCEL:
                        // Hiding or cancelling removes the panel but leaves read true.
                        mBind.clVoice.setVisibility(View.GONE);
                        updateVoiceUi(false);
                        read = true;
                        break;
                    case SpeechSynthesizerService.STATE_SHOW_TITLE:
                        mBind.clVoice.setVisibility(View.VISIBLE);
                        // With the title expanded, read becomes false, so a tap on the play icon
                        // calls startPlay instead of toggling the title.
                        showReadTitle(true);
                        read = false;
                        break;
                    case SpeechSynthesizerService.STATE_HIDE_TITLE:
                        mBind.clVoice.setVisibility(View.VISIBLE);
                        showReadTitle(false);
                        read = true;
                        break;
                }
            }
        }
    }

    /**
     * Both branches keep the play view visible; only the image differs. Glide loads the read_voice
     * drawable when playing, with the RESOURCE disk cache strategy, and the stopped state sets
     * icon_float_play directly, which replaces what Glide had shown.
     */
    public void updateVoiceUi(boolean isPlay) {
        if (isPlay) {
            mBind.ivPlay.setVisibility(View.VISIBLE);
            Glide.with(getBaseContext())
                    .load(R.drawable.read_voice)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(mBind.ivPlay);

        } else {
            mBind.ivPlay.setVisibility(View.VISIBLE);
            mBind.ivPlay.setImageResource(R.drawable.icon_float_play);
        }
    }

    /**
     * Switches the floating panel between 250×70 dp with close button and title, and 60×70 dp with
     * only the play icon. applyDimension converts to pixels and the cast truncates: at density 2.0
     * the expanded panel is 500×140 px, at 1.5 it is 375×105 px.
     */
    public void showReadTitle(boolean show) {
        if (show) {
            //            伸开
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBind.clVoice.getLayoutParams();
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
            mBind.clVoice.setLayoutParams(layoutParams);
            mBind.clVoice.setBackgroundResource(R.drawable.shape_play_float_extension_bg);

            mBind.ivPlay.setVisibility(View.VISIBLE);
            mBind.ibClose.setVisibility(View.VISIBLE);
            mBind.tvTitlePlay.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(tvTitleRead)) {
                mBind.tvTitlePlay.setText(tvTitleRead);
            }
            // Overwrites the text just set from tvTitleRead, so the service's title is what is
            // shown. In this file showReadTitle(true) is reached only from update(), and the only
            // observer registration happens in onServiceConnected.
            mBind.tvTitlePlay.setText(speechSynthesizerService.getTitleread());
        } else {
            //            隐藏
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBind.clVoice.getLayoutParams();
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
            mBind.clVoice.setLayoutParams(layoutParams);
            mBind.clVoice.setBackgroundResource(R.drawable.shape_play_float_bg);

            mBind.ivPlay.setVisibility(View.VISIBLE);
            // The collapsed form hides the close button and title, leaving the 60 dp-wide panel
            // with just the play icon.
            mBind.ibClose.setVisibility(View.GONE);
            mBind.tvTitlePlay.setVisibility(View.GONE);

        }
    }
}
