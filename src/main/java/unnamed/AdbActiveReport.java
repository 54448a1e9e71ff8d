package unnamed;

public class AdbActiveReport {
    public String name;
    /**
     * Boxed, so either value may be null when absent.
     */
    public Integer priority;
    public Integer maxCount;
}
