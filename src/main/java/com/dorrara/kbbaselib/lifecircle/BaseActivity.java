/*
 * Base activity with an empty initView hook, an up arrow that behaves like the back key, and a
 * helper that hides the soft keyboard.
 */
package com.dorrara.kbbaselib.lifecircle;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity 基类。onCreate 不调用 initView，子类在 setContentView 之后自行调用。
 */
public class BaseActivity extends AppCompatActivity {

    public void initView() {
    }

    /**
     * 标题栏返回箭头与返回键相同
     */
    @Override
    public boolean onSupportNavigateUp() {
        // Returns true so the framework treats the up action as handled.
        onBackPressed();
        return true;
    }

    /**
     * 收起软键盘
     */
    public void hideSoftInput() {
        View view = getCurrentFocus();
        if (view == null) {
            // Without a focused view, the decor view's window token is used so the keyboard can
            // still be hidden.
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
