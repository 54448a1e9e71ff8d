package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GdtBidRequest {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "app")
    public App app;
    @JSONField(name = "device")
    public Device device;
    @JSONField(name = "imp")
    public List<Impression> imp;
    /**
     * May be null. By default fastjson leaves null fields out of the output.
     */
    @JSONField(name = "cur")
    @Nullable
    public List<String> cur;
    @JSONField(name = "ext")
    public Ext ext;

    public static class App {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "name")
        public @Nullable String name;
        @JSONField(name = "bundle")
        public String bundle;

    }

    public static class Ext {
        @JSONField(name = "buyer_id")
        public String buyerId;
        @JSONField(name = "opensdk_ver")
        public @Nullable String openSdkVersion;
        /**
         * The Booleans are boxed so an unset value stays null instead of becoming false.
         */
        @JSONField(name = "support_h265")
        public @Nullable Boolean supportH265;
        @JSONField(name = "wx_installed")
        public @Nullable Boolean wxInstalled;
        @JSONField(name = "support_splash_zoomout")
        public @Nullable Boolean supportSplashZoomout;
    }

    public static class Device {
        @JSONField(name = "ua")
        public String ua;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ipv6")
        public String ipv6;
        @JSONField(name = "geo")
        public @Nullable Geo geo;
        /**
         * Width and height are plain ints, so they are always written and default to 0.
         */
        @JSONField(name = "w")
        public int width;
        @JSONField(name = "h")
        public int height;
        @JSONField(name = "make")
        public @Nullable String make;
        @JSONField(name = "model")
        public @Nullable String model;
        /**
         * Starts with a default, so it is written unless it is cleared.
         */
        @JSONField(name = "os")
        public @Nullable String os = StringDecoder.decode("");
        @JSONField(name = "osv")
        public @Nullable String osv;
        @JSONField(name = "devicetype")
        public @Nullable String deviceType;
        @JSONField(name = "language")
        public @Nullable String language;
        /**
         * A plain int, so it is always written and defaults to 0.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;
        @JSONField(name = "ifa")
        public String ifa;
        @JSONField(name = "didmd5")
        public String didMd5;
        @JSONField(name = "ext")
        public DeviceExt ext;

        public static class DeviceExt {
            @JSONField(name = "oaid")
            public String oaid;
            @JSONField(name = "time_zone")
            public @Nullable String timeZone;
            @JSONField(name = "android_id")
            public String androidId;
        }

        public static class Geo {
            @JSONField(name = "lat")
            public String lat;
            /**
             * The wire key is "long", a Java keyword, so the field is named lon.
             */
            @JSONField(name = "long")
            public String lon;
            @JSONField(name = "country")
            public String country;
        }
    }

    public static class Impression {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "tagid")
        public String tagId;
        /**
         * May be null when the impression has no video.
         */
        @JSONField(name = "video")
        public @Nullable VideoSpec video;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        public static class VideoSpec {
            @JSONField(name = "w")
            public int width;
            @JSONField(name = "h")
            public int height;
            /**
             * Boxed so an unset duration stays null instead of 0.
             */
            @JSONField(name = "minduration")
            public @Nullable Integer minDuration;
            @JSONField(name = "maxduration")
            public @Nullable Integer maxDuration;
        }
    }
}
