/*
 * Consent dialog for the user agreement and privacy policy. The body text includes the app name,
 * and two links open their pages in a web activity. The agree and disagree buttons each dismiss
 * the dialog and then report the choice to a listener set from outside.
 */
package com.dorrara.fusionviewservice.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusionviewservice.R;
import com.dorrara.fusionviewservice.type.OpenTypeTool;

/**
 * 用户协议与隐私政策：点协议名打开对应网页，同意 / 不同意交给 OnButtonClickListener。
 */
public class FusionPrivacyPolicyDialog extends DialogFragment {

    private OnButtonClickListener onButtonClickListener;

    public interface OnButtonClickListener {
        void onDisagree();

        void onOk();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable: back presses and outside taps do not close it, so it ends only through
        // one of the two buttons.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fusion_privacy_policy, container, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText(getString(R.string.privacy_dialog_content, getString(R.string.app_name)));
        // Both URLs are read from DataPreference at click time, not when the view is built.
        view.findViewById(R.id.tv_user_protocol).setOnClickListener(v -> OpenTypeTool.startWebActivity(DataPreference.getUserProtocolUrl()));
        view.findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> OpenTypeTool.startWebActivity(DataPreference.getPrivacyPolicyUrl()));
        view.findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs. With no listener set, the choice
            // amounts only to a dismiss.
            dismiss();
            if (onButtonClickListener != null) {
                onButtonClickListener.onDisagree();
            }
        });
        view.findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // Same order as disagree: dismiss first, then report agreement.
            dismiss();
            if (onButtonClickListener != null) {
                onButtonClickListener.onOk();
            }
        });
        return view;
    }
}
