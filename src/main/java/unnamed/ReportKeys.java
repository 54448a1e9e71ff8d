package unnamed;

public class ReportKeys {

    public static String coreEventsKey =("core_events_cy");

    public static String activityStatusKey =("activity_ststus");
    public static String blankC =("");

    public static String blankD =("");
    public static String blankE =("");
    public static String blankF =("");
    public static String isFirstShowKey =("is_first_show");
    public static String numberOfTimeKey =("number_of_time_nc");
    public static String adPlaceKey =("ad_place");

}
