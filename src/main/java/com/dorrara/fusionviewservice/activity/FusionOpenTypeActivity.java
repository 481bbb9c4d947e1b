/*
 * Hosts one content fragment chosen by an open type and value, read either from a deep-link URI's
 * query parameters or from intent extras, and overlays a floating voice-reading panel driven by a
 * bound SpeechSynthesizerService. onCreate parses the inputs, initView sets up either a
 * full-screen layout or a toolbar, wires the panel's buttons and binds the service, and
 * initFragment then adds the fragment. Once connected, the activity observes the service's state
 * object, and update() turns each play state into the panel's visibility, icon and collapsed or
 * expanded size, keeping the read flag that decides what a tap on the play icon does. The binding
 * is dropped in onPause and made again in onResume. Back handling lets a web fragment consume the
 * press first, then calls startMainActivity when no FusionMainActivity is in the activity list and
 * the user policy was agreed.
 */
package com.dorrara.fusionviewservice.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.SpeechSynthesizerState;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.databinding.ActivityFusionOpenTypeBinding;
import com.dorrara.fusionviewservice.fragment.FusionWebFragment;
import com.dorrara.fusionviewservice.model.OtherParamModel;
import com.dorrara.fusionviewservice.service.SpeechSynthesizerService;
import com.dorrara.fusionviewservice.type.OpenType;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.dorrara.kbbaselib.lifecircle.ActivityManager;
import com.dorrara.kbbaselib.lifecircle.BaseActivity;
import com.dorrara.kbbaselib.util.StatusBarUtil;
import com.dorrara.kbbaselib.util.StringUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;

public class FusionOpenTypeActivity extends BaseActivity implements ServiceConnection, Observer {
    private String TAG = FusionOpenTypeActivity.class.getSimpleName();
    public ActivityFusionOpenTypeBinding mBind;
    /**
     * Title of the item last passed to setSpeechSynthesizerData; it is shown in the expanded panel
     * unless the service or ShowTitle supplies another text.
     */
    public String tvTitleRead;
    //是否链接成功
    public boolean isConnected = false;
    //是否播放
    public boolean read = false;

    /**
     * Copied from the otherParams extra in onCreate; onResume uses it to restore the panel only
     * while no service is bound, and only together with isId.
     */
    public boolean isShowClVoice = false;

    /**
     * Fallback playing state for updateVoiceUi in onResume when no service is bound.
     */
    public boolean isRead = false;

   /**
    * When true, showReadTitle always shows ShowTitle, overriding the service's title.
    */
   public boolean isShowTitle = false;

   public boolean isId = false;

   /**
    * Set after a title tap has been forwarded to the service's toDetails.
    */
   public boolean isClickTitle = false;

    public String ShowTitle;
    public Fragment mFragment;
    /**
     * Defaults (0 and the empty string) stay when neither the URI nor the extras supply a value.
     */
    public int openType = 0;
    public String openValue = "";
    public String title = "";
    public ActionBar actionBar;
    public FragmentManager fragmentManager = getSupportFragmentManager();
    SpeechSynthesizerService speechSynthesizerService;
    /**
     * Stays null unless the otherParams extra is present; it is passed on to OpenTypeTool as it
     * is.
     */
    public OtherParamModel otherParam ;


