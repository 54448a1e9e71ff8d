package unnamed;

public class ReportKeys {

    public static String coreEventsKey =("core_events_cy");

    public static String activityStatusKey =("activity_ststus");
    public static String bannerShowEvent =("");

    public static String sourceIdKey =("");
    public static String adTypeKey =("");
    public static String positionIdKey =("");
    public static String ecpmKey =("");
    public static String isFirstShowKey =("is_first_show");
    public static String numberOfTimeKey =("number_of_time_nc");
    public static String adPlaceKey =("ad_place");

}
