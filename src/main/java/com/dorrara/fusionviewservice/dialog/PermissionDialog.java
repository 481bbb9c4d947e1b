/*
 * Rationale dialog for PermissionX. It shows the given message and exposes its own positive and
 * negative buttons and the permission list. The library uses these to request the permissions on
 * positive and to stop on negative.
 */
package com.dorrara.fusionviewservice.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrara.fusionviewservice.R;
import com.permissionx.guolindev.dialog.RationaleDialog;

import java.util.List;

/**
 * 申请权限前的说明框，交给 PermissionX 的 showRequestReasonDialog：确定后申请 permissions，取消则放弃。
 */
public class PermissionDialog extends RationaleDialog {

    private final List<String> permissions;

    public PermissionDialog(Context context, String message, List<String> permissions) {
        super(context);
        this.permissions = permissions;
        // The layout must be set before tv_message and the buttons can be found.
        setContentView(R.layout.dialog_permission);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
    }

    @Override
    public View getPositiveButton() {
        return findViewById(R.id.btn_positive);
    }

    @Override
    public View getNegativeButton() {
        return findViewById(R.id.btn_negative);
    }

    @Override
    public List<String> getPermissionsToRequest() {
        // Returns the list passed to the constructor.
        return permissions;
    }
}
