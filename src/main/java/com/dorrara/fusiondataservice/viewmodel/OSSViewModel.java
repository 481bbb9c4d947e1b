/*
 * Uploads one local file through the shared OSSService and turns its callbacks into LiveData for
 * the page. uploadMedia registers a listener first and only then starts the upload, so no callback
 * is missed. Progress goes to progress, the outcome goes to success, and the remote path goes to
 * successUploadPath. A failure also writes a message to the alertMessage inherited from
 * BaseViewModel.
 */
package com.dorrara.fusiondataservice.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.dorrara.fusiondataservice.oss.OSSService;
import com.dorrara.kbbaselib.lifecircle.BaseApplication;

/**
 * 上传媒体文件到对象存储，发布进度和结果。
 */
public class OSSViewModel extends BaseViewModel {

    public MutableLiveData<UploadProgress> progress = new MutableLiveData<>();
    public MutableLiveData<Boolean> success = new MutableLiveData<>();
    public MutableLiveData<String> successUploadPath = new MutableLiveData<>();

    /**
     * @param uploadPath 对象路径
     * @param localPath  本地文件
     */
    public void uploadMedia(String uploadPath, String localPath) {
        OSSService ossService = OSSService.getInstance(BaseApplication.getContext());
        ossService.setOnUploadListener(new OSSService.OnUploadListener() {
            @Override
            public void onSuccess(String local_path, String upload_path) {
                // success is set before successUploadPath, so an observer of success that reads
                // successUploadPath.getValue() still sees the previous path.
                success.setValue(true);
                successUploadPath.setValue(upload_path);
            }

            @Override
            public void onFailure(String message) {
                alertMessage.setValue("上传失败，" + message);
                success.setValue(false);
            }

            @Override
            public void onProgress(String local_path, String upload_path, long currentSize, long totalSize) {
                // Reports with an unknown or zero total are dropped; for example currentSize 512
                // and totalSize 2048 publish UploadProgress(512, 2048), which is 25%.
                if (totalSize > 0) {
                    progress.setValue(new UploadProgress(currentSize, totalSize));
                }
            }
        });
        ossService.asyncPutImage(uploadPath, localPath);
    }

    /**
     * Holds an immutable byte count pair; the ratio is left to the observer.
     */
    public static class UploadProgress {
        private final long currentSize;
        private final long totalSize;

        public UploadProgress(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }
}
