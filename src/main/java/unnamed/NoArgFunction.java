package unnamed;

import kotlin.Function;

public interface NoArgFunction<R> extends Function<R> {

    R invoke();
}
