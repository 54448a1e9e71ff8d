package unnamed;

public interface TypeResolver {
    /** 查找给定类对应的信息。 */
    SubscriberInfo resolve(Class<?> key);
}
