/*
 * Shows the last logged-in user's profile, read from the local UserDao record, and lets each field
 * be edited. Edits go either to child activities started for a result, whose returned extras
 * onActivityResult copies into views and fields, or to in-place pickers that call apiManager
 * through RxTransformers and ProgressSubscriber. pendingUpdateType is the shared state: each edit
 * path sets it first, and saveLocalUserInfo and the Volley callback from setupToolbar branch on it
 * to pick which columns or views to update. Successful local saves set RESULT_OK for the caller,
 * and changes that affect other screens send the "aibici.broadcast.memberinfo" broadcast.
 */
package com.demo.aibici.activity.userset;

import android.content.ContentValues;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.getaddress.ManagerAddressActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.base.network.MultipartRequest;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.myview.dialog.DatePickerDialogBuilder;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.mypop.TakePhotoPopup;
import com.demo.aibici.myview.mypop.ListPickerPopup;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.image.PictureUtil;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.storage.FileDirs;
import com.demo.aibici.utils.toast.ToastUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料界面
 */
public class UserSetInfoActivity extends MyBaseActivity {
    /**
     * These four views are filled by ButterKnife.bind in onCreate; every other view field is
     * looked up by id in initView.
     */
    @BindView(R.id.activity_userset_rl_named)
    public RelativeLayout mRlNamed;
    @BindView(R.id.activity_userset_tv_named)
    public TextView mTvNamed;
    @BindView(R.id.activity_userset_rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.activity_userset_rl_savety)
    RelativeLayout mRlSavety;

    private RelativeLayout picLayout = null;
    private ImageView picView = null;
    private RelativeLayout nameLayout = null;
    private TextView nameText = null;
    private RelativeLayout authenticationLayout = null;
    private TextView authenticationText = null;
    private RelativeLayout fullNameLayout = null;
    private TextView fullNameText = null;
    private RelativeLayout sexLayout = null;
    private TextView sexText = null;
    private RelativeLayout birthdayLayout = null;
    private TextView birthdayText = null;
    private TextView addressText = null;
    private TextView savetyText = null;

    /**
     * Built in setupToolbar; submitUserInfo passes it to Volley, so its onSuccess and onError
     * handle that request's reply.
     */
    private HttpUtils requestCallback = null;
    private String url = null;
    /**
     * Tags the Volley request from submitUserInfo; onSuccess acts only on replies with this tag,
     * and onDestroy cancels by it.
     */
    private final String requestTag = "UserUpdateInfo";
    private VipUserInfo userInfo = null;
    /**
     * 1 means 男 and 0 means 女, matching the sex picker (index 0 gives 1) and the display rule in
     * initData.
     */
    private int gender = 0;
    private String sexName = null;
    /**
     * Set to today in initData and passed to DatePickerDialogBuilder as its starting date.
     */
    private String currentDate = "";
    private String fullName = "";
    private String nickName = "";
    private String birthday = "";

    /**
     * 当前正在提交修改的数据类型 0 : 性别 ；1: 生日 ；2: 昵称 ；3 : 真实姓名；4: userNamed，5：性别与真实姓名同时修改
     */
    private int pendingUpdateType = -1;

    //显示性别选择控件标志位
    private boolean sexPickerShowing = false;
    //显示头像选择控件标志位
    private boolean avatarPickerShowing = false;
    /**
     * Created once in loadData and shared by the Rx requests and the multipart upload, which show
     * and dismiss it.
     */
    private WaitingDialog progressDialog = null;

