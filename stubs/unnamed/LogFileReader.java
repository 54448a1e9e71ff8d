package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the Alipay security SDK's log file reader (not in the served SDK): a file's text as UTF-8, or "" when unreadable.
 */
final class LogFileReader {
    private LogFileReader() {
    }

    static String readFile(String dir, String name) {
        try {
            return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
