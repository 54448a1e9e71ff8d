package unnamed;

public class ReportKeys {

    public static String coreEventsKey =("core_events_cy");

    public static String activityStatusKey =("activity_ststus");
    public static String bannerShowEvent =("ad_show");

    public static String sourceIdKey =("ad_source_id");
    public static String adTypeKey =("ad_type");
    public static String positionIdKey =("ad_position_id");
    public static String ecpmKey =("ad_ecpm");
    public static String isFirstShowKey =("is_first_show");
    public static String numberOfTimeKey =("number_of_time_nc");
    public static String adPlaceKey =("ad_place");

}
