package unnamed;

import com.xmile.hongbao.utils.XmLogger;

/** The game client's session: it starts when the client-ready callback has been handed to the game. */
public class ClientSessionManager {
    private static ClientSessionManager instance;
    private long sessionStartTime;

    public static ClientSessionManager getInstance() {
        if (instance == null) {
            instance = new ClientSessionManager();
        }
        return instance;
    }

    public void startSession() {
        // Each call restarts the session. The time is wall-clock milliseconds, so device clock
        // changes shift it.
        sessionStartTime = System.currentTimeMillis();
        XmLogger.info("ClientSessionManager::startSession->" + sessionStartTime);
    }
}
