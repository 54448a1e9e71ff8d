/*
 * Maps a statistics key to display text through StatisticsKeyMap, building the map on first use.
 */
package unnamed;

public class StatisticsTextLookup {

    public static String resolveKey(String key) {
        if (com.telmeno.core.statistics.StatisticsKeyMap.keyMap == null) {
            com.telmeno.core.statistics.StatisticsKeyMap.init();
        }
        String text = null;
        // A known key returns its mapped text, with one decoded marker value turned into an empty
        // string; an unknown key returns the key plus a decoded suffix.
        if (com.telmeno.core.statistics.StatisticsKeyMap.keyMap.containsKey(key)) {
            text = com.telmeno.core.statistics.StatisticsKeyMap.keyMap.get(key);
            if (StringDecoder.lookup("").equals(text)) {
                text = "";
            }
        }else {
            text = key + StringDecoder.lookup("");
        }
        return text;
    }
}
