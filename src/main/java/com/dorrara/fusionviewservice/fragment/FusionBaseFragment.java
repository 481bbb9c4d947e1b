/*
 * Base fragment that reads how it was opened from its arguments: openType, openValue and
 * otherParams. openValue falls back to a long id stored under one of several keys. The class also
 * exposes the host activity as its context, and shows or hides the soft keyboard through the input
 * method service.
 */
package com.dorrara.fusionviewservice.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorrara.fusionviewservice.model.OtherParamModel;
import com.dorrara.kbbaselib.util.StringUtil;

/**
 * description：fusion 页面基类
 * <p>
 * onCreate 从参数 "openType"、"openValue"、"otherParams" 取值；工厂方法把 id 放在自己的键
 * （"newsId"、"catId"、"columnId"、"parentId"、"specialId"）或以 long 放在 "openValue" 时，
 * openValue 取这个 id 的字符串。
 */
public class FusionBaseFragment extends Fragment {

    /**
     * Checked in this order; the first key present fills openValue and later keys are skipped.
     */
    private static final String[] ID_KEYS = {"newsId", "catId", "columnId", "parentId", "specialId"};

    public int openType;
    public String openValue = "";
    public OtherParamModel otherParams;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            // Without arguments the fields keep their defaults: openType 0, openValue "" and
            // otherParams null.
            return;
        }
        openType = args.getInt("openType", 0);
        // Read as an Object so any stored type, such as a long or a String, becomes its text.
        Object value = args.get("openValue");
        if (value != null) {
            openValue = String.valueOf(value);
        }
        for (String key : ID_KEYS) {
            // Because of the isEmpty check, an explicit openValue wins and the loop stops using
            // keys after the first id found. With only catId 12 stored as a long, openValue
            // becomes "12".
            if (StringUtil.isEmpty(openValue) && args.containsKey(key)) {
                openValue = String.valueOf(args.getLong(key));
            }
        }
        // Null when no otherParams were passed.
        otherParams = args.getParcelable("otherParams");
    }

    /**
     * 所在的 Activity
     */
    public Context getBaseContext() {
        // Null while the fragment is detached, so inputMethodManager and its callers get null too.
        return getActivity();
    }

    public void showSoftInput() {
        // Uses the view focused anywhere in the activity, not necessarily inside this fragment;
        // nothing happens when no view has focus.
        View view = getActivity() == null ? null : getActivity().getCurrentFocus();
        InputMethodManager imm = inputMethodManager();
        if (view != null && imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftInput() {
        View view = getView();
        InputMethodManager imm = inputMethodManager();
        if (view != null && imm != null) {
            // Uses the fragment's root window token; flags 0 add no extra hide conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private InputMethodManager inputMethodManager() {
        Context context = getBaseContext();
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
