/*
 * Counts a number of seconds down to zero and writes the remaining time into a TextView once per
 * second. The constructor splits the duration into days, hours, minutes and seconds through
 * setDuration. start schedules a Timer task that, while running is true, posts a message to the
 * Handler, whose handleMessage calls tick on the UI thread and shows the result. tick removes one
 * second by borrowing from larger units and clears running when the last second is gone, so the
 * next timer run cancels its task.
 */
package com.demo.aibici.utils.countdown;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 实现倒计时效果
 * 入口：start()
 */
public class CountdownTextView {

    //需要显示倒计时的view
    private TextView textView;

    //倒计时的时间
    private long days = 0;
    private long hours = 0;
    private long minutes = 0;
    private long seconds = 0;
    //当前时间是否包含，天、时、分
    private boolean hasDays = false;
    /**
     * Like hasDays, these flags tell tick whether a larger unit remains to borrow from; tick
     * clears each one when its unit reaches zero.
     */
    private boolean hasHours = false;
    private boolean hasMinutes = false;
    //是否开始
    private boolean running = false;


    public CountdownTextView(long duration, TextView view) {
        this.textView = view;
        setDuration(duration);
    }

    public void start() {
        // The first run is immediate (delay 0), so the display drops by one second as soon as
        // start is called; every start call creates its own Timer.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (running) {
                    handler.sendEmptyMessage(0);
                } else {
                    this.cancel();
                }
            }
        }, 0, 1000);
    }


    /**
     * Example: 90061 seconds gives minutes 1501 and seconds 1, then hours 25 and minutes 1, then
     * days 1 and hours 1. Days split off only when hours exceed 24, so 86400 seconds stays as 24
     * hours with hasDays false. A duration of zero or less leaves running false, so the timer task
     * cancels on its first run and the text is never set.
     */
    private void setDuration(long temp) {
        reset();
        if (temp > 0) {
            //开启倒计时
            running = true;

            seconds = temp;
            if (seconds >= 60) {
                hasMinutes = true;
                minutes = seconds / 60;
                //将秒除去60整除的部分
                seconds = seconds % 60;
                if (minutes >= 60) {
                    hasHours = true;
                    hours = minutes / 60;
                    //将分钟去除60整除的部分
                    minutes = minutes % 60;
                    if (hours > 24) {
                        hasDays = true;
                        days = hours / 24;
                        //将小时去除24整除的部分
                        hours = hours % 24;
                    }
                }
            }
        }
    }

    private void reset() {
        days = 0;
        hours = 0;
        minutes = 0;
        seconds = 0;
        hasDays = false;
        hasHours = false;
        hasMinutes = false;
        running = false;
    }

    public String tick() {
        if (running) {
            if (seconds > 0) {
                seconds -= 1;
                // With no minutes left to borrow, reaching zero ends the countdown; for example, a
                // duration of 2 shows 0:0:1, then 0:0:0, and then stops.
                if (seconds == 0 && !hasMinutes) {
                    running = false;
                }
            } else {
                //已经没有秒了
                if (hasMinutes) {
                    if (minutes > 0) {
                        minutes -= 1;
                        seconds = 59;
                        // Example: a duration of 60 starts as 1 minute and 0 seconds. The first
                        // tick borrows to 0:0:59 and clears hasMinutes, so the seconds then run
                        // down and stop at zero after 60 ticks in total.
                        if (minutes == 0 && !hasHours) {
                            hasMinutes = false;
                        }
                    } else {
                        //已经没有分钟
                        if (hasHours) {
                            if (hours > 0) {
                                hours -= 1;
                                minutes = 59;
                                seconds = 59;
                                if (hours == 0 && !hasDays) {
                                    hasHours = false;
                                }
                            } else if (hasDays) {
                                days -= 1;
                                hours = 23;
                                minutes = 59;
                                seconds = 59;
                                if (days == 0) {
                                    hasDays = false;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Days fold into hours and no zero padding is added, so 1 day, 1 hour, 1 minute and 1
        // second shows as 25:1:1.
        return (days * 24 + hours) + ":" + minutes + ":" + seconds;
    }

    //Handler 内的逻辑时 主线程执行的
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //设置UI
            textView.setText(tick());
        }
    };

}
