package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {
    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "imp")
    public List<Impression> imp;

    public static class Impression {

        @JSONField(name = "id")
        public String id;

        @JSONField(name = "placementid")
        public String placementId;

        @JSONField(name = "displaymanager")
        public String displayManager;

        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

    }

    @JSONField(name = "app")
    public App app;

    public static  class App {
        @JSONField(name = "id")
        public String id;

        @JSONField(name = "ver")
        public String version;

        @JSONField(name = "name")
        @Nullable
        public String appName;

        @JSONField(name = "bundle")
        public String bundle;

        @JSONField(name = "orientation")
        public int orientation;
    }

    @JSONField(name = "device")
    public Device device;

    public static class Device {
        @JSONField(name = "make")
        @Nullable
        public String make;

        @JSONField(name = "model")
        @Nullable
        public String model;

        @JSONField(name = "osv")
        @Nullable
        public String osVersion;

        @JSONField(name = "os")
        @Nullable
        public String os = StringDecoder.decode("");

        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "screenheight")
        public int screenHeight;

        @JSONField(name = "screenwidth")
        public int screenWidth;

        @JSONField(name = "devicetype")
        public int deviceType;

        @JSONField(name = "language")
        @Nullable
        public String language;


        @JSONField(name = "mccmnc")
        @Nullable
        public String mccmnc;

        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "ipv6")
        public String ipv6;

        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "imei")
        public String imei;

        @JSONField(name = "imeimd5")
        public String imeiMd5;

        @JSONField(name = "oaid")
        public String oaid;

        @JSONField(name = "oaidmd5")
        public String oaidMd5;

        @JSONField(name = "dpid")
        public String dpid;

        @JSONField(name = "dpidmd5")
        public String dpidMd5;


        @JSONField(name = "brand")
        @Nullable
        public String brand;


        @JSONField(name = "timezone")
        public String timezone;

        @JSONField(name = "geo")
        public Geo geo;

        public static class Geo {

            @JSONField(name = "lat")

            public String latitude;

            @JSONField(name = "lon")

            public String longitude;

            @JSONField(name = "accuracy")
            public String accuracy;
        }
    }

    @JSONField(name = "at")
    public int auctionType;

    @JSONField(name = "test")
    public int testMode;

    @JSONField(name = "sdktoken")
    public  String sdkToken;
}
