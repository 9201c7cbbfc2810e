package com.ixralix.yizhipin.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a TimerTask now and then every period ms on a background timer thread (MainActivity's
 * online ping). The task posts to a Handler itself when it needs the main thread.
 */
public class HomeTimeTask {

    private final long period;
    private final TimerTask task;
    private Timer timer;

    public HomeTimeTask(long period, TimerTask task) {
        this.period = period;
        this.task = task;
    }

    public void start() {
        if (timer != null) {
            return;
        }
        // a daemon thread, so the timer never keeps the process alive by itself
        timer = new Timer("HomeTimeTask", true);
        timer.schedule(task, 0, period);
    }

    /** Cancels the task and ends the timer thread. */
    public void stop() {
        task.cancel();
        if (timer != null) {
            timer.cancel();
        }
    }
}
