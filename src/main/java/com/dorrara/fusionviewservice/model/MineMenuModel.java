/*
 * Immutable pair of a menu title and an icon resource id; FusionUserCenterFragment.onMenuClick
 * uses the title as its routing key.
 */
package com.dorrara.fusionviewservice.model;

/**
 * description：个人中心菜单项（标题与图标）
 */
public class MineMenuModel {

    private final String menuName;
    private final int iconRes;

    public MineMenuModel(String menuName, int iconRes) {
        this.menuName = menuName;
        this.iconRes = iconRes;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getIconRes() {
        return iconRes;
    }
}
