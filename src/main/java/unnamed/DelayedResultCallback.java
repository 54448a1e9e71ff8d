package unnamed;

import com.telmeno.core.adcore.core.ResultCallback;
import com.telmeno.core.base.utils.thread.ThreadUtils;

/**
 * 在UI线程延时回调结果，提前回调时取消延时任务
 *  延时回调后执行 completionCallback
 */
public class DelayedResultCallback<T> implements ResultCallback<T> {

    private final Runnable delayedTask;
    private final ResultCallback<T> callback;

    private Runnable completionCallback;

    public DelayedResultCallback(ResultCallback<T> callback, int delayMs, T result) {
        this.callback = callback;
        this.delayedTask = () -> dispatchResult(result);
        ThreadUtils.runInUIThreadDelayed(this.delayedTask, delayMs);
    }

    private void dispatchResult(T result) {
        onResult(result);
        if (completionCallback != null) {
            completionCallback.run();
        }
    }

    public void setCompletionCallback(Runnable callback) {
        completionCallback = callback;
    }

    @Override
    public void onResult(T t) {
        ThreadUtils.removeFromUiThread(delayedTask);
        if (callback != null) {
            callback.onResult(t);
        }
    }
}
