package unnamed;

import kotlin.Function;

/**
 * A function of no arguments. As a kotlin.Function it can be passed wherever that type is
 * expected.
 */
public interface Function0<R> extends Function<R> {

    R invoke();
}
