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

    public LogFileManager(String str, LogUploader callback) {
        this.logDir = new File(str);
        this.callback = callback;
    }

    private static String buildErrorJson(String str) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", "id");
            jSONObject.put("error", str);
            return jSONObject.toString();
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
                    ArrayList arrayList = new ArrayList();
                    for (String str : this.logDir.list()) {
                        arrayList.add(str);
                    }
                    Collections.sort(arrayList);
                    String str2 = (String) arrayList.get(arrayList.size() - 1);
                    int size = arrayList.size();
                    if (str2.equals(new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()) + ".log")) {
                        if (arrayList.size() < 2) {
                            return;
                        }
                        str2 = (String) arrayList.get(arrayList.size() - 2);
                        size--;
                    }
                    if (!this.callback.upload(buildErrorJson(LogFileReader.readFile(this.logDir.getAbsolutePath(), str2)))) {
                        size--;
                    }
                    for (int i2 = 0; i2 < size; i2++) {
                        new File(this.logDir, (String) arrayList.get(i2)).delete();
                    }
                }
            }
        }
    }
}
