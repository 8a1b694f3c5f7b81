/*
 * Lets the user compose a command from typed text plus a list of short voice recordings, then
 * uploads both in one multipart request. Recording works by press-and-hold on the record button.
 * The gesture detector's onShowPress starts a RecordPopup after about 200 ms, and the touch
 * listener's ACTION_UP stops it and appends a TellRecordModel to the adapter. The adapter's
 * records list is the shared state: row delete, undo, discard and a successful send each remove
 * entries, delete their files and stop the shared AudioPlayer. Replies whose state is not 1 are
 * routed through the HttpUtils handler built in setupToolbar, which shows toasts or forces a
 * re-login.
 */
package com.demo.aibici.activity.server;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.TellRecordSendAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.base.network.MultipartRequest;
import com.demo.aibici.model.TellRecordModel;
import com.demo.aibici.myview.mybutton.IrregularButton;
import com.demo.aibici.myview.mybutton.PixelTouchChecker;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.myview.mypop.ConfirmPopup;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.audio.AudioPlayer;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.recorder.RecordPopup;
import com.demo.aibici.utils.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 编写吩咐
 */
public class MyTellNewActivity extends MyBaseActivity {
    private final String logTag = "Service_CustomerCommands";
    private NoScrollListView recordListView;// 录音列表
    private IrregularButton cancelButton;// 撤销最后一条录音
    private IrregularButton sendButton;// 发送吩咐
    private IrregularButton recordButton;// 录音按钮
    private EditText inputEditText;
    private TellRecordSendAdapter adapter;
    private GestureDetector gestureDetector;
    private HttpUtils request = null;
    private String url = "";
    private String content;
    private WaitingDialog loadingPopup = null;
    private AudioPlayer audioPlayer;// 音频播放
    private RecordPopup recorder;// 录音对象
    /**
     * Decides whether a delayed start may still begin recording. onDown clears it, ACTION_UP sets
     * it, and the 200 ms task records only while it is still false.
     */
    private boolean isRecording = false;// 是否正在录音标记

