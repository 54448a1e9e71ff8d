package unnamed;

public class AdConfigItem {
    public String name;
    public Integer priority;
    public Integer maxCount;
}