    //裁剪尺寸
    private int outputWidth = 200;
    /**
     * Crop size in pixels, passed both to TakePhotoPopup and to PictureUtil.startCrop after a
     * camera shot.
     */
    private int outputHeight = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_set);
        ButterKnife.bind(this);
        // Order matters: loadData must set userInfo and progressDialog, and initView must set
        // listener, before initData and initListener use them.
        loadData();
        initView();
        setupToolbar();
        initData();
        initListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String picPath = null;
        Bitmap bitmap;
        Uri uri;
        // Results other than RESULT_OK, such as a cancelled child screen, are ignored and leave
        // every field unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Reply from UpdateNamedActivity; saveLocalUserInfo reads the value for type 4
                // back from mTvNamed, so the text must be set first.
                case 61699:
                    if (data != null && data.hasExtra("userNamed")) {
                        mTvNamed.setText(data.getStringExtra("userNamed"));
                        pendingUpdateType = 4;
                        saveLocalUserInfo();
                    }
                    break;
                // Reply from AuthenticationActivity; it sets both full name and sex, so type 5
                // writes both columns. A missing "gender" extra defaults to 0 and shows 女.
                case 3986:
                    authenticationText.setText("已认证");
                    fullName = data.getStringExtra("userFullName");
                    fullNameText.setText(fullName);
                    gender = data.getIntExtra("gender", 0);
                    sexText.setText(gender == 1 ? "男" : "女");
                    pendingUpdateType = 5;
                    saveLocalUserInfo();
                    break;
                // Reply from UpdateUserNameActivity; nickName must be set before
                // saveLocalUserInfo, which writes it under type 2.
                case 247:
                    if (data != null && data.hasExtra("userNickName")) {
                        nickName = data.getStringExtra("userNickName");
                        nameText.setText(nickName);
                        pendingUpdateType = 2;
                        saveLocalUserInfo();
                    }
                    break;
                // Reply from UpdateUserFullNameActivity; fullName is written under type 3.
                case 248:
                    if (data != null && data.hasExtra("userFullName")) {
                        fullName = data.getStringExtra("userFullName");
                        fullNameText.setText(fullName);
                        pendingUpdateType = 3;
                        saveLocalUserInfo();
                    }
                    break;
                case 3913:  //拍照返回
                    // The camera result is read from FileDirs.screenshotDir/currentPath; the crop
                    // is requested with code 3920, so its result arrives at the case below that
                    // uploads that same path.
                    uri = Uri.fromFile(new File(FileDirs.screenshotDir, FileDirs.currentPath));
                    if (uri != null) {
                        PictureUtil.startCrop(activity, uri, outputWidth, outputHeight, 3920);
                    } else {
                        LogUtils.debug(deviceId, "拍照 : 没找到图片");
                    }
                    break;
                case 3912:    //相册返回
                    if (data != null) {
                        // The album result carries a Bitmap in the "data" extra; it is written to
                        // a small file first, so recycling it afterwards does not affect the
                        // upload, which uses only the file.
                        bitmap = (Bitmap) data.getParcelableExtra("data");
                        picPath = PictureUtil.saveSmallBitmap(bitmap);
                        bitmap.recycle();
                        updateAvatar(new File(picPath));
                    } else {
                        LogUtils.debug(deviceId, "相册 : 没找到图片");
                    }
                    break;
                case 3920: //拍照/相册 裁剪返回
                    // The cropped image is read from the same path the camera case passed to the
                    // cropper.
                    updateAvatar(new File(FileDirs.screenshotDir, FileDirs.currentPath));
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        // Installs the title bar handler used as listener in initData; only the left button does
        // anything, closing the screen.
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onOtherClick() {

            }
        });
        picLayout = (RelativeLayout) findViewById(R.id.activity_userset_rl_pic);
        picView = (ImageView) findViewById(R.id.activity_userset_iv_pic);
        nameLayout = (RelativeLayout) findViewById(R.id.activity_userset_rl_name);
        nameText = (TextView) findViewById(R.id.activity_userset_tv_name);
        fullNameLayout = (RelativeLayout) findViewById(R.id.activity_userset_rl_fullname);
        fullNameText = (TextView) findViewById(R.id.activity_userset_tv_fullname);
        authenticationLayout = (RelativeLayout) findViewById(R.id.activity_userset_rl_authentication);
        authenticationText = (TextView) findViewById(R.id.activity_userset_tv_authentication);
        sexLayout = (RelativeLayout) findViewById(R.id.activity_userset_rl_sex);
        sexText = (TextView) findViewById(R.id.activity_userset_tv_sex);
        birthdayLayout = (RelativeLayout) findViewById(R.id.activity_userset_rl_brithday);
        birthdayText = (TextView) findViewById(R.id.activity_userset_tv_brithday);
        addressText = (TextView) findViewById(R.id.activity_userset_tv_address);
        savetyText = (TextView) findViewById(R.id.activity_userset_tv_savety);
    }

    @Override
    protected void initListener() {
        picLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag blocks a second popup while one is open; the popup itself sets it
                // through its onShow and onDismiss callbacks.
                if (!avatarPickerShowing) {
                    TakePhotoPopup popSelPic = new TakePhotoPopup(appContext, activity,
                            picLayout, outputWidth, outputHeight) {

                        @Override
                        protected void onShow(boolean re_save_into_albums) {
                            avatarPickerShowing = re_save_into_albums;
                        }

                        @Override
                        protected void onDismiss(boolean go_to_open_camera) {
                            avatarPickerShowing = go_to_open_camera;
                        }
                    };
                    popSelPic.show();
                }
            }
        });
        nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UpdateUserNameActivity.class);
                startActivityForResult(intent, 247);
            }
        });
        authenticationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A certification value of 1 means already certified, so only a toast is shown;
                // any other value, or no user, opens AuthenticationActivity.
                if (userInfo != null && userInfo.getmIntCertification() == 1) {
                    ToastUtil.show("您已通过实名认证");
                } else {
                    Intent intent = new Intent(activity, AuthenticationActivity.class);
                    startActivityForResult(intent, 3986);
                }
            }
        });
        fullNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UpdateUserFullNameActivity.class);
                startActivityForResult(intent, 248);
            }
        });

        mRlNamed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UpdateNamedActivity.class);
                startActivityForResult(intent, 61699);
            }
        });
        mRlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ManagerAddressActivity.class);
                // Opened with startActivity and this flag false, so no result comes back to
                // onActivityResult.
                intent.putExtra("isAdRStartForResult",false);
                startActivity(intent);
            }
        });
        birthdayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialogBuilder(activity, currentDate) {
                    @Override
                    public void onDateSet(int year, int month, int day) {
                        // Parts are joined without zero padding, e.g. 1990, 5, 3 gives "1990-5-3",
                        // which is sent to the server and shown as is on success.
                        birthday = "" + year + "-" + month + "-" + day;
                        pendingUpdateType = 1;
                        updateBirthday();
                    }
                }.show2();
            }
        });
        sexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the avatar popup, kept by this popup's onShow and onDismiss.
                if (!sexPickerShowing) {
                    ArrayList<String> items = new ArrayList<String>();
                    items.add("男");
                    items.add("女");
                    ListPickerPopup popPicker = new ListPickerPopup(appContext, activity, sexLayout) {

                        @Override
                        protected void onShow(boolean re_save_into_albums) {
                            sexPickerShowing = re_save_into_albums;
                        }

                        @Override
                        protected void onDismiss(boolean go_to_open_camera) {
                            sexPickerShowing = go_to_open_camera;
                        }

                        @Override
                        protected void onItemSelected(int index, String value) {
                            sexName = value;
                            // Index 0 ("男") gives gender 1 and index 1 ("女") gives 0; sexName
                            // keeps the label that updateSex shows after success.
                            if (index == 0) {
                                gender = 1;
                            } else {
                                gender = 0;
                            }
                            pendingUpdateType = 0;
                            updateSex();
                        }
                    };
                    popPicker.show("", items, "取消");

                }
            }
        });

        mRlSavety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserSaveActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        listener.titleText.setText(R.string.userset_str);
        String picPath;
        // An empty avatar path falls back to the app icon, drawn through the same circle loader.
        picPath = userInfo.getmStrUserPic();
        if (!TextUtils.isEmpty(picPath)) {
            LogUtils.debug(deviceId, "当前用户头像地址：" + picPath);
            picView.setImageDrawable(null);
            ImageLoader.loadCircleImage(appContext, picPath,
                    picView, false);
        } else {
            ImageLoader.loadCircleImage(appContext,
                    R.drawable.icon_app, picView, false);
        }

        // With no nickname the phone number is shown in its place.
        if (!TextUtils.isEmpty(userInfo.getmStrUserNickname())) {
            nameText.setText(userInfo.getmStrUserNickname());
        } else {
            nameText.setText(userInfo.getmStrUserPhone());
        }

        if (!TextUtils.isEmpty(userInfo.getmStrUserFullName())) {
            fullNameText.setText(userInfo.getmStrUserFullName());
        }

        if (!TextUtils.isEmpty(userInfo.getmStrNamed())) {
            mTvNamed.setText(userInfo.getmStrNamed());
        }

        // Only 1 and 0 are shown as 男 and 女; any other stored value leaves the field blank.
        int sex = userInfo.getmIntUserSex();
        if (sex == 1) {
            sexText.setText("男");
        } else if (sex == 0) {
            sexText.setText("女");
        } else {
            sexText.setText("");
        }
        String userbirthday = userInfo.getmStrUserBrithday();
        if (userbirthday == null || TextUtils.isEmpty(userbirthday)) {
            birthdayText.setText("");
        } else {
            // Only the part before the first space is shown, e.g. "1990-05-03 00:00:00" shows
            // "1990-05-03".
            if (userbirthday.contains(" ")) {
                String[] strings = userbirthday.split(" ");
                birthdayText.setText(strings[0]);
            } else {
                birthdayText.setText(userbirthday);
            }
        }
        if (userInfo.getmIntCertification() == 1){
            authenticationText.setText("已认证");
        }else {
            authenticationText.setText("未认证");
        }
        Date date = new Date();
        currentDate = StringUtils.formatChineseDate(date);
    }

    @Override
    protected void refreshUi() {

    }

    @Override
    protected void loadData() {
        // Created only on first call, so calling loadData again reuses the same dialog.
        if (progressDialog == null) {
            progressDialog = WaitingDialog.create(activity, true, null);
        }
        userInfo = new UserDao(appContext).getLastLoginUser();
    }

    @Override
    protected void setupToolbar() {
        // Handles the JSON reply of submitUserInfo; the server's "state" field decides the branch.
        requestCallback = new HttpUtils(activity) {

            @Override
            public void onSuccess(String tag, Object response) {
                LogUtils.debug(deviceId, tag + "_" + response.toString());
                JSONObject json = (JSONObject) response;
                try {
                    // A reply without "state" stays 0 and takes the default branch, which toasts
                    // "message" if present.
                    int state = 0;
                    if (json.has("state")) {
                        state = Integer.parseInt(json.getString("state").toString());
                    }
                    switch (state) {
                        case 1:
                            // Success acts only for this screen's tag and for types 0 and 1, the
                            // only ones submitUserInfo sends; for other types nothing changes.
                            if (tag.equals(requestTag)) {
                                if (pendingUpdateType == 0) {
                                    sexText.setText(sexName);
                                    Intent intent = new Intent("aibici.broadcast.memberinfo");
                                    intent.putExtra("isRefreshOther", true);
                                    sendBroadcast(intent);
                                    saveLocalUserInfo();
                                } else if (pendingUpdateType == 1) {
                                    birthdayText.setText(birthday);
                                    saveLocalUserInfo();
                                }
                            }
                            break;
                        case 1000:
                            // State 1000 clears the session and opens the login screen.
                            relogin();
                            break;
                        default:
                            if (json.has("message")) {
                                ToastUtil.show(json.getString("message"));
                            }
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String tag, VolleyError error) {
                // The dialog is dismissed only while the activity is alive; the error toast is
                // shown in either case.
                if (!activity.isFinishing()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
            }
        };
    }

    /**
     * 更改性别
     */
    private void updateSex() {
        // Sends gender; on success shows sexName, broadcasts isRefreshOther, and writes user_sex
        // locally, relying on pendingUpdateType being 0 from the picker.
        apiManager.modifyGender(gender)
                .compose(RxTransformers.<String>requestTransformer(activity, progressDialog))
                .subscribe(new ProgressSubscriber<String>(progressDialog) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.debug(deviceId, "请求更改性别成功：" + data);
                        sexText.setText(sexName);
                        Intent intent = new Intent("aibici.broadcast.memberinfo");
                        intent.putExtra("isRefreshOther", true);
                        sendBroadcast(intent);
                        saveLocalUserInfo();
                    }
                });
    }


    /**
     * 更改生日
     */
    private void updateBirthday() {
        // Sends the birthday string; on success shows it and writes user_birthday, relying on
        // pendingUpdateType being 1 from the date picker.
        apiManager.modifyCustomerBirthday( birthday)
                .compose(RxTransformers.<String>requestTransformer(activity, progressDialog))
                .subscribe(new ProgressSubscriber<String>(progressDialog) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.debug(deviceId, "请求更改生日成功：" + data);
                        birthdayText.setText(birthday);
                        saveLocalUserInfo();
                    }
                });
    }

    /**
     * 提交修改
     */
    private void submitUserInfo() {
        // Posts uid and key from the app session plus "sex" or "birthday" per pendingUpdateType;
        // the reply goes to requestCallback.onSuccess.
        url = ApiConfig.apiHost
                + ApiConfig.updateUserInfoPath;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        if (pendingUpdateType == 0) {
            params.put("sex", gender);
        } else if (pendingUpdateType == 1) {
            params.put("birthday", birthday);
        }
        MyAppLication.getInstance().addToRequestQueue(requestCallback
                .getJsonRequest(requestTag, url, params));
    }

    /**
     * 准备本地用户信息的修改并设置返回结果
     */
    private void saveLocalUserInfo() {
        try {
            // Every save carries user_id from the session key and user_lastLogin 1;
            // pendingUpdateType picks the changed column, and -1 adds none.
            ContentValues cv = new ContentValues();
            cv.put("user_id", MyAppLication.getInstance().getSessionKey());
            if (pendingUpdateType == 0) {
                cv.put("user_sex", gender);
            } else if (pendingUpdateType == 1) {
                cv.put("user_birthday", birthday);
            } else if (pendingUpdateType == 2) {
                cv.put("user_nickname", nickName);
            } else if (pendingUpdateType == 3) {
                cv.put("user_fullname", fullName);
            } else if (pendingUpdateType == 4) {
                // The named value is taken from the view, not a field, so onActivityResult sets
                // the text before calling here.
                cv.put("user_named", mTvNamed.getText().toString());
            } else if (pendingUpdateType == 5) {
                cv.put("user_sex", gender);
                cv.put("user_fullname", fullName);
            }
            cv.put("user_lastLogin", 1);
            new UserDao(appContext).saveUser(UserDao.TABLE_USER, cv);
            LogUtils.debug(deviceId, "修改数据库成功!");
            // RESULT_OK is set only if saveUser returned without an SQLException, telling the
            // caller the profile changed.
            setResult(RESULT_OK);
        } catch (SQLException se) {
            se.printStackTrace();
        }

    }


    /**
     * 上传头像
     *
     * @param file 图片文件
     */
    private void updateAvatar(File file) {

        // Text part carrying the value "updateUserAvatar" alongside the file part.
        RequestBody body = RequestBody.create(
                MediaType.parse("multipart/form-data"), "updateUserAvatar");

        String fileName = file.getName();
        // Extension is the text after the last dot, e.g. "a.jpg" gives "jpg" and type image/jpg;
        // with no dot lastIndexOf is -1, so the whole name is used.
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
        RequestBody fileBody = RequestBody.create(
                MediaType.parse("image/" + extension), file);

        MultipartBody.Part filePart = MultipartBody.Part.createFormData(
                "", fileName, fileBody);

        // On success the local file is drawn as the avatar and other screens are told to refresh
        // with isRefreshUserInfo.
        apiManager.uploadImage(body, filePart)
                .compose(RxTransformers.<String>requestTransformer(activity, progressDialog))
                .subscribe(new ProgressSubscriber<String>(progressDialog) {
                    @Override
                    public void handleData(String data) {
                        LogUtils.debug(deviceId, "请求修改头像成功：" + data);
                        ToastUtil.show("修改头像成功!");
                        ImageLoader.loadCircleImage(appContext, file, picView, false);
                        sendBroadcast(new Intent("aibici.broadcast.memberinfo").putExtra("isRefreshUserInfo", true));

                    }
                });
    }

    /**
     * 上传头像
     *
     * @param file 图片文件
     */
    public void uploadAvatar(File file) {
        // Volley multipart upload of the file under "image" with uid and key; both callbacks
        // dismiss the dialog unless the activity is finishing.
        progressDialog.show();
        url = ApiConfig.apiHost
                + ApiConfig.updateUserPicPath;
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        MultipartRequest request = new MultipartRequest(url, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!activity.isFinishing()) {
                    progressDialog.dismiss();
                }
                ToastUtil.show("上传失败！");
                LogUtils.debug(deviceId,
                        "上传失败 ： " + error.getMessage());
            }
        }, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (!activity.isFinishing()) {
                    progressDialog.dismiss();
                }
                // The result is judged by text in the reply: "上传成功" means success, "验证失败" means
                // the session is invalid, anything else is a failure.
                if (response.contains("上传成功")) {
                    LogUtils.debug(deviceId, "上传成功 ： " + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.has("dataStr")) {
                            json = json.getJSONObject("dataStr");
                            if (json.has("pic")) {
                                json.getString("pic");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The avatar is redrawn from the local file, then other screens are asked to
                    // refresh.
                    Uri uri = Uri.fromFile(file);
                    if (uri != null) {
                        Bitmap bitmap = PictureUtil.getBitmapFromUri(activity, uri);
                        picView.setImageBitmap(bitmap);
                        Intent intent = new Intent("aibici.broadcast.memberinfo");
                        intent.putExtra("isRefreshUserInfo", true);
                        sendBroadcast(intent);
                    } else {
                        LogUtils.debug(deviceId, "裁剪 : 没找到图片");
                        ToastUtil.show("上传失败！");
                    }
                } else if (response.contains("验证失败")) {
                    relogin();
                } else {
                    LogUtils.debug(deviceId, "上传失败 ： " + response);
                    ToastUtil.show("上传失败！");
                }
            }
        }, "image", file, params);
        MyAppLication.getInstance().addToRequestQueue(request);
    }

    /**
     * 数据验证失败调用，重新登录
     */
    private void relogin() {
        // Clears the session key and account name, so later requests carry empty credentials until
        // the user logs in again.
        ToastUtil.show(R.string.str_validate_fail);
        MyAppLication.getInstance().setFlagFour(false);
        MyAppLication.getInstance().setSessionKey("");
        MyAppLication.getInstance().setAccountName("");
        Intent intent = new Intent(activity, UserLoginActivity.class);
        intent.putExtra("isToMain", false);
        // Opens login with isToMain false and request code 3879.
        startActivityForResult(intent, 3879);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the app to cancel requests tagged requestTag so their replies do not reach this
        // destroyed screen.
        MyAppLication.getInstance().cancelRequests(requestTag);
    }
}
