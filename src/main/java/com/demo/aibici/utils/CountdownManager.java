/*
 * Runs a single app-wide countdown on Android's CountDownTimer and forwards each tick and the
 * finish to one listener. The manager is a lazily created singleton. Its inner TickTimer reads the
 * manager's current listener at every callback, so changing the listener redirects a timer that is
 * already running. Callers use the static startCountdown, which starts a new run only when the
 * current timer is marked finished. They use cancelAndGetRemaining to detach the listener, stop
 * the run and get the last ticked remaining time.
 */
package com.demo.aibici.utils;

import android.os.CountDownTimer;

import com.demo.aibici.activity.WelcomeActivity;

public class CountdownManager {

    /**
     * Created by the first getInstance call; later calls ignore their duration and interval
     * arguments, so getDefault returns whichever instance was made first.
     */
    private static CountdownManager instance;

    private CountdownListener listener;

    //默认时间60秒
    private static final long DEFAULT_DURATION = 60000;

    //间隔时间1毫秒
    private static final long TICK_INTERVAL = 1;

    private TickTimer timer;

    private CountdownManager(long defaultDuration, long tickInterval) {
        timer = new TickTimer(defaultDuration, tickInterval);
    }

    /**
     * @param duration 剩余时间 毫秒
     * @param interval 间隔时间 毫秒
     */
    public static CountdownManager getInstance(long duration, long interval) {
        if (instance == null) {
            instance = new CountdownManager(duration, interval);
        }
        return instance;
    }

    public TickTimer getTimer() {
        return timer;
    }

    public void setTimer(TickTimer timer) {
        this.timer = timer;
    }

    public static CountdownManager getDefault() {
        return getInstance(DEFAULT_DURATION, TICK_INTERVAL);
    }

    /**
     * 重置时间间隔
     *
     * @param duration 重置剩余的毫秒数
     */
    public TickTimer resetTimer(long duration) {
        setTimer(new TickTimer(duration, TICK_INTERVAL));
        return getTimer();
    }

    /**
     * 使用默认时间重置倒计时
     */
    public TickTimer resetDefaultTimer() {
        setTimer(new TickTimer(DEFAULT_DURATION, TICK_INTERVAL));
        return getTimer();
    }

    public void attachActivity(WelcomeActivity listener) {
        setListener(listener);
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * 开始倒计时
     *
     * @param millis 单位毫秒
     */
    public static void startCountdown(long millis, WelcomeActivity activity) {
        CountdownManager manager = CountdownManager.getDefault();
        if (manager.getTimer().isFinished()) {
            // millis is a long, so this branch takes any value of 1 or more; zero uses the
            // 60-second default, and a negative value restarts the existing timer with the
            // duration it was built with.
            if (millis > 0.005f) {
                manager.resetTimer(millis).startTimer();
            } else if (millis == 0) {
                manager.resetDefaultTimer().startTimer();
            } else {
                manager.getTimer().startTimer();
            }
            // The listener is set after starting, and every tick and the finish call it directly,
            // so it must be non-null by the time a callback fires.
            manager.attachActivity(activity);
        }
    }

    /**
     * 取消并获取剩余时间
     */
    public static long cancelAndGetRemaining() {
        CountdownManager manager = CountdownManager.getDefault();
        // The listener is cleared before the timer is cancelled; the returned value is the last
        // tick's remaining time, or 0 if no tick has happened yet.
        manager.attachActivity(null);
        return manager.getTimer().cancelAndGetRemaining();
    }

    public class TickTimer extends CountDownTimer {

        /**
         * Starts true so the first startCountdown can run. It becomes false when startTimer
         * starts the countdown.
         */
        private boolean finished = true;

        public boolean isFinished() {
            return finished;
        }

        public void setFinished(boolean finished) {
            if (this.finished != finished) {
                this.finished = finished;
            }
        }

        /**
         * Updated on every tick and left unchanged by onFinish, so after a full run it holds the
         * last ticked value rather than zero.
         */
        private long remainingMillis;

        public long getRemainingMillis() {
            return remainingMillis;
        }

        public void setRemainingMillis(long remainingMillis) {
            this.remainingMillis = remainingMillis;
        }

        /**
         * @param millisInFuture    倒计时的总时间 毫秒
         * @param countDownInterval 间隔数 毫秒
         */
        public TickTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setRemainingMillis(millisUntilFinished);
            setFinished(false);
            listener.onTick2(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            setFinished(true);
            listener.onFinish2();
        }

        public void startTimer() {
            // Keeps the same CountDownTimer from being started twice; after a cancel or finish the
            // flag is true again and start() runs from the full original duration.
            if (isFinished()) {
                start();
                setFinished(false);
            }
        }

        public long cancelAndGetRemaining() {
            // Cancels only after startTimer has marked the timer as running.
            if (!isFinished()) {
                setFinished(true);
                cancel();
            }
            return getRemainingMillis();
        }
    }

    /**
     * 倒计时监听
     */
    public interface CountdownListener {

        void onTick2(long millisUntilFinish);

        void onFinish2();
    }
}