    /**
     * Mirrors the discard popup's visibility through its onShown and onDismissed callbacks, so
     * showDiscardDialog never stacks a second popup.
     */
    private boolean isConfirmShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytell_new);
        // Order matters: loadData creates the adapter and player, and setupToolbar creates the
        // response handler, before the view setup and listeners that read them run.
        loadData();
        setupToolbar();
        initView();
        initListener();
        initData();
        refreshUi();
    }

    /**
     * 初始化头部标题及页面控件
     */
    @Override
    protected void initView() {

        this.setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {// 我的吩咐列表
                // Nothing composed yet (no recordings and empty text) opens the list directly;
                // otherwise the user must confirm first, and action 1 means the list is opened
                // after clearing.
                if (adapter.getCount() <= 0 && TextUtils.isEmpty(inputEditText.getText().toString())) {// 还未开始编写
                    Intent intent = new Intent(appContext, MyTellListActivity.class);
                    startActivity(intent);
                } else {
                    showDiscardDialog(1, "亲,您确定要放弃已编辑的吩咐内容?");
                }
            }

            @Override
            public void onLeftClick() {// 退出
                if (adapter != null) {
                    // Leaves at once when nothing is composed; otherwise action 0 asks before
                    // finishing.
                    if (adapter.getCount() <= 0 && TextUtils.isEmpty(inputEditText.getText().toString())) {// 还未开始编写
                        MyTellNewActivity.this.finish();
                    } else {
                        showDiscardDialog(0, "亲,您确定要放弃已编辑的吩咐内容?");
                    }
                }
            }

            @Override
            public void onOtherClick() {

            }
        });
        inputEditText = (EditText) findViewById(R.id.mytell_edt_input);
        recordButton = (IrregularButton) findViewById(R.id.mytell_btn_soundrecording);
        cancelButton = (IrregularButton) findViewById(R.id.mytell_btn_tell_cancel);
        sendButton = (IrregularButton) findViewById(R.id.mytell_btn_tell_send);
        recordListView = (NoScrollListView) findViewById(R.id.mytell_nlv_record_list);
        // One waiting dialog is created and reused by submitTell and by every response handler,
        // which dismiss it.
        if (loadingPopup == null) {
            loadingPopup = WaitingDialog.create(activity, false, null);
        }
    }

    /**
     * Asks the user to confirm discarding the draft. On confirm, action 1 opens the command list
     * and keeps this screen; any other value finishes the activity.
     */
    protected void showDiscardDialog(final int action, final String msg) {

        // A repeated back press or title click while the popup is up returns here, so popups never
        // pile up.
        if (isConfirmShowing) return;
        new ConfirmPopup(appContext, activity, titleBar.titleLayout) {
            @Override
            protected void onShown(boolean isShowing) {
                isConfirmShowing = isShowing;
            }

            @Override
            protected void onDismissed(boolean isShowing) {
                isConfirmShowing = isShowing;
            }

            @Override
            public void onConfirm() {// 确认
                // 清空录音文件列表
                inputEditText.setText("");
                File tempFile = null;
                // Each recording file is deleted from disk before the list is cleared, so
                // discarded audio does not remain in storage.
                for (int i = 0; i < adapter.records.size(); i++) {
                    tempFile = adapter.records.get(i).file;
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                }
                adapter.records.clear();
                adapter.notifyDataSetChanged();
                // The player is stopped in case it is still playing one of the files just deleted.
                audioPlayer.stop();
                if (action == 1) {// 我的吩咐列表
                    Intent intent = new Intent(context, MyTellListActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }

            }

            @Override
            public void onCancel() {// 取消

            }
        }.show(R.drawable.icon_hk_pic7, "温馨提示！",
                "您还没有提交服务,\n是否放弃！",
                "是", "否");

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        recordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row plays that row's recording through the shared player.
                File file = adapter.records.get(position).file;
                audioPlayer.play(file.getAbsolutePath());// 播放语音
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Undo removes only the newest recording. With an empty list index is -1, so
                // nothing happens.
                int index = adapter.records.size() - 1;
                if (index >= 0) {
                    File file = adapter.records.get(index).file;
                    adapter.records.remove(index);
                    adapter.notifyDataSetChanged();
                    // Stopping playback before deleting the file covers the case where this
                    // recording is the one playing.
                    audioPlayer.stop();
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every "&#" is split with a space before sending. For example, "a&#39;b" is sent
                // as "a& #39;b".
                content = inputEditText.getText().toString().trim().replaceAll("&#", "& #");
                // Sending needs non-empty trimmed text or at least one recording; otherwise the
                // click does nothing and no request is made.
                if (!TextUtils.isEmpty(content) || adapter.records.size() > 0) {
                    List<File> files = null;
                    StringBuilder soundTicks = null;
                    // With no recordings, files stays null and soundTickList is sent as an empty
                    // string.
                    if (adapter.records != null && adapter.records.size() > 0) {
                        files = new ArrayList<>();
                        for (int i = 0; i < adapter.records.size(); i++) {
                            files.add(adapter.records.get(i).file);
                        }
                        // Durations are joined in the same order as files, so the server can pair
                        // them. For example, recordings of 3 and 12 seconds give "3,12" next to a
                        // two-file list in that order.
                        soundTicks = new StringBuilder();
                        for (int i = 0; i < adapter.records.size(); i++) {
                            soundTicks.append(adapter.records.get(i).recordTime);
                            if (i < adapter.records.size() - 1) {
                                soundTicks.append(",");
                            }
                        }
                        audioPlayer.stop();
                    }
                    submitTell(content, files, soundTicks == null ? "" : soundTicks.toString());
                }

            }
        });

        recordButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        // Turns raw touches on the record button into recording gestures. onDown resets state,
        // onShowPress starts a delayed recording, and a quick tap only shows a hint.
        gestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {

            @Override
            public void onShowPress(MotionEvent e) {
                recordListView.setEnabled(false);// 设置录音列表不可点
                // pressTime is taken when the press is first shown; the background loop returns
                // once more than 200 ms have passed, then onPostExecute runs on the main thread.
                final long pressTime = System.currentTimeMillis();
                new AsyncTask<Object, Object, Object>() {

                    @Override
                    protected Object doInBackground(Object... params) {
                        boolean doWork = true;
                        while (doWork) {
                            if (System.currentTimeMillis() - pressTime > 200) {// 等待200毫秒后再开始录音
                                doWork = false;
                            }
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Object result) {
                        // Recording starts only if the finger is still down. If the finger lifts
                        // 150 ms after the press, ACTION_UP has already set isRecording to true,
                        // so the hint toast appears instead of a recording. The countdown starts
                        // at 59.
                        if (!isRecording) {
                            recorder = new RecordPopup(appContext, activity, recordButton)
                                    .setCountDownEnabled(true).setCountDown(59);
                            recorder.startRecording();
                            recorder.show();
                            isRecording = true;
                        } else {
                            ToastUtil.show("亲,请长按录音按钮进行录音!");
                        }
                    }
                }.execute();
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                ToastUtil.show("亲,请长按录音按钮进行录音!");
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Focus is taken from the text field while the button is pressed; ACTION_UP gives
                // it back and re-enables the list.
                inputEditText.setFocusable(false);
                inputEditText.setFocusableInTouchMode(false);
                isRecording = false;
                return false;
            }
        });

        recordButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        inputEditText.setFocusable(true);
                        inputEditText.setFocusableInTouchMode(true);
                        inputEditText.requestFocus();
                        recordListView.setEnabled(true);// 设置录音列表可点
                        // Setting the flag here suppresses any delayed start that has not fired
                        // yet.
                        isRecording = true;
                        if (recorder != null) {
                            recorder.dismiss();
                            recorder.stopRecording();
                            // Duration is derived from the countdown. If getCountDown returns 52,
                            // the recording counts as 59 - 52 = 7 seconds. A result of 0 or less
                            // is rejected as too short, and its file is deleted.
                            int recordTime = 59 - recorder.getCountDown();
                            File recordFile = recorder.getRecordFile();
                            if (recordTime > 0) {
                                TellRecordModel model = new TellRecordModel();
                                model.file = recordFile;
                                model.recordTime = recordTime + "";
                                adapter.records.add(model);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.show("亲,语音吩咐时间太短啦...");
                                if (recordFile != null && recordFile.exists()) {
                                    recordFile.delete();
                                }
                            }
                        }
                        // Clearing the recorder means a later ACTION_UP or ACTION_CANCEL with no
                        // new recording skips the stop-and-save block.
                        recorder = null;
                        break;
                    // A cancelled gesture throws the recording away entirely: it is never added to
                    // the list, and its file is deleted.
                    case MotionEvent.ACTION_CANCEL:
                        recordListView.setEnabled(true);// 设置录音列表可点
                        if (recorder != null) {
                            recorder.dismiss();
                            recorder.stopRecording();
                            File recordFile = recorder.getRecordFile();
                            if (recordFile != null && recordFile.exists()) {
                                recordFile.delete();
                            }
                        }
                        recorder = null;
                        break;
                }
                // Each event is also passed to the gesture detector, so onDown, onShowPress and
                // onSingleTapUp fire alongside the handling above.
                return gestureDetector.onTouchEvent(event);// 一个Event多个手势
            }
        });

    }

    @Override
    protected void initListener() {
        // Sets up the title bar and binds the adapter, which must already exist from loadData or
        // the list would get null.
        titleBar.titleText.setText("吩咐");
        titleBar.rightButton.setVisibility(View.VISIBLE);
        titleBar.rightButton.setBackgroundResource(R.drawable.bg_c100_c_hollow_6);
        titleBar.rightButton.setText(R.string.serverdetail_str_mytell);
        recordListView.setAdapter(adapter);

        // Each irregular button gets a touch checker built from its own icon bitmap.
        PixelTouchChecker check_cancel = new PixelTouchChecker();
        check_cancel.setBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_tell_cancel));
        cancelButton.setTouchChecker(check_cancel);
        PixelTouchChecker check_send = new PixelTouchChecker();
        check_send.setBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_tell_send));
        sendButton.setTouchChecker(check_send);
    }

    @Override
    protected void loadData() {
        audioPlayer = AudioPlayer.getInstance();
        // Deleting a single row removes its model, refreshes the list, stops playback and deletes
        // the file, like undo does for the last row.
        adapter = new TellRecordSendAdapter(appContext) {
            @Override
            public void onDelete(int position) {
                File file = adapter.records.get(position).file;
                adapter.records.remove(position);
                adapter.notifyDataSetChanged();
                audioPlayer.stop();
                if (file.exists()) {
                    file.delete();
                }
            }
        };

    }

    @Override
    protected void setupToolbar() {

        // Used here only as a shared reply handler: submitTell's upload calls its onSuccess for
        // every reply whose state is not 1.
        request = new HttpUtils(activity) {
            @Override
            public void onSuccess(String Tag, Object jsonObject) {
                LogUtils.debug(deviceId, Tag + "_" + jsonObject.toString());
                // The dialog is dismissed only while the activity is alive and the dialog is
                // showing.
                if (!activity.isFinishing() && loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                }
                JSONObject jsonObj = (JSONObject) jsonObject;
                try {
                    if (jsonObj.has("state")) {
                        int state = jsonObj.getInt("state");
                        // State 1 does nothing here. State 1000 clears the stored login and opens
                        // the login screen with request code 3944. State 400 reports special
                        // characters. Any other state shows the server's message if there is one.
                        // JSON read errors are printed and swallowed.
                        switch (state) {
                            case 1://成功
                                break;
                            case 1000:
                                ToastUtil.show(R.string.str_validate_fail);
                                MyAppLication.getInstance().setLoggedIn(false);
                                MyAppLication.getInstance().setSessionKey("");
                                MyAppLication.getInstance().setAccountName("");
                                Intent it = new Intent(activity, UserLoginActivity.class);
                                it.putExtra("isToMain", false);
                                startActivityForResult(it, 3944);
                                break;
                            case 400://包含特殊字符
                                ToastUtil.show("亲,您的吩咐内容包含特殊字符哦!");
                                break;
                            default:
                                if (jsonObj.has("message"))
                                    ToastUtil.show(jsonObj.getString("message"));
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String Tag, VolleyError error) {
                if (!activity.isFinishing() && loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                }
                String errorMessage = NetErrorMessages.getErrorMessage(error, appContext);
                ToastUtil.show(errorMessage);
            }
        };

    }

    @Override
    protected void refreshUi() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back with a draft present shows the discard popup and consumes the key, because
                // result stays true. With no draft, or with a null adapter, default back handling
                // runs.
                if (adapter != null && (adapter.getCount() > 0 || !TextUtils.isEmpty(inputEditText.getText().toString()))) {
                    showDiscardDialog(0, "亲,您确定要放弃已编辑的吩咐内容?");
                } else {
                    result = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
        }
        return result;

    }

    /**
     * 提交吩咐
     */
    protected void submitTell(String content, final List<File> files, String soundTickList) {
        // Shows the waiting dialog, builds the form fields and queues a multipart upload in which
        // each file goes under the part name "sound".
        if (!loadingPopup.isShowing()) {
            loadingPopup.show();
        }
        url = ApiConfig.apiHost + ApiConfig.serviceCustomerCommandsPath;
        Map<String, String> params = new HashMap<String, String>();
        // uid carries the stored session key and key carries the account name, both read from the
        // application singleton at send time.
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("methodSet", "POST");
        params.put("description", content);
        params.put("soundTickList", soundTickList);
        MultipartRequest request = new MultipartRequest(url, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.debug(deviceId, logTag + error.toString());
                if (!activity.isFinishing()) {
                    loadingPopup.dismiss();
                }
                LogUtils.debug(deviceId, "上传失败 ： " + error.getMessage());
                ToastUtil.show("吩咐管家失败！");
            }
        }, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {
                LogUtils.debug(deviceId, logTag + arg0);
                if (!activity.isFinishing()) {
                    loadingPopup.dismiss();
                }
                LogUtils.debug(deviceId, "上传成功 ： " + arg0);
                try {
                    JSONObject jsonObj = new JSONObject(arg0);
                    // Only an explicit state other than 1 is handed to the shared handler. A reply
                    // without state, or one that fails to parse, falls through to the success path
                    // below.
                    if (jsonObj.has("state") && jsonObj.getInt("state") != 1) {
                        MyTellNewActivity.this.request.onSuccess(logTag, jsonObj);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtil.show("吩咐管家成功！");
                Intent intent = new Intent(appContext, MyTellListActivity.class);
                startActivity(intent);
                // After success the uploaded files are deleted and the draft is reset, so a return
                // to this screen starts empty.
                if (files != null) {
                    File file = null;
                    for (int i = 0; i < files.size(); i++) {
                        file = files.get(i);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                inputEditText.setText("");
                adapter.records.clear();
                adapter.notifyDataSetChanged();
                audioPlayer.stop();
            }
        }, files, "sound", params);
        MyAppLication.getInstance().addToRequestQueue(request);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is inspected: a touch outside the focused text field hides the soft
        // keyboard before normal dispatch. Every other action goes straight to the window, falling
        // back to onTouchEvent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {// 把操作放在用户点击的时候
            View v = getCurrentFocus(); // 得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
            if (isOutsideEditText(v, event)) {// 判断点悬空的区域
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘
                }
                return super.dispatchTouchEvent(event);
            }

        } else {
            // 必不可少的，否则所有的组件都不会有TouchEvent了
            return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);

    }

    /**
     * Returns true only when v is an EditText and the raw touch lies outside its on-screen bounds.
     * A null view or any other view type gives false, so the keyboard is left alone. The
     * comparisons are strict, so the edges count as outside. For a field at (100,200) sized
     * 300x80, a touch at (400,250) returns true.
     */
    public boolean isOutsideEditText(View v, MotionEvent event) {
        // 点击其他区域
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right && event.getRawY() > top
                    && event.getRawY() < bottom) {
                return false;// 点的是输入框区域，保留点击EditText的事件
            } else {
                return true;
            }
        }
        return false;
    }
}
