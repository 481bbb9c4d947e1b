/*
 * Holds the map parameters as fields with getters only; with no setters or constructor, they can
 * be filled only by reflection-based mapping, where the field names act as keys.
 */
package com.dorrara.fusionviewservice.model;

/**
 * description：网页 JS 桥 amapService 的参数：高德地图服务名与参数，未安装高德时打开的网页
 */
public class WebMapModel {

    private String serviceType;
    private Params params;
    private String weburl;

    public String getServiceType() {
        return serviceType;
    }

    public Params getParams() {
        return params;
    }

    public String getWeburl() {
        return weburl;
    }

    public static class Params {
        private String poiname;
        /**
         * Coordinates are kept as strings and are not parsed here.
         */
        private String lat;
        private String lon;
        private String dev;

        public String getPoiname() {
            return poiname;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getDev() {
            return dev;
        }
    }
}
