/*
 * Android screen for publishing a short video into one category: the user enters a title bound
 * through mNewsModel, toggles tags in a four-column grid and picks a single video of up to 30
 * seconds from the gallery. Pressing add checks the title and video, uploads the local file to OSS
 * under a dated random key, and waits for the OSS view model to report that same key. It then asks
 * the news view model to publish the title, the domain-prefixed key and the selected tag ids. An
 * upload dialog shows progress, and dialogIsShow records whether it is open so observers only
 * touch it while shown.
 */
package com.dorrara.fusionviewservice.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.VideoTagModel;
import com.dorrara.fusiondataservice.viewmodel.FusionViewModelFactory;
import com.dorrara.fusiondataservice.viewmodel.NewsViewModel;
import com.dorrara.fusiondataservice.viewmodel.OSSViewModel;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.adpter.FusionSmallVideoTagAdapter;
import com.dorrara.fusionviewservice.databinding.ActivityFusionSmallVideoAddBinding;
import com.dorrara.fusionviewservice.dialog.FusionUploadDialog;
import com.dorrara.fusionviewservice.glide.GlideEngine;
import com.dorrara.fusionviewservice.utils.ReaderUtils;
import com.dorrara.kbbaselib.lifecircle.BaseActivity;
import com.dorrara.kbbaselib.util.StringUtil;
import com.dorrara.kbbaselib.util.ToastUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 添加小视频
 */
public class FusionSmallVideoAddActivity extends BaseActivity {
    public static final String CAT_ID = "catId";
    public static final int CHECK_CAMERA_PERMISSION_CODE = 1000;
    public static final int SELECT_VIDEO_RESULT_CODE = 10001;
    /**
     * Stays 0 unless the intent carries a positive id; used both to load the tag list and to
     * publish.
     */
    public long catId;
    public ActionBar actionBar;
    public ActivityFusionSmallVideoAddBinding mBind;
    public List<VideoTagModel> tagList;
    /**
     * Mirrors the adapter's selection; the grid click listener adds or removes an id each time a
     * tag is toggled.
     */
    public List<Long> tagIds;
    public FusionSmallVideoTagAdapter tagAdapter;
    public NewsModel mNewsModel;
    public FusionUploadDialog uploadDialog;
    public OSSViewModel ossViewModel;
    public NewsViewModel newsViewModel;
    public LocalMedia selectVideo;
    public boolean dialogIsShow;
    /**
     * Local file path of the picked video; a non-empty value makes the add button upload before
     * publishing.
     */
    public String unUploadPath;
    /**
     * OSS key made for the current upload, compared against successUploadPath so only this
     * upload's result triggers publishing.
     */
    public String videoUploadPath;

    public FusionSmallVideoAddActivity() {
    }

    /**
     * The extra written here is read back in onCreate under the same CAT_ID key.
     */
    public static Intent newIntent(Context context, long catId) {
        Intent intent = new Intent(context, FusionSmallVideoAddActivity.class);
        intent.putExtra(CAT_ID, catId);
        return intent;
    }

