/*
 * Builds a static registry once, at class load, that maps data-binding layouts to their binding
 * classes. Each add call fills three tables: the factory and expected root tag by layout id, and
 * the layout id by tag. getDataBinder checks the root view's tag against the table before calling
 * the factory. getLayoutId is the reverse lookup. BR ids are turned into names by reflection over
 * BR. Bindings this mapper does not handle are served by the base-adapters mapper returned from
 * collectDependencies.
 */
package com.dorrara.fusionviewservice;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusion.yzh.databinding.HeaderYzhTopBarBindingImpl;
import com.dorrara.fusionviewservice.databinding.ActivityFusionCollectionBindingImpl;
import com.dorrara.fusionviewservice.databinding.ActivityFusionMainBindingImpl;
import com.dorrara.fusionviewservice.databinding.ActivityFusionNewsPushedBindingImpl;
import com.dorrara.fusionviewservice.databinding.ActivityFusionOpenTypeBindingImpl;
import com.dorrara.fusionviewservice.databinding.ActivityFusionSearchBindingImpl;
import com.dorrara.fusionviewservice.databinding.ActivityFusionSmallVideoAddBindingImpl;
import com.dorrara.fusionviewservice.databinding.ActivityFusionStartBindingImpl;
import com.dorrara.fusionviewservice.databinding.ActivityFusionUserInfoBindingImpl;
import com.dorrara.fusionviewservice.databinding.FragmentFusionNewsBindingImpl;
import com.dorrara.fusionviewservice.databinding.FragmentFusionNewsListBindingImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps every data-binding layout of the app (fusionviewservice and fusion.yzh share one resource
 * set) to its binding Impl. A layout's root view carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Has the same shape as every Impl's (component, root) constructor, so the constructor
     * references in the static block fit it.
     */
    interface BindingFactory {
        ViewDataBinding create(DataBindingComponent component, View root);
    }

    /**
     * Indexed by layout resource id; an id with no entry means the layout is not handled here.
     */
    private static final SparseArray<BindingFactory> FACTORIES = new SparseArray<>();
    /**
     * Holds the exact root tag each layout must carry, by layout id.
     */
    private static final SparseArray<String> TAGS = new SparseArray<>();
    /**
     * Is the inverse of TAGS, from tag to layout id.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();
    /**
     * Maps BR integer ids to property names for convertBrIdToString.
     */
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        // One line per data-binding layout: layout id, layout name, Impl constructor.
        add(R.layout.activity_fusion_main, "activity_fusion_main", ActivityFusionMainBindingImpl::new);
        add(R.layout.activity_fusion_start, "activity_fusion_start", ActivityFusionStartBindingImpl::new);
        add(R.layout.activity_fusion_search, "activity_fusion_search", ActivityFusionSearchBindingImpl::new);
        add(R.layout.activity_fusion_collection, "activity_fusion_collection", ActivityFusionCollectionBindingImpl::new);
        add(R.layout.activity_fusion_news_pushed, "activity_fusion_news_pushed", ActivityFusionNewsPushedBindingImpl::new);
        add(R.layout.activity_fusion_open_type, "activity_fusion_open_type", ActivityFusionOpenTypeBindingImpl::new);
        add(R.layout.activity_fusion_user_info, "activity_fusion_user_info", ActivityFusionUserInfoBindingImpl::new);
        add(R.layout.activity_fusion_small_video_add, "activity_fusion_small_video_add", ActivityFusionSmallVideoAddBindingImpl::new);
        add(R.layout.fragment_fusion_news, "fragment_fusion_news", FragmentFusionNewsBindingImpl::new);
        add(R.layout.fragment_fusion_news_list, "fragment_fusion_news_list", FragmentFusionNewsListBindingImpl::new);
        add(R.layout.header_yzh_top_bar, "header_yzh_top_bar", HeaderYzhTopBarBindingImpl::new);
        // Order does not matter, but a repeated layout id makes the later entry win in FACTORIES
        // and TAGS, while LAYOUT_IDS keeps both tags pointing at that id.
        add(R.layout.item_fusion_tag, "item_fusion_tag", com.dorrara.fusionviewservice.databinding.ItemFusionTagBindingImpl::new);
        add(R.layout.item_fusion_comment, "item_fusion_comment", com.dorrara.fusionviewservice.databinding.ItemFusionCommentBindingImpl::new);
        add(R.layout.item_fusion_banner_image, "item_fusion_banner_image", com.dorrara.fusionviewservice.databinding.ItemFusionBannerImageBindingImpl::new);
        add(R.layout.fragment_fusion_video, "fragment_fusion_video", com.dorrara.fusionviewservice.databinding.FragmentFusionVideoBindingImpl::new);
        add(R.layout.fragment_fusion_web, "fragment_fusion_web", com.dorrara.fusionviewservice.databinding.FragmentFusionWebBindingImpl::new);
        add(R.layout.header_fusion_news_list, "header_fusion_news_list", com.dorrara.fusionviewservice.databinding.HeaderFusionNewsListBindingImpl::new);
        add(R.layout.footer_fusion_comment, "footer_fusion_comment", com.dorrara.fusionviewservice.databinding.FooterFusionCommentBindingImpl::new);
        add(R.layout.item_fusion_news_standard, "item_fusion_news_standard", com.dorrara.fusionviewservice.databinding.ItemFusionNewsStandardBindingImpl::new);
        add(R.layout.item_fusion_column_header, "item_fusion_column_header", com.dorrara.fusionviewservice.databinding.ItemFusionColumnHeaderBindingImpl::new);
        add(R.layout.item_fusion_wh_edu_news, "item_fusion_wh_edu_news", com.dorrara.fusionviewservice.databinding.ItemFusionWhEduNewsBindingImpl::new);
        add(R.layout.item_fusion_wh_party_column_news, "item_fusion_wh_party_column_news", com.dorrara.fusionviewservice.databinding.ItemFusionWhPartyColumnNewsBindingImpl::new);
        add(R.layout.activity_fusion_login, "activity_fusion_login", com.dorrara.fusionviewservice.databinding.ActivityFusionLoginBindingImpl::new);
        add(R.layout.activity_fusion_email_login, "activity_fusion_email_login", com.dorrara.fusionviewservice.databinding.ActivityFusionEmailLoginBindingImpl::new);
        add(R.layout.activity_fusion_email_register, "activity_fusion_email_register", com.dorrara.fusionviewservice.databinding.ActivityFusionEmailRegisterBindingImpl::new);
        add(R.layout.activity_fusion_bind_phone, "activity_fusion_bind_phone", com.dorrara.fusionviewservice.databinding.ActivityFusionBindPhoneBindingImpl::new);
        add(R.layout.activity_fusion_comment_list, "activity_fusion_comment_list", com.dorrara.fusionviewservice.databinding.ActivityFusionCommentListBindingImpl::new);
        add(R.layout.fragment_fusion_user_center, "fragment_fusion_user_center", com.dorrara.fusionviewservice.databinding.FragmentFusionUserCenterBindingImpl::new);
        add(R.layout.header_fusion_user_center, "header_fusion_user_center", com.dorrara.fusionviewservice.databinding.HeaderFusionUserCenterBindingImpl::new);
        add(R.layout.activity_fusion_modify_info, "activity_fusion_modify_info", com.dorrara.fusionviewservice.databinding.ActivityFusionModifyInfoBindingImpl::new);
        add(R.layout.activity_fusion_feedback, "activity_fusion_feedback", com.dorrara.fusionviewservice.databinding.ActivityFusionFeedbackBindingImpl::new);
        add(R.layout.activity_fusion_mine, "activity_fusion_mine", com.dorrara.fusionviewservice.databinding.ActivityFusionMineBindingImpl::new);
        add(R.layout.activity_account_logout, "activity_account_logout", com.dorrara.fusionviewservice.databinding.ActivityAccountLogoutBindingImpl::new);
        add(R.layout.fragment_fusion_small_video, "fragment_fusion_small_video", com.dorrara.fusionviewservice.databinding.FragmentFusionSmallVideoBindingImpl::new);
        add(R.layout.fragment_fusion_small_video_list, "fragment_fusion_small_video_list", com.dorrara.fusionviewservice.databinding.FragmentFusionSmallVideoListBindingImpl::new);
        add(R.layout.item_fusion_small_video, "item_fusion_small_video", com.dorrara.fusionviewservice.databinding.ItemFusionSmallVideoBindingImpl::new);
        add(R.layout.header_fusion_column_info, "header_fusion_column_info", com.dorrara.fusionviewservice.databinding.HeaderFusionColumnInfoBindingImpl::new);
        add(R.layout.fragment_fusion_refresh_list, "fragment_fusion_refresh_list", com.dorrara.fusionviewservice.databinding.FragmentFusionRefreshListBindingImpl::new);
        add(R.layout.fragment_fusion_column_tab, "fragment_fusion_column_tab", com.dorrara.fusionviewservice.databinding.FragmentFusionColumnTabBindingImpl::new);
        add(R.layout.fragment_fusion_news_photo, "fragment_fusion_news_photo", com.dorrara.fusionviewservice.databinding.FragmentFusionNewsPhotoBindingImpl::new);
        add(R.layout.item_fusion_special, "item_fusion_special", com.dorrara.fusionviewservice.databinding.ItemFusionSpecialBindingImpl::new);
        // BR constants are public static ints named after the property.
        for (Field field : BR.class.getFields()) {
            try {
                // getInt(null) works because the fields are static. If two fields share a value,
                // whichever comes later from getFields wins, and getFields has no fixed order.
                BR_NAMES.put(field.getInt(null), field.getName());
            } catch (IllegalAccessException ignore) {
            }
        }
    }

    private static void add(int layoutId, String name, BindingFactory factory) {
        // For example "item_fusion_tag" gives "layout/item_fusion_tag_0", which must equal the
        // root view's tag.
        String tag = "layout/" + name + "_0";
        FACTORIES.put(layoutId, factory);
        TAGS.put(layoutId, tag);
        LAYOUT_IDS.put(tag, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        BindingFactory factory = FACTORIES.get(layoutId);
        // Returning null tells the caller this mapper does not handle the layout, so other mappers
        // can be tried.
        if (factory == null) {
            return null;
        }
        Object tag = view.getTag();
        // A root without a tag cannot be matched to a layout, so the call fails at once instead of
        // building a wrong binding.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // A root tagged for one layout but passed with another's id, for example item_fusion_tag
        // against item_fusion_comment, fails here, and the message names both tags.
        if (!TAGS.get(layoutId).equals(tag)) {
            throw new IllegalArgumentException("The tag for " + TAGS.get(layoutId) + " is invalid. Received: " + tag);
        }
        return factory.create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has a <merge> root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Both a null tag and an unknown tag give 0, which is never a valid resource id.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LAYOUT_IDS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id BR does not define.
        return BR_NAMES.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        // The base-adapters mapper is the single dependency, which is why the list is sized 1.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
