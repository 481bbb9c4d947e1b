/*
 * Holds the two views of the web layout, a FrameLayout and a bridge WebView, and provides inflate
 * and bind entry points for fragment_fusion_web. The overloads without a component argument pass
 * the default binding component to deprecated overloads, which do the work through inflateInternal
 * or the base bind. The layout declares no variables, so the binding only hands out view
 * references.
 */
package com.dorrara.fusionviewservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrara.fusionviewservice.R;
import com.dorrara.kbviewlib.jsbridge.BridgeWebView;

/**
 * Binding for fragment_fusion_web: the root flWeb (which also takes a page's full-screen view)
 * holding the bridge WebView. The layout declares no variables.
 */
public abstract class FragmentFusionWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flWeb;

  @NonNull
  public final BridgeWebView webView;

  /**
   * Subclasses pass the two views already cast from the mapped slot array.
   */
  protected FragmentFusionWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flWeb, BridgeWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flWeb = flWeb;
    this.webView = webView;
  }

  @NonNull
  public static FragmentFusionWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the new tree to root and still
    // returns this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFusionWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both the resource to inflate and the binding class created for it.
    return ViewDataBinding.<FragmentFusionWebBinding>inflateInternal(inflater, R.layout.fragment_fusion_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFusionWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFusionWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view has no container layout params until the caller
    // adds it.
    return ViewDataBinding.<FragmentFusionWebBinding>inflateInternal(inflater, R.layout.fragment_fusion_web, null, false, component);
  }

  public static FragmentFusionWebBinding bind(@NonNull View view) {
    // Delegates with the default component to the overload that performs the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFusionWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id mapping to this class, so the view should be the root of a
    // tree inflated from fragment_fusion_web.
    return (FragmentFusionWebBinding)bind(component, view, R.layout.fragment_fusion_web);
  }
}