    /**
     * Builds an explicit intent whose extras are read by onCreate's extras branch; no title extra
     * is set, so the action bar title stays empty.
     */
    public static Intent newIntent(Context context, int openType, String openValue) {
        Intent intent = new Intent(context, FusionOpenTypeActivity.class);
        intent.putExtra("openType", openType);
        intent.putExtra("openValue", openValue);
        return intent;
    }
    /**
     * Like the two-argument form, plus a parcelable whose flags onCreate copies into the panel
     * fields.
     */
    public static Intent newIntent(Context context, int openType, String openValue,OtherParamModel otherParams) {
        Intent intent = new Intent(context, FusionOpenTypeActivity.class);
        intent.putExtra("openType", openType);
        intent.putExtra("openValue", openValue);
        intent.putExtra("otherParams", otherParams);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_fusion_open_type);
        if (getIntent() != null) {
            // A data URI takes precedence: when one is present, the extras are not read at all, so
            // title and otherParam keep their defaults.
            if (getIntent().getData() != null) {
                Uri uri = getIntent().getData();
                // For example, a URI with open_type_id=5 and open_type_var=abc gives openType from
                // StringUtil.stringToInt("5") and openValue "abc"; empty parameters leave the
                // defaults.
                String openTypeId = uri.getQueryParameter("open_type_id");
                if (!StringUtil.isEmpty(uri.getQueryParameter("open_type_var"))) {
                    openValue = uri.getQueryParameter("open_type_var");
                }
                if (!StringUtil.isEmpty(openTypeId)) {
                    openType = StringUtil.stringToInt(openTypeId);
                }
            } else if (getIntent().getExtras() != null) {
                // A missing openType extra yields 0.
                openType = getIntent().getIntExtra("openType", 0);
                if(getIntent().getStringExtra("openValue") != null){
                    openValue = getIntent().getStringExtra("openValue");
                }
                if(getIntent().getStringExtra("title") != null){
                    title = getIntent().getStringExtra("title");
                }
                if(getIntent().getParcelableExtra("otherParams") != null){
                    otherParam = getIntent().getParcelableExtra("otherParams");
                    isShowClVoice  = otherParam.isShowClVoice();
                    isRead = otherParam.isRead();
                    isShowTitle = otherParam.isShowTitle();
                    ShowTitle = otherParam.getTitle();
                    isId = otherParam.isId();
                }
            }
        }
        // Both steps depend on openType and openValue, so they must run after the parsing above.
        initView();
        initFragment();
    }

    @Override
    public void initView() {
        // Photo-detail and small-video types go full screen: toolbar and separator are hidden,
        // fl_content's top is constrained to the root's top so it takes their space, and the
        // status bar turns black.
        if (openType == OpenType.NEWS_PHOTO_DETAIL.getType()
                || openType == OpenType.SMALL_VIDEO.getType()) {
            mBind.toolBar.setVisibility(View.GONE);
            mBind.separator.setVisibility(View.GONE);
            ConstraintSet set = new ConstraintSet();
            set.clone(mBind.clRoot);
            set.connect(R.id.fl_content, ConstraintSet.TOP, R.id.cl_root, ConstraintSet.TOP, 0);
            set.applyTo(mBind.clRoot);
            StatusBarUtil.setStatusBarColor(this, Color.BLACK);
        } else {
            // Other types use the toolbar as the action bar, with the parsed title and an up
            // arrow.
            setSupportActionBar(mBind.toolBar);
            actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
                actionBar.setDisplayHomeAsUpEnabled(true);
                // Empty in this class; subclasses can override it to add their own action bar
                // setup.
                initCustomActionBar(); // 各自初始化动作栏
            }
        }
        mBind.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the service is reading, a tap on the play icon calls toggleShowTitle instead
                // of starting playback again; otherwise playback starts.
                if(speechSynthesizerService != null && read &&  speechSynthesizerService.reading) {
                    speechSynthesizerService.toggleShowTitle();
                }else if (speechSynthesizerService != null) {
                    speechSynthesizerService.startPlay();
                }
            }
        });
        mBind.ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close stops, hides and cancels in the service, but the panel is hidden locally
                // even when no service is bound.
                if(speechSynthesizerService != null) {
                    speechSynthesizerService.stopPlay();
                    speechSynthesizerService.hide();
                    speechSynthesizerService.cancel();
                }
                mBind.clVoice.setVisibility(View.GONE);
            }
        });
        mBind.tvTitlePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title taps are ignored on the news-detail type.
                if (openType == OpenType.NEWS_DETAIL.getType()) {
                    return;
                }
                if(speechSynthesizerService != null ) {
                    speechSynthesizerService.toDetails();
                    isClickTitle  = true;
                }
            }

        });

        Intent intent = new Intent(this, SpeechSynthesizerService.class);
        // The stored result only records that the bind request succeeded; speechSynthesizerService
        // stays null until onServiceConnected runs.
        isConnected = this.bindService(intent, this, Context.BIND_AUTO_CREATE);

    }


    public void initFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mFragment = OpenTypeTool.getOpenTypeFragment(openType, openValue,otherParam);
        transaction.add(R.id.fl_content, mFragment);
        transaction.commit();
    }

    /**
     * Returns false on a null or empty list or a null first element; otherwise checks the first
     * entry, then scans the whole list.
     */
    public boolean mainActivityExists() {
        boolean mainExists = false;
        LinkedList<Activity> activityList = ActivityManager.getActivityList();//ActivityManager调取Activity列表
        if (activityList == null || activityList.size() == 0) {
            return mainExists;
        }
        Activity activity = activityList.get(0);
        if (activity == null) {
            return mainExists;
        }
        if (activity instanceof FusionMainActivity) {
            return true;
        }

        //遍历activity，判断当前是否有FusionMainActivity
        for (Activity item : activityList) {
            if (item instanceof FusionMainActivity) {
                mainExists = true;
                break;
            }
        }
        return mainExists;
    }

    @Override
    public void onBackPressed() {
        // When the web fragment's htmlBack returns true, the press counts as consumed and the
        // activity stays open.
        if (mFragment != null && mFragment instanceof FusionWebFragment
                && ((FusionWebFragment) mFragment).htmlBack()) {
            return;
        }
        super.onBackPressed();
        // 如果没有，就直接返回主页
        if (!mainActivityExists() && DataPreference.readAgreeUserPolicy()) {
            startMainActivity();
        }
    }

    /**
     * Empty in this class, so the calls from the back handlers do nothing unless a subclass
     * overrides it.
     */
    public void startMainActivity() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same web-history and main-activity checks on key down; returning
        // false skips super.onKeyDown for that event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFragment != null
                    && mFragment instanceof FusionWebFragment
                    && ((FusionWebFragment) mFragment).htmlBack()) {
                return false;
            }
            if (!mainActivityExists() && DataPreference.readAgreeUserPolicy()) {
                startMainActivity();
                return false;//直接返回主页不需要关闭当前页面
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initCustomActionBar() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The binding released in onPause is made again.
        if (!isConnected) {
            isConnected = this.bindService(new Intent(this, SpeechSynthesizerService.class), this, Context.BIND_AUTO_CREATE);
        }
        // With a bound service, the panel is rebuilt from the service's own flags; without one,
        // from the otherParams flags copied in onCreate.
        if (speechSynthesizerService != null) {
            if (null != mBind) {
                if (speechSynthesizerService.isShowClVoice) {
                    mBind.clVoice.setVisibility(View.VISIBLE);
                    updateVoiceUi(speechSynthesizerService.reading);
                    showReadTitle(speechSynthesizerService.isShowTitle);
                }
            }
        }else {
            if (null != mBind) {
                if (isShowClVoice && isId) {
                    mBind.clVoice.setVisibility(View.VISIBLE);
                    updateVoiceUi(isRead);
                    showReadTitle(isShowTitle);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every GSY video player whenever the activity leaves the foreground.
        GSYVideoManager.releaseAllVideos();
        // The binding made in initView is released on every pause, together with the state
        // observer, and made again in onResume.
        if (isConnected) {
            // The observer is removed before unbinding, so the paused activity no longer receives
            // state updates.
            if (speechSynthesizerService != null) speechSynthesizerService.speechSynthesizerState.deleteObserver(this);
            this.unbindService(this);
            isConnected = false;
        }
    }

    /**
     * 暂停播放
     */
    public void speakPaused() {
        if (speechSynthesizerService != null) {
            speechSynthesizerService.pausePlay();
        }
    }

    /**
     * 恢复播放
     */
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
     * Both branches keep ivPlay visible; true loads the read_voice drawable through Glide with
     * resource caching, and false sets the static play icon.
     */
    public void updateVoiceUi(boolean play) {
        if(play){
            mBind.ivPlay.setVisibility(View.VISIBLE);
            Glide.with(this.getBaseContext()).load(R.drawable.read_voice)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(mBind.ivPlay);

        }else {
            mBind.ivPlay.setVisibility(View.VISIBLE);
            mBind.ivPlay.setImageResource(R.drawable.icon_float_play);
        }
    }
    /**
     * Expanded mode is 250 by 70 dp, with the close button and title shown; collapsed mode is 60
     * by 70 dp, with only the play icon. At a density of 2.0, 250 dp becomes 500 px and 60 dp
     * becomes 120 px; the int cast truncates fractions.
     */
    public void showReadTitle(boolean show) {
        if(show){
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBind.clVoice.getLayoutParams();
            params.width =(int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, this.getResources().getDisplayMetrics()));
            params.height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, this.getResources().getDisplayMetrics()));
            mBind.clVoice.setLayoutParams(params);
            mBind.clVoice.setBackgroundResource(R.drawable.shape_play_float_extension_bg);
            mBind.ivPlay.setVisibility(View.VISIBLE);
            mBind.ibClose.setVisibility(View.VISIBLE);
            mBind.tvTitlePlay.setVisibility(View.VISIBLE);
            // The later setText calls win: ShowTitle when isShowTitle is set, else the service's
            // getTitleread when bound, else tvTitleRead.
            if(tvTitleRead != null && !TextUtils.isEmpty(tvTitleRead)) {
                mBind.tvTitlePlay.setText(tvTitleRead);
            }
            if(speechSynthesizerService != null) {
                mBind.tvTitlePlay.setText(speechSynthesizerService.getTitleread());
            }

            if(isShowTitle)  {
                mBind.tvTitlePlay.setText(ShowTitle);
            }
        }else {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBind.clVoice.getLayoutParams();
            params.width =(int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, this.getResources().getDisplayMetrics()));
            params.height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, this.getResources().getDisplayMetrics()));
            mBind.clVoice.setLayoutParams(params);
            mBind.clVoice.setBackgroundResource(R.drawable.shape_play_float_bg);
            mBind.ivPlay.setVisibility(View.VISIBLE);
            mBind.ibClose.setVisibility(View.GONE);
            mBind.tvTitlePlay.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the bound service, or null before connection or after disconnection.
     */
    public SpeechSynthesizerService getSpeechSynthesizerService() {
        if (speechSynthesizerService != null) {
            return speechSynthesizerService;
        }
        return null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to SpeechSynthesizerBinder, so the service is reached directly in
        // this process.
        SpeechSynthesizerService.SpeechSynthesizerBinder binder = (SpeechSynthesizerService.SpeechSynthesizerBinder) service;
        speechSynthesizerService = binder.getService();
        // The observer added here is removed in onPause before unbinding.
        speechSynthesizerService.speechSynthesizerState.addObserver(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clears only the reference; the observer registration is not touched here.
        speechSynthesizerService = null;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Notifications from other observables, and those with a null argument, are ignored.
        if (o instanceof SpeechSynthesizerState) {
            if (arg != null) {
                SpeechSynthesizerState.PlayState playState = (SpeechSynthesizerState.PlayState) arg;
                switch (playState.getState()) {
                    // STATE_START has no break: it collapses the panel, then runs the STATE_PLAY
                    // steps as well.
                    case SpeechSynthesizerService.STATE_START:
                        mBind.clVoice.setVisibility(View.VISIBLE);
                        updateVoiceUi(true);
                        read = true;
                        showReadTitle(false);
                        // 继续执行下面的显示播放状态
                    case SpeechSynthesizerService.STATE_PLAY:
                        mBind.clVoice.setVisibility(View.VISIBLE);
                        updateVoiceUi(true);
                        read = true;
                        break;
                    // Stop, pause and finish keep the panel's size and visibility, switch to the
                    // play icon and clear read, so the next tap on the play icon calls startPlay.
                    case SpeechSynthesizerService.STATE_STOP:
                    case SpeechSynthesizerService.STATE_PAUSE:
                    case SpeechSynthesizerService.STATE_FINISH:
                        updateVoiceUi(false);
                        read = false;
                        break;
                    // Hide and cancel hide the panel and collapse it for its next appearance, and
                    // set read to true.
                    case SpeechSynthesizerService.STATE_HIDE:
                    case SpeechSynthesizerService.STATE_CANCEL:
                        mBind.clVoice.setVisibility(View.GONE);
                        updateVoiceUi(false);
                        showReadTitle(false);
                        read = true;
                        break;
                    // Expanding sets read to false, so a tap on the play icon then calls startPlay
                    // instead of toggleShowTitle.
                    case SpeechSynthesizerService.STATE_SHOW_TITLE:// 显示文字
                        mBind.clVoice.setVisibility(View.VISIBLE);
                        showReadTitle(true);
                        read = false;
                        break;
                    // Collapsing sets read to true, so while the service is reading, the next tap
                    // on the play icon calls toggleShowTitle.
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
     * The item is handed to the service, and its title kept for the panel, only when a service is
     * bound; otherwise the call does nothing.
     */
    public void setSpeechSynthesizerData(NewsModel item) {
        if (speechSynthesizerService != null) {
            speechSynthesizerService.setData(item);
            tvTitleRead = item.getTitle();
        }
    }
}
