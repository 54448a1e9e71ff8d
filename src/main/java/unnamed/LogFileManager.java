package unnamed;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogFileManager {
    private LogUploader callback = null;
    private File logDir = null;

    public LogFileManager(String logDirPath, LogUploader callback) {
        this.logDir = new File(logDirPath);
        this.callback = callback;
    }

    private static String buildErrorJson(String logText) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "id");
            json.put("error", logText);
            return json.toString();
        } catch (Exception unused) {
            return "";
        }
    }

    public final void trimInBackground() {
        new Thread(new LogCleanTask(this)).start();
    }

    /* Uploads the newest finished log, then deletes older logs; today's log is kept, and the uploaded one too if the upload failed. */
    final synchronized void deleteOldLogs() throws JSONException {
        if (this.logDir != null && this.logDir.exists()) {
            if (this.logDir.isDirectory()) {
                if (this.logDir.list().length != 0) {
                    ArrayList logNames = new ArrayList();
                    for (String name : this.logDir.list()) {
                        logNames.add(name);
                    }
                    Collections.sort(logNames);
                    String uploadName = (String) logNames.get(logNames.size() - 1);
                    int size = logNames.size();
                    if (uploadName.equals(new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()) + ".log")) {
                        if (logNames.size() < 2) {
                            return;
                        }
                        uploadName = (String) logNames.get(logNames.size() - 2);
                        size--;
                    }
                    if (!this.callback.upload(buildErrorJson(LogFileReader.readFile(this.logDir.getAbsolutePath(), uploadName)))) {
                        size--;
                    }
                    for (int i = 0; i < size; i++) {
                        new File(this.logDir, (String) logNames.get(i)).delete();
                    }
                }
            }
        }
    }
}
