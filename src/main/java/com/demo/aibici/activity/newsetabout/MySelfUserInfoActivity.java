/*
 * Displays and edits the signed-in user's profile: avatar, nickname, sex, birthday, marital status
 * and phone number. initData reads the local user row, asks the presenter to load the profile and
 * builds the avatar popup; the presenter answers through showMyselfInfo, which fills the views.
 * Each edit goes out through a presenter call, and its answer arrives in one of the show*Update
 * callbacks, which funnel into handleUpdateResult to toast and reload. A new avatar goes
 * album/camera → onActivityResult → compressAndUpload → file upload → presenter.updateAvatar. A
 * receiver registered in initData and removed in onDestroy reloads the profile when a phone-change
 * broadcast arrives.
 */
package com.demo.aibici.activity.newsetabout;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.model.NewMyselfInfoModel;
import com.demo.aibici.model.NewUpdateCommonDataModel;
import com.demo.aibici.model.NewUpdateHeadIconModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.date.DateUtils;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.AppPrefs.SharedPreferenceStore;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.toast.ToastUtil;
import com.liji.circleimageview.CircleImageView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * mvp  我的基本资料界面
 */
public class MySelfUserInfoActivity extends NewMyBaseMvpActivity<MyInfoPresenter> implements NewUpdatePhoneContract.UpdatePhoneView {

    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.img_user)
    CircleImageView imgUser;
    @BindView(R.id.new_myself_user_nickname_select_lay)
    RelativeLayout newMyselfUserNicknameSelectLay;
    @BindView(R.id.new_myself_user_birthday_select_lay)
    RelativeLayout newMyselfUserBirthdaySelectLay;
    @BindView(R.id.new_myself_user_merray_select_lay)
    RelativeLayout newMyselfUserMerraySelectLay;
    @BindView(R.id.new_myself_user_sex_select_lay)
    RelativeLayout newMyselfUserSexSelectLay;
    @BindView(R.id.new_myself_user_image_select_lay)
    RelativeLayout newMyselfUserImageSelectLay;
    @BindView(R.id.new_myself_user_phone_select_lay)
    RelativeLayout newMyselfUserPhoneSelectLay;
    @BindView(R.id.click_bill_top_select7)
    ImageView clickBillTopSelect7;
    @BindView(R.id.click_bill_top_select8)
    ImageView clickBillTopSelect8;
    @BindView(R.id.click_bill_top_select9)
    ImageView clickBillTopSelect9;
    @BindView(R.id.click_bill_top_select10)
    ImageView clickBillTopSelect10;
    @BindView(R.id.click_bill_top_select11)
    ImageView clickBillTopSelect11;
    @BindView(R.id.click_bill_top_select12)
    ImageView clickBillTopSelect12;
    @BindView(R.id.my_selft_user_info_nickname_txt)
    TextView mySelftUserInfoNicknameTxt;
    @BindView(R.id.my_selft_user_info_sex_txt)
    TextView mySelftUserInfoSexTxt;
    @BindView(R.id.my_selft_user_info_birthday_txt)
    TextView mySelftUserInfoBirthdayTxt;
    @BindView(R.id.my_selft_user_info_constellation_txt)
    TextView constellationTxt;
    @BindView(R.id.my_selft_user_info_merray_txt)
    TextView mySelftUserInfoMerrayTxt;
    @BindView(R.id.my_selft_user_info_mhone_txt)
    TextView mySelftUserInfoMhoneTxt;
    @BindView(R.id.myself_userinfo_swipe_id)
    SwipeRefreshLayout myselfUserinfoSwipeId;
    @BindView(R.id.top_title_lay)
    FrameLayout topTitleLay;
    /**
     * Passed to EasyPermissions, which reports the outcome back through onRequestPermissionsResult
     * under this code.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;          //请求码
    /**
     * Storage is requested along with the camera because both the camera output file and the
     * compression directory live on external storage.
     */
    private String[] cameraPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * 相册请求码
     */
    private static final int ALBUM_REQUEST_CODE = 3912;
    /**
     * 相机请求码
     */
    private static final int CAMERA_REQUEST_CODE = 3913;
    /**
     * Built once in initData, shown from onViewClicked, and dismissed by each of its own three
     * buttons.
     */
    protected PopupWindow takePhotoPopup = null;
    protected LayoutInflater inflater = null;
    protected View popupView = null;
    private TextView takePhotoTv = null; // 拍照
    private TextView albumTv = null; // 相册
    private Button cancelBtn = null;// 取消按钮
    /**
     * Assigned only when the camera button is tapped; on devices before Android N,
     * onActivityResult reads the captured file's path back from it.
     */
    private Uri photoUri;
    /**
     * Fixed once per activity creation and named by the current millisecond count. The camera
     * writes the full image here, and on Android N and later the result handler reads this file
     * directly.
     */
    private File photoFile;
    private String userId;

    /**
     * Picker callbacks map the chosen index into these lists, so list order decides which text is
     * shown and which code is sent.
     */
    private List<String> sexOptions;
    private List<String> maritalOptions;
    /**
     * Kept unmasked so it can be handed to the phone-change screen while the view shows a masked
     * copy.
     */
    private String mobile;//手机号码
    /**
     * Set from the upload response just before presenter.updateAvatar, then read by
     * showAvatarUpdate to store in LitePal, so it must be assigned before that update is sent.
     */
    private String newIconPath;
    /**
     * Registered at the end of initData and unregistered in onDestroy; each registration needs
     * exactly one matching unregister.
     */
    PhoneChangeReceiver phoneChangeReceiver;
    private boolean dataLoaded = false;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void initData() {
        // Each activity instance gets its own timestamp-named .jpg in the external storage root,
        // so repeated camera shots within one instance overwrite the same file.
        photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        immersionBar.fullScreen(true).init();
        // Only the left button has behaviour: it closes the screen. The right and other handlers
        // do nothing, and the right text is hidden below.
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onOtherClick() {
            }
        });
        listener.titleText.setText("个人资料");
        listener.rightText.setVisibility(View.GONE);
        setSwipeRefreshLayout(myselfUserinfoSwipeId);
        // Precondition: at least one LitePanUserModel row must exist, because findFirst returns
        // null on an empty table and getUserid is called on the result.
        userId = LitePal.findFirst(LitePanUserModel.class).getUserid();
        // First profile load; the data arrives asynchronously in showMyselfInfo.
        presenter.loadUserInfo(apiUtil, this, loadingPop);
        // Asked up front so the camera and album options can work once the user taps the avatar
        // row.
        requestStoragePermission();
        inflater = LayoutInflater.from(context);
        popupView = inflater.inflate(R.layout.pop_layout_takephoto, null);
        takePhotoTv = (TextView) popupView.findViewById(R.id.pop_layout_select_tv_takephotos);
        albumTv = (TextView) popupView.findViewById(R.id.pop_layout_select_tv_album);
        cancelBtn = (Button) popupView.findViewById(R.id.pop_layout_select_cancle);
        // 创建PopupWindow实例
        takePhotoPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置动画效果
        takePhotoPopup.setAnimationStyle(R.style.MyPopupFromBelowToTop);
        // 设置PopupWindow背景
        takePhotoPopup.setBackgroundDrawable(new BitmapDrawable());
        // 设置可触摸
        takePhotoPopup.setTouchable(true);
        // 设置可以获取焦点
        takePhotoPopup.setFocusable(true);
        // 设置PopupWindow消失的监听
        takePhotoPopup.setOnDismissListener(new PopupDismissListener());
        // 相册点击监听
        albumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the user pick any image; the result returns under ALBUM_REQUEST_CODE with
                // the chosen item's Uri in the intent data.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                activity.startActivityForResult(intent, ALBUM_REQUEST_CODE);
                takePhotoPopup.dismiss();
            }
        });
        // 拍照点击监听
        takePhotoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(activity, "com.demo.aibici.fileprovider", photoFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else
                    photoUri = Uri.fromFile(photoFile);
                // With EXTRA_OUTPUT the camera writes the full image to photoFile, so the result
                // handler reads that file rather than the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
                takePhotoPopup.dismiss();
            }
        });
        // 取消按钮
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 销毁弹出框
                takePhotoPopup.dismiss();
            }
        });
        // Any broadcast carrying this action, from any sender, triggers a profile reload through
        // PhoneChangeReceiver.
        phoneChangeReceiver = new PhoneChangeReceiver();
        IntentFilter phoneintentFilter = new IntentFilter();
        phoneintentFilter.addAction("com.aibici.bymodifePhonekeyaction");
        registerReceiver(phoneChangeReceiver, phoneintentFilter);

    }


    /**
     * 获取相机和存储权限
     */
    private void requestStoragePermission() {
        // Asks only when at least one of the two permissions is missing; the string is the
        // rationale EasyPermissions may show.
        if (!EasyPermissions.hasPermissions(this, cameraPermissions)) {
            EasyPermissions.requestPermissions(this, "需要获取您的相册、照相使用权限", PERMISSION_REQUEST_CODE, cameraPermissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result and this activity to EasyPermissions, which can then dispatch to
        // the granted and denied handlers below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Only shows a toast; no pending camera or album action is resumed.
     */
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        ToastUtil.show("相关权限获取成功");
    }

    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Denial is reported by toast alone; tapping the camera or album option afterwards is not
        // blocked here.
        ToastUtil.show("请同意相关权限，否则功能无法使用");
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        // Index 0 is "男" and index 1 is "女"; showSexPicker sends "0" for "女" and "1" otherwise.
        sexOptions = new ArrayList<>();
        sexOptions.add("男");
        sexOptions.add("女");

        // Index 0 is "未婚" and index 1 is "已婚"; showMarriagePicker sends "0" for "未婚" and "1"
        // otherwise.
        maritalOptions = new ArrayList<>();
        maritalOptions.add("未婚");
        maritalOptions.add("已婚");
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_self_user_info;
    }

    @Override
    protected void initViews() {
        // initData, the pickers and every callback call presenter, so it must be created before
        // any of them runs.
        presenter = new MyInfoPresenter();
    }

    @Override
    protected void onRefreshData() {
        // Stops the swipe spinner at once; progress for the reload is shown through loadingPop
        // instead.
        myselfUserinfoSwipeId.setRefreshing(false);
        presenter.loadUserInfo(apiUtil, this, loadingPop);
    }

    @OnClick({R.id.new_myself_user_nickname_select_lay, R.id.new_myself_user_birthday_select_lay, R.id.new_myself_user_merray_select_lay, R.id.new_myself_user_sex_select_lay, R.id.new_myself_user_image_select_lay, R.id.new_myself_user_phone_select_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.new_myself_user_nickname_select_lay:
                // The nickname screen gets the current nickname. Its reply is recognised by result
                // code 6006 in onActivityResult; request code 432 itself is never checked.
                Intent intent = new Intent(MySelfUserInfoActivity.this, NewUpdateNickNameActivity.class);
                intent.putExtra("oldnicknamekey", mySelftUserInfoNicknameTxt.getText().toString().trim());
                startActivityForResult(intent, 432);
                break;
            case R.id.new_myself_user_birthday_select_lay:
                showBirthdayPicker();
                break;
            case R.id.new_myself_user_merray_select_lay:
                showMarriagePicker();
                break;
            case R.id.new_myself_user_sex_select_lay:
                showSexPicker();
                break;
            case R.id.new_myself_user_image_select_lay://选择头像
                // Dims the whole window to half opacity while the popup is open;
                // PopupDismissListener resets it to 1.
                setBackgroundAlpha(0.5f);
                takePhotoPopup.showAtLocation(newMyselfUserImageSelectLay, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.new_myself_user_phone_select_lay:
                Bundle bundle = new Bundle();
                // Passes the unmasked number and starts the phone screen without waiting for a
                // result; a refresh comes only when the phone-change broadcast arrives.
                bundle.putString("myselfphoneold", mobile);
                openActivityWithBundle(NewUpdateOldPhoneOneActivity.class, bundle, false);
                break;
            default:
                break;
        }
    }


    private void showBirthdayPicker() {
        //时间选择器
        Calendar nowTime = Calendar.getInstance();
        new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The formatted date is shown first and then read back from the view and sent
                // through presenter.updatePassword; the view already shows the new date before the
                // server answers.
                mySelftUserInfoBirthdayTxt.setText(DateUtils.formatDay(date));
                presenter.updatePassword(mySelftUserInfoBirthdayTxt.getText().toString().trim(), apiUtil, MySelfUserInfoActivity.this, loadingPop);
            }
        }).setDate(nowTime).setType(com.bigkoo.pickerview.TimePickerView.Type.YEAR_MONTH_DAY).setCancelText("取消").setSubmitText("确认").setContentSize(20).setTitleSize(20).setTitleText("").setDividerColor(ContextCompat.getColor(this, R.color.a28))
                .setCancelColor(ContextCompat.getColor(this, R.color.a15)).setSubmitColor(ContextCompat.getColor(this, R.color.n)).setTitleColor(Color.BLACK).setOutSideCancelable(true).build().show();
    }

    private void showMarriagePicker() {
        com.bigkoo.pickerview.OptionsPickerView marryPick = new com.bigkoo.pickerview.OptionsPickerView.Builder(this, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes maritalOptions. "未婚" is sent as "0" and "已婚" as "1", matching
                // how showMyselfInfo maps maritalStatus 0 and 1 back to text; the value goes out
                // through presenter.updateNickname.
                String marriage = maritalOptions.get(options1);
                mySelftUserInfoMerrayTxt.setText(marriage);
                if (TextUtils.equals(mySelftUserInfoMerrayTxt.getText().toString().trim(), "未婚")) {
                    presenter.updateNickname("0", apiUtil, MySelfUserInfoActivity.this, loadingPop);
                } else {
                    presenter.updateNickname("1", apiUtil, MySelfUserInfoActivity.this, loadingPop);
                }
            }
        }).setTitleText("").setContentTextSize(20).setDividerColor(ContextCompat.getColor(this, R.color.a28)).setSelectOptions(0, 1).setBgColor(Color.WHITE).setCancelColor(ContextCompat.getColor(this, R.color.a15)).setSubmitColor(ContextCompat.getColor(this, R.color.n)).setTextColorCenter(Color.BLACK).build();
        marryPick.setPicker(maritalOptions);
        marryPick.show();
    }

    private void showSexPicker() {
        com.bigkoo.pickerview.OptionsPickerView sexPick = new com.bigkoo.pickerview.OptionsPickerView.Builder(this, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes sexOptions. Choosing "女" sends "0" and "男" sends "1" through
                // presenter.updateEmail, mirroring showMyselfInfo, where gender 0 shows "女" and 1
                // shows "男".
                String sex = sexOptions.get(options1);
                mySelftUserInfoSexTxt.setText(sex);
                if (TextUtils.equals(mySelftUserInfoSexTxt.getText().toString().trim(), "女")) {
                    presenter.updateEmail("0", apiUtil, MySelfUserInfoActivity.this, loadingPop);
                } else {
                    presenter.updateEmail("1", apiUtil, MySelfUserInfoActivity.this, loadingPop);
                }
            }
        }).setTitleText("").setContentTextSize(20).setDividerColor(ContextCompat.getColor(this, R.color.a28)).setSelectOptions(0, 1).setBgColor(Color.WHITE).setCancelColor(ContextCompat.getColor(this, R.color.a15)).setSubmitColor(ContextCompat.getColor(this, R.color.n)).setTextColorCenter(Color.BLACK).build();
        sexPick.setPicker(sexOptions);
        sexPick.show();
    }

    @Override
    public void showMyselfInfo(NewMyselfInfoModel model) {
        // Views change only when the status code is "0"; any other code leaves the screen as it
        // was, with no message.
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            ImageLoader.loadImage(MySelfUserInfoActivity.this, model.getResult().getHeadIcon(), imgUser, true);
            mySelftUserInfoNicknameTxt.setText(model.getResult().getNickName());
            // A gender other than 0 or 1 leaves the previous text in place; the marital switch
            // below behaves the same way.
            switch (model.getResult().getGender()) {
                case 0:
                    mySelftUserInfoSexTxt.setText("女");
                    break;
                case 1:
                    mySelftUserInfoSexTxt.setText("男");
                    break;
            }
            mySelftUserInfoBirthdayTxt.setText(model.getResult().getBirthday());
            constellationTxt.setText(model.getResult().getAtom());

            switch (model.getResult().getMaritalStatus()) {
                case 0:
                    mySelftUserInfoMerrayTxt.setText("未婚");
                    break;
                case 1:
                    mySelftUserInfoMerrayTxt.setText("已婚");
                    break;
            }
            mobile = model.getResult().getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                // Keeps the first three characters and everything from index 7 on, masking indexes
                // 3 to 6; for example, 12345678901 becomes 123****8901.
                String strNewPhone = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
                mySelftUserInfoMhoneTxt.setText(strNewPhone);
            }
        }
    }

    @Override
    public void showCommonUpdate(NewUpdateCommonDataModel model) {
        // Stores the nickname currently shown, not a value from the model, in the local user row
        // before the status code is checked, then broadcasts so other screens refresh.
        LitePanUserModel myselfusermodel = LitePal.findFirst(LitePanUserModel.class);
        myselfusermodel.setUserNickName(mySelftUserInfoNicknameTxt.getText().toString().trim());
        myselfusermodel.save();
        LogUtils.Logger.info("选择头像之后-----------" + myselfusermodel.getUserIcon());
        //通知用户中心、聊天框刷新用户信息
        Intent newintent = new Intent();
        // Listeners elsewhere match on this action and extra value; this screen and
        // showAvatarUpdate send the same pair.
        newintent.setAction("com.aibici.updateusericonacitonkey");
        newintent.putExtra("ismychatactivity", "updateusericon");
        sendBroadcast(newintent);

        handleUpdateResult(model);
    }

    @Override
    public void showEmailUpdate(NewUpdateCommonDataModel model) {
        handleUpdateResult(model);
    }

    @Override
    public void showPasswordUpdate(NewUpdateCommonDataModel model) {
        handleUpdateResult(model);
    }

    @Override
    public void showNicknameUpdate(NewUpdateCommonDataModel model) {
        handleUpdateResult(model);
    }

    @Override
    public void showAvatarUpdate(NewUpdateCommonDataModel model) {
        // Saves newIconPath locally and broadcasts before the status is checked, so the local row
        // changes even when the server reports failure.
        LitePanUserModel myselfusermodel = LitePal.findFirst(LitePanUserModel.class);
        myselfusermodel.setUserIcon(newIconPath);
        myselfusermodel.save();
        LogUtils.Logger.info("选择头像之后-----------" + myselfusermodel.getUserIcon());
        //更换头像  来修改用户中心，聊天框的头像
        Intent newintent = new Intent();
        newintent.setAction("com.aibici.updateusericonacitonkey");
        newintent.putExtra("ismychatactivity", "updateusericon");
        sendBroadcast(newintent);
        handleUpdateResult(model);
    }

    private void handleUpdateResult(NewUpdateCommonDataModel model) {
        // On status "0", shows the server's description and reloads the whole profile so every
        // field reflects the server. Other codes are ignored silently.
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            showToast(model.getStatus().getDesc());
            presenter.loadUserInfo(apiUtil, this, loadingPop);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The album Uri is resolved to a filesystem path by UriPathResolver, because
        // compressAndUpload works on file paths.
        if (requestCode == ALBUM_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String uri_path = UriPathResolver.getPath(this, uri);
            compressAndUpload(uri_path);

        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            // On Android N and later, photoUri is a content Uri whose encoded path is not a file
            // path, so photoFile is used. Before N, the file Uri's encoded path is the file path
            // itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                compressAndUpload(String.valueOf(photoFile));
            } else {
                compressAndUpload(photoUri.getEncodedPath());
            }
        }

        // Checked on its own, whatever the request code: 6006 is the nickname screen's success
        // code. A null intent is skipped; otherwise the new nickname is shown and then sent
        // through presenter.updatePhone.
        if (resultCode == 6006) {
            if (data != null) {
                String currentusernickStr = data.getStringExtra("currentusernicknamekey");
                mySelftUserInfoNicknameTxt.setText(currentusernickStr);
                presenter.updatePhone(mySelftUserInfoNicknameTxt.getText().toString().trim(), apiUtil, this, loadingPop);
            }

        }
    }

    /**
     * Window alpha runs from 0 (transparent) to 1 (opaque) and applies to the whole activity
     * window.
     */
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    /**
     * Popup dismissal by any route, whether a button, a back press or an outside touch, brings the
     * dimmed window back to full opacity.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setBackgroundAlpha(1f);
        }

    }

    /**
     * Creates the Luban output folder if needed and returns its path with a trailing slash; the
     * path is returned whether or not mkdirs created anything.
     */
    private String getCompressDir() {
        String dir = Environment.getExternalStorageDirectory()
                + "/Luban/image/";
        File file = new File(dir);
        if (file.mkdirs())
            ;

        return dir;
    }

    private void compressAndUpload(final String path) {
        File file = new File(path);
        // ignoreBy(100) tells Luban not to compress files under 100 KB.
        top.zibin.luban.Luban.with(this).load(file)
                .ignoreBy(100)
                .setTargetDir(getCompressDir())
                .filter(new top.zibin.luban.CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Answers false for empty paths and for names ending in .gif in any letter
                        // case, which excludes them from compression.
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new top.zibin.luban.OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        List<MultipartBody.Part> uploadFile = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)//添加请求body的表单提交方式
                                .addFormDataPart("Token", SharedPreferenceStore.getInstance(MySelfUserInfoActivity.this).getString("aibicitoken"))
                                .addFormDataPart("FolderName", "HeadIcon")
                                .addFormDataPart("Filedata", file.getName(), fileRQ)
                                .build()
                                .parts();
                        //图片文件上传
                        apiUtil.uploadFiles(uploadFile)
                                .compose(RxTransformers.requestTransformer(activity, loadingPop))
                                .subscribe(new ProgressSubscriber<String>(loadingPop) {
                                    @Override
                                    public void handleData(String s) {
                                        // An empty reply is ignored. Otherwise the returned file
                                        // path is stored in newIconPath first, so showAvatarUpdate
                                        // can save it once presenter.updateAvatar answers.
                                        if (!TextUtils.isEmpty(s)) {
                                            NewUpdateHeadIconModel updateHeadIconModel = GsonUtils.fromJson(s, NewUpdateHeadIconModel.class);
                                            if (updateHeadIconModel != null) {
                                                newIconPath = updateHeadIconModel.getResult().getFilePath();
                                                presenter.updateAvatar(newIconPath, apiUtil, activity, loadingPop);
                                            }
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                    }
                }).launch();
    }


    /**
     * 手机号码修改的一个广播接收者
     */
    class PhoneChangeReceiver extends BroadcastReceiver {
        public PhoneChangeReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the full profile, which refreshes the masked phone number and updates mobile
            // for the next phone change.
            presenter.loadUserInfo(apiUtil, MySelfUserInfoActivity.this, loadingPop);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in initData.
        unregisterReceiver(phoneChangeReceiver);
    }
}
