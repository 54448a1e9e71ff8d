package unnamed;

/**
 * Stand-in for the Alipay security SDK's log upload callback (not in the served SDK): sends one log record, true when it went.
 */
public interface LogUploader {
    boolean upload(String content);
}
