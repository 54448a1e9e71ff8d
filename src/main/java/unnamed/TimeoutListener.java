/*
 * A single callback, handed the seconds left on each tick.
 */
package unnamed;

/**
 * 倒计时回调：AdCountdownTimer 每次计时都会调用。
 */
public interface TimeoutListener {
    void onTimerTick(int secondsLeft);
}
