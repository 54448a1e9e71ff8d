package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 时间服务
 */
public class TimeEncoder {

    public static final String emptyPattern = StringDecoder.decode("");
    /**
     * 默认的时间格式
     */
    public static final String defaultPattern = StringDecoder.decode("");

    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<String,ThreadLocal<SimpleDateFormat>>();

    public static String formatTime(long timeStamp, String pattern) {
        String formatTime= "";
        if(TextUtils.isEmpty(pattern)){
            pattern = defaultPattern;
        }
        SimpleDateFormat dateFormat = TimeEncoder.getDateFormat(pattern,Locale.getDefault());
        if(dateFormat == null){
            return  formatTime;
        }
        try {
            formatTime = dateFormat.format(timeStamp);
        } catch (IllegalArgumentException e) {
        }
        return formatTime;
    }

    private synchronized static SimpleDateFormat getDateFormat(final String pattern, final Locale locale) {
        ThreadLocal<SimpleDateFormat> df = formatCache.get(pattern);
        if (df == null) {
            df = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    SimpleDateFormat format = null;
                    try {
                        if(locale==null){
                            format = new SimpleDateFormat(pattern, Locale.getDefault());
                        }else{
                            format = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e) {
                    }
                    return format;
                }
            };

            if (df.get() != null) {
                formatCache.put(pattern, df);
            }
        }
        return df.get();
    }
}
