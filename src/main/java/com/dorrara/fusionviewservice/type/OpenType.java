/*
 * Maps each numeric open type code to two fragment class simple names: one the app may provide,
 * and a fusion base class used as a fallback. valueOf(int, String) resolves a code by scanning the
 * constants and falls back by the form of the open value, so any code resolves to some page.
 * OpenTypeTool uses the resolved constant to load and instantiate the fragment class.
 */
package com.dorrara.fusionviewservice.type;

/**
 * description：打开类型（open_type）及其承载页面
 * <p>
 * 每个类型给出程序自己的 fragment 类名（在 "<应用包名>.fragment" 下查找）和 fusion 基类名
 * （在 com.dorrara.fusionviewservice.fragment 下，程序没有子类时使用）。
 * 40 是新闻详情（FusionOpenTypeActivity 在该页不再从朗读标题打开详情），
 * 150、151 是自带顶部栏的底部栏目（FusionMainActivity 切换到它们时不改顶部栏）。
 */
public enum OpenType {
    NEWS_LIST(1, "NewsListFragment", "FusionNewsListFragment"),
    NEWS_PHOTO_DETAIL(3, "NewsPhotoFragment", "FusionNewsPhotoFragment"),
    VIDEO_DETAIL(4, "NewsVideoFragment", "FusionVideoFragment"),
    SMALL_VIDEO(5, "SmallVideoFragment", "FusionSmallVideoFragment"),
    SMALL_VIDEO_LIST(6, "SmallVideoListFragment", "FusionSmallVideoListFragment"),
    SPECIAL_LIST(7, "SpecialListFragment", "FusionSpecialListFragment"),
    SPECIAL(8, "SpecialFragment", "FusionSpecialFragment"),
    WEB(9, "WebFragment", "FusionWebFragment"),
    SPECIAL_TAB(11, "SpecialTabFragment", "FusionSpecialTabFragment"),
    NEWS_COLUMN(12, "NewsColumnFragment", "FusionNewsColumnFragment"),
    NEWS_LIST_COLUMN2(13, "NewsListColumn2Fragment", "FusionNewsListColumn2Fragment"),
    COLUMN_GRID(14, "ColumnGridFragment", "FusionColumnGridFragment"),
    COLUMN_GROUP(15, "ColumnGroupFragment", "FusionColumnGroupFragment"),
    COLUMN_TAB(16, "ColumnTabFragment", "FusionColumnTabFragment"),
    COLUMN_DESC(17, "ColumnDescFragment", "FusionColumnDescFragment"),
    TV_COLUMN(18, "TVColumnFragment", "FusionTVColumnFragment"),
    IMAGE_CIRCLE(19, "ImageCircleFragment", "FusionImageCircleFragment"),
    SMALL_VIDEO_LIST_ADD(20, "SmallVideoListAddFragment", "FusionSmallVideoListAddFragment"),
    WX_MINI_PROGRAM(21, "WXMiniProgramFragment", "FusionWXMiniProgramFragment"),
    NEWS_DETAIL(40, "NewsFragment", "FusionNewsFragment"),
    USER_CENTER(150, "UserCenterFragment", "FusionUserCenterFragment"),
    NEW_SMALL_VIDEO(151, "NewSmallVideoFragment", "FusionNewSmallVideoFragment");

    /**
     * The code used on the wire and in Bundle args; the codes are not contiguous, so they cannot
     * be used as ordinal positions.
     */
    private final int type;
    /**
     * Simple name that OpenTypeTool looks up under the app's own "<package>.fragment." package
     * first.
     */
    private final String appFragment;
    /**
     * Simple name under com.dorrara.fusionviewservice.fragment, loaded when the app has no class
     * named appFragment.
     */
    private final String fusionFragment;

    OpenType(int type, String appFragment, String fusionFragment) {
        this.type = type;
        this.appFragment = appFragment;
        this.fusionFragment = fusionFragment;
    }

    public int getType() {
        return type;
    }

    public String getAppFragment() {
        return appFragment;
    }

    public String getFusionFragment() {
        return fusionFragment;
    }

    /**
     * 未知类型：值是网址时按网页打开，否则按新闻详情打开。
     */
    public static OpenType valueOf(int type, String openValue) {
        // Linear scan over the 22 constants; the first one with a matching code wins.
        for (OpenType openType : values()) {
            if (openType.type == type) {
                return openType;
            }
        }
        // For an unknown code such as 99, a value starting with "http" (which also covers "https")
        // gives WEB, while a numeric value or null gives NEWS_DETAIL.
        return openValue != null && openValue.startsWith("http") ? WEB : NEWS_DETAIL;
    }
}
