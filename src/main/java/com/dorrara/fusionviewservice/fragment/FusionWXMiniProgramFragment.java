/*
 * Copies openValue into wxObject and calls openWXMiniProgram straight from onCreate, before any
 * view exists; the hook itself does nothing here.
 */
package com.dorrara.fusionviewservice.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * description：打开微信小程序；wxObject 取 openValue（含 "userName"、"path" 的 JSON），
 * 由子类在 openWXMiniProgram 中打开并关闭所在页面。本页没有界面。
 */
public class FusionWXMiniProgramFragment extends FusionBaseFragment {

    public String wxObject;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxObject = openValue;
        openWXMiniProgram();
    }

    public void openWXMiniProgram() {
    }
}
