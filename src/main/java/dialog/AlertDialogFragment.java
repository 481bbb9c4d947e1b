/*
 * Shows a confirm dialog whose title, message and buttons are set through the nested Builder. The
 * Builder creates one fragment up front and writes straight into its private fields. show() then
 * attaches that fragment under a fixed tag. Later, onCreateDialog reads those fields to build an
 * AppCompat AlertDialog. The values are held only in the fields of this instance, not in an
 * arguments Bundle.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 确认对话框：标题、内容和取消/确认两个按钮，由 Builder 组装后 show(FragmentManager)。
 * 按钮监听收到的是本对话框，可直接 dismiss()。
 */
public class AlertDialogFragment extends DialogFragment {

    private String title;
    private String message;
    private String negativeText;
    private String positiveText;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener positiveListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message);
        // A button is added only when its text was set, so a null text leaves that button out even
        // if a listener was given. A listener may be null when its text is set.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        return builder.create();
    }

    public static class Builder {

        /**
         * Created eagerly, so each setter mutates the same instance that show() returns. One
         * Builder therefore yields one fragment, and calling a setter again overwrites that
         * fragment's field.
         */
        private final AlertDialogFragment fragment = new AlertDialogFragment();

        public Builder(Context context) {
        }

        public Builder setTitle(String title) {
            fragment.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            fragment.message = message;
            return this;
        }

        public Builder setNegativeButtonListener(String text, DialogInterface.OnClickListener listener) {
            fragment.negativeText = text;
            fragment.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButtonListener(String text, DialogInterface.OnClickListener listener) {
            fragment.positiveText = text;
            fragment.positiveListener = listener;
            return this;
        }

        /**
         * The fixed tag lets a caller find the shown dialog again with findFragmentByTag. The
         * returned fragment is the same object the setters filled.
         */
        public AlertDialogFragment show(FragmentManager manager) {
            fragment.show(manager, "AlertDialogFragment");
            return fragment;
        }
    }
}
