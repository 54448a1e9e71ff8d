package com.xmile.hongbao.def;

/** The build's settings for the game's native side. */
public class AppConfigDef {
    /**
     * Separate from the manifest's debuggable flag, which AdConfig follows.
     */
    public static boolean debug = false;
    /** The game's id: the app's setting (string resource game_id), set at the app's start; empty when none is set. */
    public static String gameId = "";
    public static String gameName = "";
    public static String hotUpdateUrl = "";
    public static String gameServerUrl = "";
    /** The version file of the update check, on the game's server; the server's base URL is the setting
     *  hongbao.serverBaseUrl (a system property), and without it there is no update check. */
    public static String forceConfigUrl = versionFileUrl();
    /** A channel code that replaces the install's own (empty: none). */
    public static String channeldebug = "";
    /** 1: treat the install as a non-nature channel, 2: as a nature channel, else as it is. */
    public static int naturedebug = 0;

    /**
     * Runs once when the class loads. Setting the property later does not change forceConfigUrl.
     */
    private static String versionFileUrl() {
        String base = System.getProperty("hongbao.serverBaseUrl");
        // Plain concatenation, so the base must end with a slash. Base "x/" gives
        // "x/game/version.json". Without the slash, the path runs into the base's last segment.
        return base == null || base.isEmpty() ? "" : base + "game/version.json";
    }
}
