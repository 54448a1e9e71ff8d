package unnamed;

/** Names of the game's native-side report events. */
public class EventNames {
    /**
     * These are compile-time constants inlined into callers, so changing one needs the callers
     * rebuilt.
     */
    public static final String REAL_NAME_EVENT = "real_name";
    public static final String GAME_INFO_EVENT = "game_info";
    public static final String FIRST_VIDEO_LOAD = "first_video_load";
    public static final String FIRST_VIDEO_PLAY = "first_video_play";
}
