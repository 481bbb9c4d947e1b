/*
 * Upload progress dialog whose progress and message can be set at any time. setProgress and
 * setMessage store the value and also write it to the views when they exist, and onCreateView
 * replays the stored values, so calls made before showing still appear. onDestroyView drops the
 * view references and resets the stored values to 0 and null.
 */
package com.dorrara.fusionviewservice.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorrara.fusionviewservice.R;

/**
 * 上传进度框：进度条、百分比、提示文字和关闭按钮。可反复 show；每次关闭后进度和提示复位。
 */
public class FusionUploadDialog extends DialogFragment {

    private OnClickListener clickListener;
    private int progress;
    private String message;
    private ProgressBar progressBar;
    private TextView tvProgress;
    private TextView tvMessage;

    public interface OnClickListener {
        void closeBtnClicked();
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so back presses and outside taps leave it open.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fusion_upload, container, false);
        progressBar = view.findViewById(R.id.progress_bar);
        tvProgress = view.findViewById(R.id.tv_progress);
        tvMessage = view.findViewById(R.id.tv_message);
        // The close button only notifies the listener and does not dismiss. Since the dialog is
        // not cancelable, the listener has to close it.
        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.closeBtnClicked();
            }
        });
        // Replays values that were set before the view existed.
        setProgress(progress);
        setMessage(message);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        progressBar = null;
        tvProgress = null;
        tvMessage = null;
        // Reset here so the next show starts at 0% with the default message.
        progress = 0;
        message = null;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Only progressBar is checked because tvProgress is assigned and cleared together with it;
        // a value of 42 shows as "42%".
        if (progressBar != null) {
            progressBar.setProgress(progress);
            tvProgress.setText(progress + "%");
        }
    }

    public void setMessage(String message) {
        this.message = message;
        if (tvMessage != null) {
            // A null message shows the default upload text. getString is reached only while the
            // view exists.
            tvMessage.setText(message != null ? message : getString(R.string.upload_dialog_message));
        }
    }
}
