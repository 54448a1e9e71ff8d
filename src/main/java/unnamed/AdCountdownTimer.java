package unnamed;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public class AdCountdownTimer {
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);
    private CountDownTimer timer;

    private AdCountdownTimer(TimeoutListener listener) {
        this.timer = new CountDownTimer(TIMEOUT_MILLIS, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTimerTick((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    public static AdCountdownTimer start(TimeoutListener listener) {
        return new AdCountdownTimer(listener);
    }
}
