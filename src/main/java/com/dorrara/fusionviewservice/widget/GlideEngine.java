package com.dorrara.fusionviewservice.widget;

/**
 * 同 {@link com.dorrara.fusionviewservice.glide.GlideEngine}；createGlideEngine() 继承自它。
 */
public class GlideEngine extends com.dorrara.fusionviewservice.glide.GlideEngine {
}
