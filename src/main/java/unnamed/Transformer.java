package unnamed;

public interface Transformer<P1, R> extends kotlin.Function<R> {
    R invoke(P1 t);
}