    public void initProperty() {
        mNewsModel = new NewsModel();
        tagList = new ArrayList<>();
        tagIds = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_fusion_small_video_add);
        // A missing, zero or negative id leaves catId at its default of 0.
        if (getIntent() != null && getIntent().getLongExtra(CAT_ID, 0L) > 0L) {
            catId = getIntent().getLongExtra(CAT_ID, 0);
        }
        // Must run before initView, because the adapter and the binding are handed the tagList and
        // mNewsModel objects created here.
        initProperty();
        initView();
        initViewModel();
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(mBind.toolBar);
        if (getSupportActionBar() != null) {
            actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        GridLayoutManager manager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        tagAdapter = new FusionSmallVideoTagAdapter(this, tagList);
        mBind.tagList.setLayoutManager(manager);
        mBind.tagList.setAdapter(tagAdapter);
        // Clicking a tag flips its selection; removal uses Long.valueOf so List.remove(Object)
        // deletes by value, whereas a primitive argument would select remove(int) and delete by
        // index.
        mBind.tagList.setOnItemClickListener((adapter, view, position, viewType) -> {
            VideoTagModel tagModel = (VideoTagModel) adapter.getItem(position);
            if (tagAdapter.containsTag(tagModel)) {
                tagAdapter.removeSelectTag(tagModel);
                tagIds.remove(Long.valueOf(tagModel.getTagId()));
            } else {
                tagAdapter.setSelectTag(tagModel);
                tagIds.add(Long.valueOf(tagModel.getTagId()));
            }
            tagAdapter.notifyItemChanged(position);
        });

        mBind.ivAddVideo.setOnClickListener(v -> {
            // From API 23, the picker opens at once only when all permissions are already granted;
            // otherwise it opens from onRequestPermissionsResult after the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkPhotoPermissions(CHECK_CAMERA_PERMISSION_CODE)) {
                    showVideoPicker();
                }
            } else {
                showVideoPicker();
            }
        });

        mBind.addBtn.setOnClickListener(v -> checkSmallVideoIsValidate());

        uploadDialog = new FusionUploadDialog();
        uploadDialog.setClickListener(new FusionUploadDialog.OnClickListener() {
            @Override
            public void closeBtnClicked() {
                uploadDialog.dismiss();
            }
        });

        mBind.setModel(mNewsModel);
    }

    public void initViewModel() {
        ossViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(OSSViewModel.class);
        newsViewModel = new ViewModelProvider(this, new FusionViewModelFactory()).get(NewsViewModel.class);
        ossViewModel.alertMessage.observe(this, message -> ToastUtil.showLongToast(FusionSmallVideoAddActivity.this, message));
        newsViewModel.alertMessage.observe(this, message -> ToastUtil.showLongToast(FusionSmallVideoAddActivity.this, message));
        // The dialog is closed on any publish result, but the screen only finishes and toasts on
        // success.
        newsViewModel.publishSuccess.observe(this, success -> {
            if (dialogIsShow) {
                dialogIsShow = false;
                uploadDialog.dismiss();
            }
            if (success) {
                ToastUtil.showLongToast(FusionSmallVideoAddActivity.this, "发布成功");
                finish();
            }
        });
        // Replaces the list with the server's tags; tagIds is not cleared here.
        newsViewModel.videoTagList.observe(this, videoTagModels -> {
            tagList = videoTagModels;
            tagAdapter.setData(tagList);
        });
        ossViewModel.progress.observe(this, progress -> {
            // Bytes are multiplied in long before dividing, so 512 of 2048 bytes gives 51200 /
            // 2048 = 25 percent.
            int per = (int) (progress.getCurrentSize() * 100L / progress.getTotalSize());
            if (dialogIsShow) {
                uploadDialog.setProgress(per);
            }
        });

        // Only failure is handled here, by closing the dialog; success continues through
        // successUploadPath.
        ossViewModel.success.observe(this, success -> {
            if (!success) {
                if (dialogIsShow) {
                    dialogIsShow = false;
                    uploadDialog.dismiss();
                }
            }
        });

        // On a matching key the local path in mNewsModel is replaced by the OSS key, which
        // submitAddSmallVideo then prefixes with the OSS domain.
        ossViewModel.successUploadPath.observe(this, uploadedPath -> {
            if (uploadedPath.equals(videoUploadPath)) { //上传成功
                mNewsModel.setVideoUrl(videoUploadPath);
                submitAddSmallVideo();
            }
        });

        newsViewModel.getVideoTagList(catId);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean checkPhotoPermissions(int requestCode) {
        List<String> needPermissionList = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            needPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            needPermissionList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            needPermissionList.add(Manifest.permission.CAMERA);
        }


        if (needPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(this, needPermissionList.toArray(new String[needPermissionList.size()]), requestCode);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker opens once the request returns for this code, without inspecting
        // grantResults.
        if (requestCode == CHECK_CAMERA_PERMISSION_CODE) {
            showVideoPicker();
        }
    }

    /**
     * Single-select video gallery with three columns, video preview, and a 30-second duration
     * limit.
     */
    private void showVideoPicker() {
        PictureSelector.create(FusionSmallVideoAddActivity.this)
                .openGallery(SelectMimeType.ofVideo())
                .setImageSpanCount(3)
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isPreviewVideo(true)
                .isSelectZoomAnim(true)
                .setSelectMaxDurationSecond(30)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null) {
                            selectVideo = result.get(0);
                        }
                        //转换路径
                        if (selectVideo.getPath().startsWith("content://")) {
                            Uri contentUri = Uri.parse(selectVideo.getPath());
                            unUploadPath = ReaderUtils.getRealPathFromUri(getApplicationContext(), contentUri);
                        } else {
                            unUploadPath = selectVideo.getPath();
                        }
                        Logger.d("上传视频", unUploadPath);
                        // The local path goes into the model so validation sees a video;
                        // setHasVideo switches the layout to show the player.
                        mNewsModel.setVideoUrl(unUploadPath);
                        mBind.setHasVideo(true);
                        updateVideoView();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public void updateVideoView() {
        mBind.player.setUp("file://" + mNewsModel.getVideoUrl(), false, "");
        mBind.player.setReleaseWhenLossAudio(false);
    }

    public void checkSmallVideoIsValidate() {
        // Title is checked before the video, so only the first missing field is reported.
        if (StringUtil.isEmpty(mNewsModel.getTitle())) {
            ToastUtil.showLongToast(this, "请填写标题");
            return;
        }
        if (StringUtil.isEmpty(mNewsModel.getVideoUrl())) {
            ToastUtil.showLongToast(this, "请上传视频");
            return;
        }
        // With no local file the form is published using whatever video URL the model already
        // holds.
        if (!StringUtil.isEmpty(unUploadPath)) {//有文件才需要上传
            uploadVideo();
        } else {//没有文件，直接提交表单
            submitAddSmallVideo();
        }
    }

    public static String getUploadVideoPath() {
        // Builds OSS dir + yyyy/MM/dd/ + 13 random characters + .mp4, using the device's default
        // time zone for the date folder.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd/");
        return DataPreference.readOSSDir() + sdf.format(new Date()) + StringUtil.generateRandomString(13) + ".mp4";
    }

    public void uploadVideo() {
        // Dialog and flag are set before the upload starts so early progress callbacks can reach
        // the dialog.
        uploadDialog.show(getSupportFragmentManager(), "upload");
        dialogIsShow = true;
        videoUploadPath = getUploadVideoPath();
        ossViewModel.uploadMedia(videoUploadPath, unUploadPath);
    }

    public void submitAddSmallVideo() {
        // Only updates the dialog text when an upload dialog is open; a direct submit publishes
        // without it.
        if (dialogIsShow)
            uploadDialog.setMessage("正在保存数据，请稍后");
        newsViewModel.publishVideo(catId, mNewsModel.getTitle(), DataPreference.readOSSDomain() + mNewsModel.getVideoUrl(), tagIds);
    }
}
