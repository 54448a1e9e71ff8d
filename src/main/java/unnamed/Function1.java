/*
 * A function of one argument returning R, under kotlin.Function.
 */
package unnamed;

public interface Function1<P1, R> extends kotlin.Function<R> {
    R invoke(P1 t);
}
