/*
 * Uploads one local file per call by HTTP PUT to the address UrlUtils builds from the object path,
 * and reports progress, success or failure to one shared listener. Each callback is posted to the
 * main looper and reads the listener field when it runs, so whichever listener is set at that
 * moment is told. Checks made before sending, on the file and on the address, report through the
 * same fail path as network and HTTP errors.
 */
package com.dorrara.fusiondataservice.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * 对象存储上传：把本地文件以 HTTP PUT 上传到 UrlUtils.getUploadUrl(对象路径)。
 * 监听器是共享的，回调时取当前设置的监听器，在主线程执行。
 */
public class OSSService {

    private static OSSService instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds only one listener at a time; concurrent uploads share it and are told apart by the
     * paths passed to each callback.
     */
    private OnUploadListener onUploadListener;

    public static synchronized OSSService getInstance(Context context) {
        if (instance == null) {
            instance = new OSSService();
        }
        return instance;
    }

    public void setOnUploadListener(OnUploadListener onUploadListener) {
        this.onUploadListener = onUploadListener;
    }

    /**
     * @param uploadPath 对象路径
     * @param localPath  本地文件路径
     */
    public void asyncPutImage(String uploadPath, String localPath) {
        File file = new File(localPath);
        if (!file.isFile()) {
            fail("文件不存在");
            return;
        }
        Request request;
        try {
            request = new Request.Builder()
                    .url(UrlUtils.getUploadUrl(uploadPath))
                    .put(new ProgressBody(file, uploadPath, localPath))
                    .build();
        } catch (IllegalArgumentException e) {
            fail("上传地址无效");
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                // The body is never read, so closing it right after taking the code releases the
                // connection.
                response.close();
                // Any 2xx status counts as success; any other status becomes a message such as
                // HTTP 403.
                if (code >= 200 && code < 300) {
                    mainHandler.post(() -> {
                        if (onUploadListener != null) onUploadListener.onSuccess(localPath, uploadPath);
                    });
                } else {
                    fail("HTTP " + code);
                }
            }
        });
    }

    private void fail(String message) {
        mainHandler.post(() -> {
            if (onUploadListener != null) onUploadListener.onFailure(message);
        });
    }

    /**
     * 逐块写出文件，每前进 1% 报告一次进度。
     */
    private class ProgressBody extends RequestBody {
        private final File file;
        private final String uploadPath;
        private final String localPath;

        ProgressBody(File file, String uploadPath, String localPath) {
            this.file = file;
            this.uploadPath = uploadPath;
            this.localPath = localPath;
        }

        @Override
        public MediaType contentType() {
            // The type comes from the lowercased file extension; an unknown or missing extension
            // falls back to application/octet-stream.
            String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
            return MediaType.parse(mime != null ? mime : "application/octet-stream");
        }

        @Override
        public long contentLength() {
            // A known length lets OkHttp send Content-Length instead of chunked encoding. The file
            // must keep this size until writeTo finishes.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Progress is reported in whole percent of the length measured here. For a 20000-byte
            // file read in 8192-byte chunks, posts go out at 40, 81 and 100 percent, with current
            // at 8192, 16384 and 20000.
            long total = file.length();
            long done = 0;
            long lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, read);
                    done += read;
                    // The total > 0 test avoids division by zero. An empty file makes no reads, so
                    // it reports no progress at all.
                    long percent = total > 0 ? done * 100 / total : 100;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        long current = done;
                        mainHandler.post(() -> {
                            if (onUploadListener != null) {
                                onUploadListener.onProgress(localPath, uploadPath, current, total);
                            }
                        });
                    }
                }
            }
        }
    }

    public interface OnUploadListener {
        void onSuccess(String local_path, String upload_path);

        void onFailure(String message);

        void onProgress(String local_path, String upload_path, long currentSize, long totalSize);
    }
}
