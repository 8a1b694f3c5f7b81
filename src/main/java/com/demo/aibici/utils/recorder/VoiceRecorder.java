/*
 * Wraps MediaRecorder to capture voice into a file on external storage and reports loudness to a
 * subclass through onAmplitudeChanged. startRecording() builds a timestamped path, prepares and
 * starts the recorder, then posts a loop. Every 200 ms that loop turns the peak amplitude into
 * decibels and a level. stopRecording() stops and releases the recorder, ends the loop and returns
 * the file. The static Handler is shared by all instances, but each removes only its own runnable.
 */
package com.demo.aibici.utils.recorder;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateFormat;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

/**
 * 扩展组件:只要继承,和抽象实现其中的抽象方法,就可复用
 */
public abstract class VoiceRecorder {

    /** 录音组件 */
    private MediaRecorder recorder;
    /** 录音存放文件 */
    private File recordFile;

    /**
     * Created when the class loads, so it binds to the looper of the thread that first uses
     * VoiceRecorder.
     */
    private static final Handler handler = new Handler();
    /**
     * 声音分贝
     */
    private Runnable amplitudeRunnable = new Runnable() {
        private int amplitudeDivisor = 600; // 振幅值除数
        private int levelDivisor = 5; // 级数除数
        private int intervalMs = 200;

        @Override
        public void run() {
            // Worked example: a peak of 6000 gives 10, 20·log10(10) = 20 dB, and level 20/5 = 4.
            // The maximum peak of 32767 gives 54, 34 dB and level 6. Peaks under 600 divide to 0,
            // log10(0) is negative infinity, and the int cast gives Integer.MIN_VALUE; the clamp
            // below then turns the level into 0.
            int amplitudeDivided = recorder.getMaxAmplitude() / amplitudeDivisor; // 振幅值除600
            int amplitudeDB = (int) (20.0 * Math.log10(Math.abs(amplitudeDivided)));
            int level = amplitudeDB / levelDivisor;
            level = level < 0 ? 0 : level;
            onAmplitudeChanged(amplitudeDivided, amplitudeDB, level);
            handler.postDelayed(amplitudeRunnable, intervalMs);
        }
    };

    /**
     * 开始录音
     */
    public void startRecording() {
        // Does nothing when external storage is not mounted, and recordFile then keeps its
        // previous value.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Aibici_Recode" + "/";// 暂存文件目录
            recordFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Aibici_Recode" + "/");
            if (!recordFile.exists()) {
                // mkdir creates only this single directory level.
                recordFile.mkdir();
            }
            recordFile =
                    new File(dirPath, "tell_record_" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".aac");
            if (recorder == null) {
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
                recorder.setOutputFile(recordFile.getAbsolutePath());

                // If prepare or start fails, the recorder is released and nulled and polling never
                // starts; recordFile still names the new path.
                try {
                    recorder.prepare();
                    recorder.start();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    recorder.release();
                    recorder = null;
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    recorder.release();
                    recorder = null;
                    return;
                }
            }
            handler.post(amplitudeRunnable);
        }
    }

    /**
     * 停止录音
     */
    public File stopRecording() {
        if (recorder != null) {
            try {
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.setPreviewDisplay(null);

                // MediaRecorder.stop throws a RuntimeException when no valid data was captured, as
                // with a very short clip. It is caught so that the release and the polling cleanup
                // below still run.
                recorder.stop(); // 防止录音过短出错后的处理，将recorder置空
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            recorder.release();
            recorder = null;

            if (handler != null && amplitudeRunnable != null) {
                handler.removeCallbacks(amplitudeRunnable);
            }
        }

        // Returned even when no recorder was active. In that case it is the last path set, or null
        // if no recording has started yet.
        return recordFile;
    }

    /**
     * 全路径
     */
    public File getRecordFile() {
        return recordFile;
    }

    public void setRecordFile(File recordFile) {
        this.recordFile = recordFile;
    }

    public MediaRecorder getRecorder() {
        return recorder;
    }

    public void setRecorder(MediaRecorder recorder) {
        this.recorder = recorder;
    }

    /**
     * 振幅发生改变动态展示效果
     * @param amplitudeDivided 振幅除以除数的商
     * @param amplitudeDB 声音分贝
     * @param level 级数
     */
    public abstract void onAmplitudeChanged(int amplitudeDivided, int amplitudeDB, int level);
}
