package unnamed;

public class DelayedRunnable implements Runnable {
    private Runnable task;
    public long timeoutMillis;

    public DelayedRunnable(Runnable task, long timeoutMillis){
        this.task = task;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        try {
            if (task != null) {
                task.run();
                task = null; // 及时置空
            }
        } catch (Throwable e) {
            if(!(e instanceof NoClassDefFoundError)) {
                e.printStackTrace();
            }
        }
    }
}
