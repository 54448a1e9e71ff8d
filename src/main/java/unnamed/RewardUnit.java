/*
 * Supplies the fixed reward currency name through a static getter.
 */
package unnamed;

/**
 * 奖励货币的名称
 */
public class RewardUnit {
    private static final String NAME = "coins";

    public static String getName() {
        return NAME;
    }
}
