package unnamed;

import com.telmeno.core.adcore.core.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceResultCallback<T> implements ResultCallback<T> {
    private final ResultCallback<T> delegate;
    private final AtomicBoolean resultSent;

    public OnceResultCallback(ResultCallback<T> callback){
        this.delegate = callback;
        resultSent = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T t) {
        if (resultSent.compareAndSet(false, true) && delegate != null) {
            delegate.onResult(t);
        }
    }
}
