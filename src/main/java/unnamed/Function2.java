/*
 * A function of two arguments returning R, under kotlin.Function.
 */
package unnamed;

public interface Function2<P1, P2, R> extends kotlin.Function<R> {
    R invoke(P1 param1, P2 param2);
}
