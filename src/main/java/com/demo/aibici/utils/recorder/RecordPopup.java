/*
 * Shows a centred popup while a voice clip is recorded, driving a VoiceRecorder subclass created
 * in the constructor and updating the popup's views from it. The recorder's amplitude callback
 * swaps the microphone image by level. When the countdown is enabled, show() restarts a Handler
 * loop that prints the seconds left once a second and stops recording when they run out. Callers
 * configure the countdown before show(), then call startRecording() and later stopRecording() and
 * dismiss(); getRecordFile() then gives the file the recorder wrote. A separate static helper
 * measures the status bar height.
 */
package com.demo.aibici.utils.recorder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.R;

import java.io.File;
import java.lang.reflect.Field;

/**
 * 这个弹出窗可统一用于按住录音发送的布局
 */
public class RecordPopup {

    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private ImageView soundProgressView;
    private TextView countDownView;
    private TextView recordMsgView;

    private Activity activity;
    private View anchorView;
    /** 录音组件 */
    public VoiceRecorder recorder;

    /** 声音动画 */
    private int[] iconResIds = new int[9]; // 分 9 级音量

    /**
     * Seconds left. countDownRunnable decrements it, and every show() resets it from
     * countDownStart.
     */
    private int countDown = 30; // 30秒倒计时为默认时长
    /**
     * Kept apart from countDown so each show() can restart from it; setCountDown() writes both
     * fields.
     */
    private int countDownStart = 30;
    /** 启用计时 */
    private boolean countDownEnabled = false;
    private Handler handler = new Handler();
    /**
     * Displays the current value and then decrements it. A start of 30 therefore shows 30 down to
     * 0 over 31 ticks one second apart. After the 0 tick countDown is -1, and recording stops
     * about 30 seconds after show().
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            countDownView.setText(countDown + "秒");
            countDown--;
            if (countDown < 0) {
                handler.removeCallbacks(countDownRunnable);
                // Empties the countdown label and releases the recorder, which also ends amplitude
                // polling. The prompt and the lowest mic image set next therefore stay on screen
                // instead of being overwritten by a later level.
                stopRecording();
                recordMsgView.setText("松手保存录音");
                soundProgressView.setImageResource(iconResIds[0]);
            } else {
                handler.postDelayed(countDownRunnable, 1000);
            }
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            recorder.stopRecording();
            popupWindow.dismiss();
            resetView();
        }
    };

    private View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            recorder.stopRecording();
            popupWindow.dismiss();
            resetView();
        }
    };

    public RecordPopup(Context context, Activity activity, View anchorView) {
        // Runs before context and the views are assigned. This works because the recorder's
        // callback reads soundProgressView only once amplitude polling has started.
        initRecorder();

        this.context = context;

        this.activity = activity;
        this.anchorView = anchorView;
        // Inflated with a null parent, so layout params declared on the XML root are not applied;
        // the PopupWindow below wraps its content instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_server_record_dialog, null);

        // Nine images, one for each level from 0 to 8, indexed directly by the level passed to
        // onAmplitudeChanged.
        iconResIds[0] = R.drawable.icon_server_mic01;
        iconResIds[1] = R.drawable.icon_server_mic02;
        iconResIds[2] = R.drawable.icon_server_mic03;
        iconResIds[3] = R.drawable.icon_server_mic04;
        iconResIds[4] = R.drawable.icon_server_mic05;
        iconResIds[5] = R.drawable.icon_server_mic06;
        iconResIds[6] = R.drawable.icon_server_mic07;
        iconResIds[7] = R.drawable.icon_server_mic08;
        iconResIds[8] = R.drawable.icon_server_mic09;

        soundProgressView = (ImageView) contentView.findViewById(R.id.pop_server_record_iv_sound_progress);
        countDownView = (TextView) contentView.findViewById(R.id.pop_server_record_tv_count_down);
        recordMsgView = (TextView) contentView.findViewById(R.id.pop_server_record_tv_record_msg);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(dismissListener);
    }

    private void initRecorder() {
        recorder = new VoiceRecorder() {
            @Override
            public void onAmplitudeChanged(int amplitudeDivided, int amplitudeDB, int level) {
                // 级别超过 9 当 9 级处理
                level = level >= 9 ? 9 : level;
                soundProgressView.setImageResource(iconResIds[level]);
            }
        };
    }
    /**
     * 倒数计时
     */
    public boolean isCountDownEnabled() {
        return countDownEnabled;
    }

    public RecordPopup setCountDownEnabled(boolean countDownEnabled) {
        this.countDownEnabled = countDownEnabled;
        return this;
    }

    public void startRecording() {
        recorder.startRecording();
    }

    public void show() {
        // Measured with UNSPECIFIED so the content reports its natural size before the window
        // appears.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        // 得到anchor的坐标
        anchorView.getLocationInWindow(location);
        // Only the anchor's window is used here: Gravity.CENTER with zero offsets centres the
        // popup in that window, wherever the anchor itself sits.
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        if (countDownEnabled) {
            // Restarts from the configured start value, so a second show() does not continue from
            // where the last countdown stopped.
            countDown = countDownStart;
            handler.post(countDownRunnable);
        }
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        // Reports false when popupWindow is null; otherwise it defers to PopupWindow.isShowing().
        return popupWindow != null ? popupWindow.isShowing() : false;
    }

    /**
     * 停止录音
     */
    public void stopRecording() {
        // Cancels pending countdown ticks first, so no later tick can call stopRecording() again
        // on a recorder already released.
        resetView();
        recorder.stopRecording();
    }

    private void resetView() {
        handler.removeCallbacks(countDownRunnable);
        countDownView.setText("");
    }

    public int getCountDown() {
        return countDown;
    }

    public RecordPopup setCountDown(int countDown) {
        this.countDown = countDown;
        // Both fields are set so that the next show() restarts from this value, not from the
        // previous start.
        this.countDownStart = countDown;
        return this;
    }

    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
        }
    };

    public File getRecordFile() {
        return recorder.getRecordFile();
    }


    /**
     * Takes the top of the window's visible frame, which equals the status bar height when the
     * window lies below the bar. If that top is 0, it reads the platform's internal
     * status_bar_height dimension id by reflection and converts it to pixels. Any reflection
     * failure is printed and leaves the result at 0.
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        if (statusBarHeight == 0) {
            Class<?> c = null;
            Object obj = null;
            Field field = null;
            int x = 0;
            int sbar = 0;
            try {
                c = Class.forName("com.android.internal.R$dimen");
                obj = c.newInstance();
                field = c.getField("status_bar_height");
                // The field holds a resource id; toString and parseInt turn the boxed value into
                // the int that getDimensionPixelSize expects.
                x = Integer.parseInt(field.get(obj).toString());
                sbar = activity.getResources().getDimensionPixelSize(x);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            statusBarHeight = sbar;
        }
        return statusBarHeight;
    }

}
