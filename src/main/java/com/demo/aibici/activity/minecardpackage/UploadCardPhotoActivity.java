/*
 * Drives a screen that uploads one photo of a card, shows the fields the server read from it, and
 * then either saves the card or opens another copy of itself for the next photo. A picked image
 * goes from onActivityResult through cropPhoto, back to onActivityResult, then to uploadCardPhoto,
 * whose reply handleUploadResult and parseWordsResult turn into adapter rows and button states.
 * Each Next tap passes the current card's form data as Intent extras, and the new screen's
 * loadData builds a multipart body from them into the list shared through MyAppLication, so a
 * chain of screens holds one body per earlier card. The last screen's Ok adds its own body and
 * uploadCardList sends the list in order, while edit mode sends a single body through
 * uploadSingleCard. Returning from a later screen with RESULT_OK drops the last body again, so the
 * list matches the cards behind the current screen.
 */
package com.demo.aibici.activity.minecardpackage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.adapter.PicIdentifyResultRecyListAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.CardInfoModel;
import com.demo.aibici.myview.mypop.TakePhotoExPopup;
import com.demo.aibici.myview.mypop.TextPopup;
import com.demo.aibici.neweasemob.EaseMobManager;
import com.demo.aibici.neweasemob.EasemobListener;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.image.PictureUtil;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.LogUtils.Logger;
import com.demo.aibici.utils.storage.FileDirs;
import com.demo.aibici.utils.toast.ToastUtil;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on activity, appContext, context, apiManager, loadingDialog, deviceId and the title
 * holder listener, none of which are declared in this class.
 */
public class UploadCardPhotoActivity extends MyBaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, so no view field may be used before that call; the
     * list shows the rows held by resultAdapter.
     */
    @BindView(R.id.activity_upload_card_package_recyclerview)
    RecyclerView mRecyView;

    /**
     * The no-photo state, tapped to open the photo popup; it is shown until a photo is recognised,
     * and shown again when a result is rejected or every row is deleted.
     */
    @BindView(R.id.activity_upload_card_package_rl_no_upload)
    RelativeLayout mRlNoUpload;
    @BindView(R.id.activity_upload_card_package_iv_no_upload_default)
    ImageView mIvNoUploadDefaultBg;
    @BindView(R.id.activity_upload_card_package_tv_no_upload_desc)
    TextView mTvNoUploadDesc;

    /**
     * The uploaded state, holding the rounded preview and the change link; it and mRlNoUpload are
     * switched together, one visible and the other gone.
     */
    @BindView(R.id.activity_upload_card_package_rl_has_upload)
    RelativeLayout mRlHasUpload;
    @BindView(R.id.activity_upload_card_package_iv_hased_upload)
    ImageView mIvHasedUpload;
    @BindView(R.id.activity_upload_card_package_tv_has_upload_state)
    TextView mTvHasUploadState;
    @BindView(R.id.activity_upload_card_package_tv_has_upload_change)
    TextView mTvHasUploadChange;
    /**
     * Next and Ok start disabled in refreshUi except in edit mode, and are enabled by
     * handleUploadResult or by the text-change listener once the rows are acceptable.
     */
    @BindView(R.id.activity_upload_card_package_tv_btn_next)
    TextView mTvNext;
    @BindView(R.id.activity_upload_card_package_tv_btn_ok)
    TextView mTvOk;

    /**
     * Created in loadData; the parse methods rewrite its cardInfoList directly, and
     * collectCardInfos supplies the rows sent with each upload and with Next.
     */
    private PicIdentifyResultRecyListAdapter resultAdapter;

    /**
     * A numeric string compared against 1, 2, 3 and 100 throughout; it stays 100 when the CardType
     * extra is absent, and refreshUi passes it to Integer.parseInt, so it must hold digits.
     */
    private String cardType = "100";// 卡片类型
    /**
     * Taken from the CardCount extra; for type 100, refreshUi hides Next once it reaches 9.
     */
    private int cardCount = 0;                    // 卡片张数
    // 0：正面、1：反面
    private int prosAndCons = 0;
    /**
     * 是否是编辑卡片
     */
    private boolean isEditState = false;

    /**
     * Kept in step by the popup's show and dismiss callbacks, so a tap while a popup is open does
     * not open a second one.
     */
    private boolean isPopupVisible = false;

    /**
     * Crop output size, chosen in cropPhoto from the bitmap's orientation and the card type.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;
    /**
     * Sent as the cardSide form part: front, back, or empty when prosAndCons is neither 0 nor 1.
     */
    private String cardSide = "";

    /**
     * The list held by MyAppLication and shared by the screens of a Next chain. Each screen opened
     * by Next appends the previous card's body in loadData, and the last screen's Ok appends its
     * own.
     */
    private List<RequestBody> requestBodies = null;
    /**
     * Path of the compressed crop, set in onActivityResult; handleUploadResult shows the preview
     * and rows only when it is not empty.
     */
    private String compressedPhotoPath = "";

    private Map<String, RequestBody> requestBodyMap;
    private List<String> picPathList;

    /**
     * Crop output location. loadData parses it into photoUri, which cropPhoto hands to the crop as
     * its target and the crop result branch reads back.
     */
    private String photoUriString = "file:///sdcard/cardpackagephotouri.jpg";
    private Uri photoUri = null;

    /**
     * Keeps a second delete confirmation from opening while one is showing.
     */
    private boolean isDeletePopupVisible = false;
    /**
     * Taken from the certificatebagid extra or from the upload reply. It is sent with later
     * uploads and passed on by Next, so the cards of one chain share it.
     */
    private String certificateBagId = "";

    /**
     * Set by uploadCardPhoto when a cropped image is sent; Next and Ok refuse to go on while it is
     * null or its file is gone.
     */
    private File photoFile = null;

    /**
     * Index of the next body uploadCardList sends. It starts at 1 because the Ok tap itself sends
     * index 0, and it is set back to 1 after the last body or after a failure.
     */
    private int uploadIndex = 1;

    /**
     * In edit mode, a non-empty value means the card still shows the picture stored on the server.
     * uploadCardPhoto empties it once a new photo is recognised, which makes Ok send the new file.
     */
    private String cardPicUrl = "";
    /**
     * Rows of the card being edited, parsed by parseCardInfoJson from refreshUi.
     */
    private String cardDataJson = "";

    /**
     * Identifies the stored card in the edit requests built for uploadSingleCard.
     */
    private String customerFileId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window resizes to the space above the keyboard while a row is edited;
        // STATE_UNCHANGED leaves the keyboard as it was on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setContentView(R.layout.activity_upload_card_package);
        ButterKnife.bind(this);
        // These steps must keep their order. Views are bound first, loadData creates resultAdapter
        // and reads the extras that refreshUi draws from, and initListener attaches to the
        // adapter, so it has to come after loadData.
        initView();
        setupToolbar();
        loadData();
        initData();
        refreshUi();
        initListener();
        initEasemob();
    }

    @Override
    protected void initView() {
        // Only the left title button acts; the right and other callbacks do nothing.
        setTitleBar(new TitleBarHolder2(activity, R.id.activity_inculde_title) {

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                // RESULT_OK makes the previous screen of a chain drop the body this screen added
                // in loadData, the same as the back key.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onOtherClick() {

            }
        });
    }

    @Override
    protected void initListener() {
        // The empty area and the change link open the same photo popup, anchored to mRlNoUpload.
        mRlNoUpload.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!isPopupVisible) {
                    new TakePhotoExPopup(appContext, activity, mRlNoUpload) {
                        @Override
                        protected void onShowChanged(boolean isPopupVisible) {
                            UploadCardPhotoActivity.this.isPopupVisible = isPopupVisible;
                        }

                        @Override
                        protected void onDismissChanged(boolean isPopupVisible) {
                            UploadCardPhotoActivity.this.isPopupVisible = isPopupVisible;
                        }
                    }.show();
                }
            }
        });

        // Lets the user replace a photo that is already shown, using the same popup and guard.
        mTvHasUploadChange.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!isPopupVisible) {
                    new TakePhotoExPopup(appContext, activity, mRlNoUpload) {
                        @Override
                        protected void onShowChanged(boolean isPopupVisible) {
                            UploadCardPhotoActivity.this.isPopupVisible = isPopupVisible;
                        }

                        @Override
                        protected void onDismissChanged(boolean isPopupVisible) {
                            UploadCardPhotoActivity.this.isPopupVisible = isPopupVisible;
                        }
                    }.show();
                }
            }
        });

        mTvNext.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Next needs a sent photo; photoFile is only set by uploadCardPhoto.
                if (photoFile != null && photoFile.exists()) {
                    // Opens another instance of this screen for the next photo. Its loadData turns
                    // these extras into a multipart body, so the extra names here must match the
                    // ones read there.
                    Intent intent = new Intent(appContext, UploadCardPhotoActivity.class);
                    intent.putExtra("CardType", cardType);
                    intent.putExtra("CardCount", cardCount);
                    // Types 1 to 3 have two sides, so the next screen is side 1; any other type
                    // gets 2, which sets no cardSide there. Example: cardType 2 sends
                    // CardProsAndCons 1, and the next screen shows the side-1 texts with only Ok.
                    int type = Integer.parseInt(cardType);
                    switch (type) {
                        case 1:
                        case 2:
                        case 3:
                            intent.putExtra("CardProsAndCons", 1);
                            break;
                        default:
                            intent.putExtra("CardProsAndCons", 2);
                            break;
                    }
                    intent.putExtra("isNext", true);
                    // The rows as the user left them; the same list is serialized into the json
                    // extra.
                    List<CardInfoModel> cardInfos = resultAdapter.collectCardInfos();
                    String certificateBagName = "";
                    if (cardInfos != null) {
                        for (int i = 0; i < cardInfos.size(); i++) {
                            CardInfoModel infoModel = cardInfos.get(i);
                            if (infoModel.getInfoTitle().replace(" ", "").contains("")) {
                                certificateBagName = infoModel.getInfoContent();
                                LogUtils.log(deviceId, "需要提交的证件的姓名：" + certificateBagName);
                                break;
                            }
                        }
                    }
                    intent.putExtra("certificatebagname", certificateBagName);
                    intent.putExtra("fileClass", cardType);
                    intent.putExtra("cardSide", cardSide);
                    intent.putExtra("json", GsonUtils.toJson(cardInfos));
                    LogUtils.log(deviceId, "数据模型转换为json：" + GsonUtils.toJson(cardInfos));
                    intent.putExtra("certificatebagid", certificateBagId);
                    // Only the path travels; the next screen reads the file from disk to build its
                    // body.
                    intent.putExtra("photoFilePath", photoFile.getAbsolutePath());
                    // The return arrives under 61714, whose branch in onActivityResult removes the
                    // body the next screen appended.
                    startActivityForResult(intent, 61714);
                } else {
                    ToastUtil.show("");
                }
            }
        });

        mTvOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Edit mode updates one stored card through uploadSingleCard. Otherwise this card
                // is appended to the shared list and the whole chain is saved.
                if (isEditState) {
                    if (TextUtils.isEmpty(cardPicUrl)) {
                        // 图片是自己添加的才能提交
                        if (photoFile != null && photoFile.exists()) {
                            // A new photo was taken, so the rows, the name and customerFileId go
                            // out together with the file.
                            MultipartBody.Builder builder = new MultipartBody.Builder();
                            builder.setType(MultipartBody.FORM);
                            List<CardInfoModel> cardInfos = resultAdapter.collectCardInfos();
                            String certificateBagName = "";
                            if (cardInfos != null) {
                                for (int i = 0; i < cardInfos.size(); i++) {
                                    CardInfoModel infoModel = cardInfos.get(i);
                                    if (infoModel.getInfoTitle().replace(" ", "").contains("")) {
                                        certificateBagName = infoModel.getInfoContent();
                                        LogUtils.log(deviceId, "需要提交的证件的姓名：" + certificateBagName);
                                        break;
                                    }
                                }
                            }
                            builder.addFormDataPart("certificatebagname", certificateBagName);
                            builder.addFormDataPart("json", GsonUtils.toJson(cardInfos));
                            LogUtils.log(deviceId, "数据模型转换为json：" + GsonUtils.toJson(cardInfos));
                            builder.addFormDataPart("customerFileId", customerFileId);

                            String fileName = photoFile.getName();
                            // The media type comes from the extension, so photo.jpg gives
                            // image/jpg; a name without a dot uses the whole name as the subtype.
                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/" + fileName.substring(fileName.lastIndexOf(".") + 1)), photoFile);
                            builder.addFormDataPart("", fileName, requestBody);
                            LogUtils.log(deviceId, "当前证件图片文件的路径：" + photoFile.getAbsolutePath());
                            // On success uploadSingleCard finishes this screen with RESULT_OK.
                            uploadSingleCard(builder.build());
                        } else {
                            ToastUtil.show("");
                        }
                    } else {
                        // The stored picture is kept, so only the rows, the name and
                        // customerFileId are sent.
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.setType(MultipartBody.FORM);
                        List<CardInfoModel> cardInfos = resultAdapter.collectCardInfos();
                        String certificateBagName = "";
                        if (cardInfos != null) {
                            for (int i = 0; i < cardInfos.size(); i++) {
                                CardInfoModel infoModel = cardInfos.get(i);
                                if (infoModel.getInfoTitle().replace(" ", "").contains("")) {
                                    certificateBagName = infoModel.getInfoContent();
                                    LogUtils.log(deviceId, "需要提交的证件的姓名：" + certificateBagName);
                                    break;
                                }
                            }
                        }
                        builder.addFormDataPart("certificatebagname", certificateBagName);
                        builder.addFormDataPart("json", GsonUtils.toJson(cardInfos));
                        LogUtils.log(deviceId, "数据模型转换为json：" + GsonUtils.toJson(cardInfos));
                        builder.addFormDataPart("customerFileId", customerFileId);
                        uploadSingleCard(builder.build());
                    }
                } else {
                    // requestBodies comes from MyAppLication in loadData and is only checked for
                    // null here.
                    if (requestBodies != null) {
                        if (photoFile != null && photoFile.exists()) {

                            MultipartBody.Builder builder = new MultipartBody.Builder();
                            builder.setType(MultipartBody.FORM);
                            List<CardInfoModel> cardInfos = resultAdapter.collectCardInfos();
                            String certificateBagName = "";
                            if (cardInfos != null) {
                                for (int i = 0; i < cardInfos.size(); i++) {
                                    CardInfoModel infoModel = cardInfos.get(i);
                                    if (infoModel.getInfoTitle().replace(" ", "").contains("")) {
                                        certificateBagName = infoModel.getInfoContent();
                                        LogUtils.log(deviceId, "需要提交的证件的姓名：" + certificateBagName);
                                        break;
                                    }
                                }
                            }
                            builder.addFormDataPart("certificatebagname", certificateBagName);
                            builder.addFormDataPart("fileClass", cardType);
                            builder.addFormDataPart("cardSide", cardSide);
                            builder.addFormDataPart("json", GsonUtils.toJson(cardInfos));
                            LogUtils.log(deviceId, "数据模型转换为json：" + GsonUtils.toJson(cardInfos));
                            builder.addFormDataPart("certificatebagid", certificateBagId);
                            String fileName = photoFile.getName();
                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/" + fileName.substring(fileName.lastIndexOf(".") + 1)), photoFile);
                            builder.addFormDataPart("", fileName, requestBody);
                            LogUtils.log(deviceId, "当前证件图片文件的路径：" + photoFile.getAbsolutePath());
                            // Appends this screen's card after the ones earlier screens added.
                            // With two earlier cards the list then holds three bodies, and sending
                            // starts at index 0.
                            requestBodies.add(builder.build());
                            uploadCardList(requestBodies.get(0));
                        } else {
                            ToastUtil.show("");
                        }
                    } else {
                        ToastUtil.show("");
                    }
                }
            }
        });

        resultAdapter.setDeleteListener(new PicIdentifyResultRecyListAdapter.DeleteClickListener() {

            @Override
            public void onDeleteClick(PicIdentifyResultRecyListAdapter.ViewHolder holder, final int position) {
                if (!isDeletePopupVisible) {
                    new TextPopup(appContext, activity, mRecyView) {

                        @Override
                        protected void onShowChanged(boolean isShow) {
                            isDeletePopupVisible = isShow;
                        }

                        @Override
                        protected void onDismissChanged(boolean isDismiss) {
                            isDeletePopupVisible = isDismiss;
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            // After a removal, all holders are dropped and the list is rebound. An
                            // empty list returns the screen to the no-photo state, with both
                            // buttons disabled and the preview cleared.
                            if (resultAdapter.cardInfoList != null && resultAdapter.cardInfoList.size() > 0) {
                                resultAdapter.cardInfoList.remove(position);
                                resultAdapter.clearViewHolders();
                                resultAdapter.notifyDataSetChanged();
                                if (resultAdapter.cardInfoList.isEmpty()) {
                                    mRlNoUpload.setVisibility(View.VISIBLE);
                                    mRlHasUpload.setVisibility(View.GONE);
                                    mRecyView.setVisibility(View.GONE);
                                    mTvNext.setEnabled(false);
                                    mTvOk.setEnabled(false);
                                    ImageLoader.loadRoundedImage(context, null, mIvHasedUpload, false, 0);
                                }
                            }
                        }
                    }.show(getResources().getString(R.string.str_hint),
                            "",
                            getResources().getString(R.string.str_btn_cancle),
                            getResources().getString(R.string.str_btn_sure),
                            getResources().getColor(R.color.f),
                            getResources().getColor(R.color.f)
                    );
                }
            }
        });

        resultAdapter.setTextChangeListener(new PicIdentifyResultRecyListAdapter.TextChangeListener() {

            @Override
            public void onTextChanged2(CharSequence content) {
                // A blank edit enables the buttons only for type 100, whose rows may be empty;
                // types 1 to 3 disable them. Example: an ID card whose number row is cleared keeps
                // both buttons disabled until it is filled again.
                if (TextUtils.isEmpty(content.toString().replace(" ", ""))) {
                    if (TextUtils.equals(cardType, "100")) {
                        mTvNext.setEnabled(true);
                        mTvOk.setEnabled(true);
                    } else {
                        mTvNext.setEnabled(false);
                        mTvOk.setEnabled(false);
                    }
                } else {
                    // With non-blank text, types 1 to 3 still check every collected row, because
                    // another row may be empty; any other type is enabled at once.
                    if (TextUtils.equals(cardType, "1")
                            || TextUtils.equals(cardType, "2")
                            || TextUtils.equals(cardType, "3")) {
                        List<CardInfoModel> cardInfoList = resultAdapter.collectCardInfos();
                        if (cardInfoList != null) {
                            boolean isBreak = false;
                            for (int i = 0; i < cardInfoList.size(); i++) {
                                CardInfoModel model = cardInfoList.get(i);
                                if (TextUtils.isEmpty(model.getInfoContent())) {
                                    isBreak = true;
                                    break;
                                }
                            }
                            if (isBreak) {
                                mTvNext.setEnabled(false);
                                mTvOk.setEnabled(false);
                            } else {
                                mTvNext.setEnabled(true);
                                mTvOk.setEnabled(true);
                            }
                        }
                    } else {
                        mTvNext.setEnabled(true);
                        mTvOk.setEnabled(true);
                    }
                }
            }
        });
    }

    @Override
    protected void setupToolbar() {
    }

    @Override
    protected void loadData() {
        // The adapter must exist before refreshUi fills it and before initListener registers its
        // listeners.
        resultAdapter = new PicIdentifyResultRecyListAdapter(appContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        mRecyView.setLayoutManager(layoutManager);
        mRecyView.setAdapter(resultAdapter);
        photoUri = Uri.parse(photoUriString);
        requestBodyMap = new HashMap<>();
        picPathList = new ArrayList<>();
        // The shared list, so bodies appended by earlier screens of the chain are visible here.
        requestBodies = MyAppLication.getInstance().getCalls();

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("CardType")) {
                cardType = intent.getStringExtra("CardType");
            }
            if (intent.hasExtra("CardCount")) {
                cardCount = intent.getIntExtra("CardCount", 0);
            }
            if (intent.hasExtra("CardProsAndCons")) {
                // -1 is only used when the extra holds no int. A value other than 0 or 1 leaves
                // cardSide empty.
                prosAndCons = intent.getIntExtra("CardProsAndCons", -1);
                switch (prosAndCons) {
                    case 0:
                        cardSide = "front";
                        break;
                    case 1:
                        cardSide = "back";
                        break;
                }
            }

            /**
             * 是否是编辑卡片
             */
            if (intent.hasExtra("IsEditCardState")) {
                // The picture URL, rows and customerFileId are read only when the edit extra is
                // present.
                isEditState = intent.getBooleanExtra("IsEditCardState", false);
                if (intent.hasExtra("cardPicUrl")) {
                    cardPicUrl = intent.getStringExtra("cardPicUrl");
                }
                if (intent.hasExtra("cardDataJson")) {
                    cardDataJson = intent.getStringExtra("cardDataJson");
                }
                if (intent.hasExtra("customerFileId")) {
                    customerFileId = intent.getStringExtra("customerFileId");
                }
            }

            // A screen opened by Next rebuilds the previous card's form from the extras and
            // appends it, so the list grows by one body per screen. When this screen is left with
            // RESULT_OK, the previous screen's 61714 branch removes that body again.
            if (intent.hasExtra("isNext")) {
                if (intent.getBooleanExtra("isNext", false)) {
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    if (intent.hasExtra("certificatebagname")) {
                        builder.addFormDataPart("certificatebagname", intent.getStringExtra("certificatebagname"));
                    }
                    if (intent.hasExtra("fileClass")) {
                        builder.addFormDataPart("fileClass", intent.getStringExtra("fileClass"));
                    }
                    if (intent.hasExtra("cardSide")) {
                        builder.addFormDataPart("cardSide", intent.getStringExtra("cardSide"));
                    }
                    if (intent.hasExtra("json")) {
                        builder.addFormDataPart("json", intent.getStringExtra("json"));
                    }
                    if (intent.hasExtra("certificatebagid")) {
                        // The chain keeps one certificatebagid, and this screen's own uploads
                        // reuse it.
                        certificateBagId = intent.getStringExtra("certificatebagid");
                        builder.addFormDataPart("certificatebagid", certificateBagId);
                    }
                    if (intent.hasExtra("photoFilePath")) {
                        String photoFilePath = intent.getStringExtra("photoFilePath");
                        File photoFile = new File(photoFilePath);
                        // If the file is gone, the body is still appended, just without a file
                        // part.
                        if (photoFile != null && photoFile.exists()) {
                            String fileName = photoFile.getName();
                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/" + fileName.substring(fileName.lastIndexOf(".") + 1)), photoFile);
                            builder.addFormDataPart("", fileName, requestBody);
                            LogUtils.log(deviceId, "上一张证件图片文件的路径：" + photoFilePath);
                        }
                    }
                    requestBodies.add(builder.build());
                    LogUtils.log(deviceId, "已保存的证件图片数据信息的个数：" + requestBodies.size());
                }
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void refreshUi() {
        if (!TextUtils.isEmpty(cardType)) {
            // Sets the title, the placeholder, and which of Next and Ok show, by type and side.
            // New cards get the no-photo layout with both buttons disabled; edits get the uploaded
            // layout with only Ok, enabled.
            switch (Integer.parseInt(cardType)) {
                case 1:
                    // 身份证
                    if (!isEditState) {
                        mRlNoUpload.setVisibility(View.VISIBLE);
                        mRlHasUpload.setVisibility(View.GONE);
                        mRecyView.setVisibility(View.GONE);

                        // Side 0 is followed by a second side, so only Next shows; side 1 is the
                        // last, so only Ok shows.
                        if (prosAndCons == 0) {
                            // 正面
                            listener.titleText.setText("上传身份证正面");
                            mTvNoUploadDesc.setText("请上传身份证图片正面");
                            mIvNoUploadDefaultBg.setImageResource(R.drawable.icon_default_identity_card);
                            mTvNext.setVisibility(View.VISIBLE);
                            mTvOk.setVisibility(View.GONE);
                            mTvNext.setEnabled(false);
                            mTvOk.setEnabled(false);
                        } else if (prosAndCons == 1) {
                            // 反面
                            listener.titleText.setText("上传身份证反面");
                            mTvNoUploadDesc.setText("请上传身份证图片反面");
                            mIvNoUploadDefaultBg.setImageResource(R.drawable.icon_default_identity_card_);
                            mTvNext.setVisibility(View.GONE);
                            mTvOk.setVisibility(View.VISIBLE);
                            mTvNext.setEnabled(false);
                            mTvOk.setEnabled(false);
                        }
                    } else {
                        mRlNoUpload.setVisibility(View.GONE);
                        mRlHasUpload.setVisibility(View.VISIBLE);
                        mRecyView.setVisibility(View.VISIBLE);
                        mTvNext.setVisibility(View.GONE);/** 编辑卡片的时候不用显示“下一张” */
                        mTvOk.setVisibility(View.VISIBLE);
                        mTvNext.setEnabled(false);
                        mTvOk.setEnabled(true);
                        if (prosAndCons == 0) {
                            // 正面
                            listener.titleText.setText("上传身份证正面");
                        } else if (prosAndCons == 1) {
                            // 反面
                            listener.titleText.setText("上传身份证反面");
                        }
                    }
                    break;
                case 2:
                    // 驾驶证
                    if (!isEditState) {
                        mRlNoUpload.setVisibility(View.VISIBLE);
                        mRlHasUpload.setVisibility(View.GONE);
                        mRecyView.setVisibility(View.GONE);
                        if (prosAndCons == 0) {
                            // 主页
                            listener.titleText.setText("上传驾驶证主页");
                            mTvNoUploadDesc.setText("请上传驾驶证主页");
                            mIvNoUploadDefaultBg.setImageResource(R.drawable.icon_default_drive_card);
                            mTvNext.setVisibility(View.VISIBLE);
                            mTvOk.setVisibility(View.GONE);
                            mTvNext.setEnabled(false);
                            mTvOk.setEnabled(false);
                        } else if (prosAndCons == 1) {
                            // 副页
                            listener.titleText.setText("上传驾驶证副页");
                            mTvNoUploadDesc.setText("请上传驾驶证副页");
                            mIvNoUploadDefaultBg.setImageResource(R.drawable.icon_default_drive_card_);
                            mTvNext.setVisibility(View.GONE);
                            mTvOk.setVisibility(View.VISIBLE);
                            mTvNext.setEnabled(false);
                            mTvOk.setEnabled(false);
                        }
                    } else {
                        mRlNoUpload.setVisibility(View.GONE);
                        mRlHasUpload.setVisibility(View.VISIBLE);
                        mRecyView.setVisibility(View.VISIBLE);
                        mTvNext.setVisibility(View.GONE);/** 编辑卡片的时候不用显示“下一张” */
                        mTvOk.setVisibility(View.VISIBLE);
                        mTvNext.setEnabled(false);
                        mTvOk.setEnabled(true);
                        if (prosAndCons == 0) {
                            // 主页
                            listener.titleText.setText("上传驾驶证主页");
                        } else if (prosAndCons == 1) {
                            // 副页
                            listener.titleText.setText("上传驾驶证副页");
                        }
                    }
                    break;
                case 3:
                    // 行驶证
                    if (!isEditState) {
                        mRlNoUpload.setVisibility(View.VISIBLE);
                        mRlHasUpload.setVisibility(View.GONE);
                        mRecyView.setVisibility(View.GONE);
                        if (prosAndCons == 0) {
                            // 主页
                            listener.titleText.setText("上传行驶证主页");
                            mTvNoUploadDesc.setText("请上传行驶证主页");
                            mIvNoUploadDefaultBg.setImageResource(R.drawable.icon_default_driving_card);
                            mTvNext.setVisibility(View.VISIBLE);
                            mTvOk.setVisibility(View.GONE);
                            mTvNext.setEnabled(false);
                            mTvOk.setEnabled(false);
                        } else if (prosAndCons == 1) {
                            // 副页
                            listener.titleText.setText("上传行驶证副页");
                            mTvNoUploadDesc.setText("请上传行驶证副页");
                            mIvNoUploadDefaultBg.setImageResource(R.drawable.icon_default_driving_card_);
                            mTvNext.setVisibility(View.GONE);
                            mTvOk.setVisibility(View.VISIBLE);
                            mTvNext.setEnabled(false);
                            mTvOk.setEnabled(false);
                        }
                    } else {
                        mRlNoUpload.setVisibility(View.GONE);
                        mRlHasUpload.setVisibility(View.VISIBLE);
                        mRecyView.setVisibility(View.VISIBLE);
                        mTvNext.setVisibility(View.GONE);/** 编辑卡片的时候不用显示“下一张” */
                        mTvOk.setVisibility(View.VISIBLE);
                        mTvNext.setEnabled(false);
                        mTvOk.setEnabled(true);
                        if (prosAndCons == 0) {
                            // 主页
                            listener.titleText.setText("上传行驶证主页");
                        } else if (prosAndCons == 1) {
                            // 副页
                            listener.titleText.setText("上传行驶证副页");
                        }
                    }
                    break;
                case 100:
                    // Type 100 sets its title and placeholder for both new and edit screens.
                    listener.titleText.setText("上传其它证件");
                    mTvNoUploadDesc.setText("请上传其它证件");
                    mIvNoUploadDefaultBg.setImageResource(R.drawable.icon_default_other_card);
                    // 其它证件
                    if (!isEditState) {
                        mRlNoUpload.setVisibility(View.VISIBLE);
                        mRlHasUpload.setVisibility(View.GONE);
                        mRecyView.setVisibility(View.GONE);
                        // Type 100 screens may chain more photos until cardCount reaches 9. Ok
                        // shows either way, because any photo of this type can end the chain.
                        if (cardCount >= 9) {
                            mTvNext.setVisibility(View.GONE);
                            mTvOk.setVisibility(View.VISIBLE);
                        } else {
                            mTvNext.setVisibility(View.VISIBLE);
                            mTvOk.setVisibility(View.VISIBLE);
                        }
                        mTvNext.setEnabled(false);
                        mTvOk.setEnabled(false);
                    } else {
                        mRlNoUpload.setVisibility(View.GONE);
                        mRlHasUpload.setVisibility(View.VISIBLE);
                        mRecyView.setVisibility(View.VISIBLE);
                        mTvNext.setVisibility(View.GONE);/** 编辑卡片的时候不用显示“下一张” */
                        mTvOk.setVisibility(View.VISIBLE);
                        mTvNext.setEnabled(false);
                        mTvOk.setEnabled(true);
                    }
                    break;
            }
        }
        // In edit mode, the stored picture and rows replace the empty state set above.
        if (isEditState) {
            if (!TextUtils.isEmpty(cardPicUrl)) {
                ImageLoader.loadRoundedImage(appContext, cardPicUrl, mIvHasedUpload, true, 5);
            }
            if (!TextUtils.isEmpty(cardDataJson)) {
                // Backslashes are stripped before parsing, so an escaped form such as
                // [{\"infoTitle\":\"a\"}] becomes plain JSON.
                if (cardDataJson.contains("\\")) {
                    cardDataJson = cardDataJson.replace("\\", "");
                }
                parseCardInfoJson(cardDataJson);
            }
        }
    }

    /**
     * 解析json
     */
    private void parseCardInfoJson(String json) {
        // The rows are replaced only when the array has entries, so an empty array or a parse
        // failure keeps the previous rows. Missing keys become empty strings.
        try {
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray != null && jsonArray.length() > 0) {
                resultAdapter.cardInfoList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        CardInfoModel infoModel = new CardInfoModel();
                        if (jsonObject.has("infoTitle")) {
                            infoModel.setInfoTitle(jsonObject.getString("infoTitle"));
                        } else {
                            infoModel.setInfoTitle("");
                        }
                        if (jsonObject.has("infoContent")) {
                            infoModel.setInfoContent(jsonObject.getString("infoContent"));
                        } else {
                            infoModel.setInfoContent("");
                        }
                        resultAdapter.cardInfoList.add(infoModel);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The finally block also runs after a failure. Types 1 to 3 get setEditMode(false) and
            // others true, then the holders are cleared and the list is redrawn.
            if (!TextUtils.equals(cardType, "1") && !TextUtils.equals(cardType, "2") && !TextUtils.equals(cardType, "3")) {
                resultAdapter.setEditMode(true);
            } else {
                resultAdapter.setEditMode(false);
            }
            resultAdapter.clearViewHolders();
            resultAdapter.notifyDataSetChanged();
            mRecyView.setVisibility(View.VISIBLE);
            mRecyView.setHasFixedSize(true);
            mRecyView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * 上传证件照片
     */
    private void uploadSingleCard(RequestBody requestBody) {
        // On success this screen finishes with RESULT_OK. Failures are left to ProgressSubscriber,
        // and the screen stays open, since only handleData finishes it.
        apiManager.editCertificates(requestBody)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {

                    @Override
                    public void handleData(String data) {
                        LogUtils.log(deviceId, ("" + data));
                        ToastUtil.show("");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * 上传证件照片
     */
    private void uploadCardList(RequestBody requestBody) {
        // Sends one body and, after each success, the next one, so the bodies go one after
        // another. Trace with three bodies: the Ok tap sends 0; a success with uploadIndex 1 sends
        // 1 and sets 2; a success sends 2 and sets 3; the next success finds 3 not below 3, resets
        // to 1 and opens MineCardPackageActivity.
        apiManager.saveUsCertificates(requestBody)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {

                    @Override
                    public void handleData(String data) {
                        LogUtils.log(deviceId, ("" + uploadIndex + "个证件信息成功：" + data));
                        if (uploadIndex < requestBodies.size()) {
                            uploadCardList(requestBodies.get(uploadIndex));
                            uploadIndex++;
                        } else {
                            ToastUtil.show("");
                            mTvNext.setClickable(true);
                            mTvOk.setClickable(true);
                            uploadIndex = 1;
                            Intent intent = new Intent(appContext, MineCardPackageActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The cards already saved leave the list, and so does the one this tap
                        // added, which the next tap adds again: a retry sends each card once.
                        requestBodies.subList(0, uploadIndex - 1).clear();
                        // Example: with three bodies and the second failing, uploadIndex is 2, so
                        // the first body is cleared, this removes the third, and the failed body
                        // stays to be sent first on the next tap.
                        requestBodies.remove(requestBodies.size() - 1);
                        uploadIndex = 1;
                    }
                });
    }

    /**
     * 上传证件照片
     */
    private void uploadCardPhoto(File file) {

        // photoFile is set before the request, so it names the last sent file whatever the reply.
        photoFile = file;
        String fileName = photoFile.getName();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/" + fileName.substring(fileName.lastIndexOf(".") + 1)), photoFile);
        // The form carries the type, side and the chain's certificatebagid; on a first screen
        // opened without that extra the id is empty until a reply supplies one.
        MultipartBody multipartParts = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fileClass", cardType)
                .addFormDataPart("cardSide", cardSide)
                .addFormDataPart("certificatebagid", certificateBagId)
                .addFormDataPart("", fileName, requestBody)
                .build();

        apiManager.uploadCusCertificates(multipartParts)
                .compose(RxTransformers.requestTransformer(activity, loadingDialog))
                .subscribe(new ProgressSubscriber<String>(loadingDialog) {

                    @Override
                    public void handleData(String data) {
                        LogUtils.log(deviceId, ("" + data));
                        // Clearing cardPicUrl marks the picture as replaced, so an edit-mode Ok
                        // sends the new file.
                        cardPicUrl = "";
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(data);
                            if (jsonObject != null) {
                                if (jsonObject.has("Data")) {
                                    JSONObject dataObj = jsonObject.getJSONObject("Data");
                                    if (dataObj != null) {
                                        // The id from the reply replaces the chain's id and goes
                                        // with later uploads and with Next.
                                        if (dataObj.has("certificatebagid")) {
                                            certificateBagId = dataObj.getString("certificatebagid");
                                            LogUtils.log(deviceId, ("" + certificateBagId));
                                        }
                                        // info holds the recognition result as a JSON string,
                                        // which handleUploadResult parses.
                                        if (dataObj.has("info")) {
                                            String info = dataObj.getString("info");
                                            handleUploadResult(info);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 处理上传图片的识别结果
     */
    private void handleUploadResult(String result) {
        LogUtils.log(deviceId, ("" + result.replace("\\", "")));
        // Status 200 accepts the photo. 202 accepts it only for type 100 and for side 1 of types 2
        // and 3. Any other status resets the screen to the no-photo state.
        if (!TextUtils.isEmpty(result)) {
            if (result.contains("\\")) {
                result = result.replace("\\", "");
            }
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
                if (jsonObject != null) {
                    if (jsonObject.has("status")) {
                        String statusCode = jsonObject.getString("status");
                        if (TextUtils.equals(statusCode, "200")) {
                            // 识别成功
                            if (TextUtils.equals(cardType, "100")) {
                                mTvNext.setVisibility(View.VISIBLE);
                                mTvOk.setVisibility(View.VISIBLE);
                                mTvNext.setEnabled(true);
                                mTvOk.setEnabled(true);
                            } else if (TextUtils.equals(cardType, "1")
                                    || TextUtils.equals(cardType, "2")
                                    || TextUtils.equals(cardType, "3")) {
                                if (prosAndCons == 0) {
                                    mTvNext.setVisibility(View.VISIBLE);
                                    mTvOk.setVisibility(View.GONE);
                                    mTvNext.setEnabled(true);
                                    mTvOk.setEnabled(false);
                                } else if (prosAndCons == 1) {
                                    mTvNext.setVisibility(View.GONE);
                                    mTvOk.setVisibility(View.VISIBLE);
                                    mTvNext.setEnabled(false);
                                    mTvOk.setEnabled(true);
                                }
                            }
                            // 选择的图片非空则显示上传的图片
                            if (!TextUtils.isEmpty(compressedPhotoPath)) {
                                // parseWordsResult fills the rows from the same result object.
                                ImageLoader.loadRoundedImage(activity, compressedPhotoPath, mIvHasedUpload, false, 5);
                                mRlNoUpload.setVisibility(View.GONE);
                                mRlHasUpload.setVisibility(View.VISIBLE);
                                mRecyView.setVisibility(View.VISIBLE);
                                parseWordsResult(jsonObject);
                            } else {
                                // 选择的图片为空则恢复未上传状态
                                mRlNoUpload.setVisibility(View.VISIBLE);
                                mRlHasUpload.setVisibility(View.GONE);
                                mRecyView.setVisibility(View.GONE);
                                mTvNext.setEnabled(false);
                                mTvOk.setEnabled(false);
                                ImageLoader.loadRoundedImage(activity, null, mIvHasedUpload, false, 0);
                                ToastUtil.show("");
                            }
                        } else if (TextUtils.equals(statusCode, "202")) {
                            if (TextUtils.equals(cardType, "1")) {
                                mRlNoUpload.setVisibility(View.VISIBLE);
                                mRlHasUpload.setVisibility(View.GONE);
                                mRecyView.setVisibility(View.GONE);
                                mTvNext.setEnabled(false);
                                mTvOk.setEnabled(false);
                                ImageLoader.loadRoundedImage(activity, null, mIvHasedUpload, false, 0);
                                ToastUtil.show("");
                            } else if (TextUtils.equals(cardType, "2")
                                    || TextUtils.equals(cardType, "3")) {
                                if (prosAndCons == 0) {
                                    mRlNoUpload.setVisibility(View.VISIBLE);
                                    mRlHasUpload.setVisibility(View.GONE);
                                    mRecyView.setVisibility(View.GONE);
                                    mTvNext.setEnabled(false);
                                    mTvOk.setEnabled(false);
                                    ImageLoader.loadRoundedImage(activity, null, mIvHasedUpload, false, 0);
                                    ToastUtil.show("");
                                } else if (prosAndCons == 1) {
                                    // 选择的图片非空则显示上传的图片
                                    if (!TextUtils.isEmpty(compressedPhotoPath)) {
                                        mTvNext.setVisibility(View.GONE);
                                        mTvOk.setVisibility(View.VISIBLE);
                                        mTvNext.setEnabled(false);
                                        mTvOk.setEnabled(true);
                                        ImageLoader.loadRoundedImage(activity, compressedPhotoPath, mIvHasedUpload, false, 5);
                                        mRlNoUpload.setVisibility(View.GONE);
                                        mRlHasUpload.setVisibility(View.VISIBLE);
                                        parseWordsResult(jsonObject);
                                    } else {
                                        // 选择的图片为空则恢复未上传状态
                                        mRlNoUpload.setVisibility(View.VISIBLE);
                                        mRlHasUpload.setVisibility(View.GONE);
                                        mRecyView.setVisibility(View.GONE);
                                        mTvNext.setVisibility(View.GONE);
                                        mTvOk.setVisibility(View.VISIBLE);
                                        mTvNext.setEnabled(false);
                                        mTvOk.setEnabled(false);
                                        ImageLoader.loadRoundedImage(activity, null, mIvHasedUpload, false, 0);
                                        ToastUtil.show("");
                                    }
                                }
                            } else if (TextUtils.equals(cardType, "100")) {
                                // 选择的图片非空则显示上传的图片
                                if (!TextUtils.isEmpty(compressedPhotoPath)) {
                                    mTvNext.setVisibility(View.VISIBLE);
                                    mTvOk.setVisibility(View.VISIBLE);
                                    mTvNext.setEnabled(true);
                                    mTvOk.setEnabled(true);
                                    ImageLoader.loadRoundedImage(activity, compressedPhotoPath, mIvHasedUpload, false, 5);
                                    mRlNoUpload.setVisibility(View.GONE);
                                    mRlHasUpload.setVisibility(View.VISIBLE);
                                    parseWordsResult(jsonObject);
                                } else {
                                    // 选择的图片为空则恢复未上传状态
                                    mRlNoUpload.setVisibility(View.VISIBLE);
                                    mRlHasUpload.setVisibility(View.GONE);
                                    mRecyView.setVisibility(View.GONE);
                                    mTvNext.setVisibility(View.VISIBLE);
                                    mTvOk.setVisibility(View.VISIBLE);
                                    mTvNext.setEnabled(false);
                                    mTvOk.setEnabled(false);
                                    ImageLoader.loadRoundedImage(activity, null, mIvHasedUpload, false, 0);
                                    ToastUtil.show("");
                                }
                            }
                        } else {
                            // 其它状态：恢复未上传状态
                            mRlNoUpload.setVisibility(View.VISIBLE);
                            mRlHasUpload.setVisibility(View.GONE);
                            mRecyView.setVisibility(View.GONE);
                            mTvNext.setEnabled(false);
                            mTvOk.setEnabled(false);
                            ImageLoader.loadRoundedImage(activity, null, mIvHasedUpload, false, 0);
                            ToastUtil.show("");
                        }
                        // Whichever branch ran, edit mode then shows only Ok, enabled, though the
                        // empty-row check below may still disable it.
                        if (isEditState) {
                            mTvNext.setVisibility(View.GONE);
                            mTvOk.setVisibility(View.VISIBLE);
                            mTvNext.setEnabled(false);
                            mTvOk.setEnabled(true);
                        }
                        // The check reads cardInfoList as it stands: the parsed rows when a branch
                        // above called parseWordsResult, the earlier rows otherwise. The first
                        // empty row stops it and disables both buttons.
                        if (TextUtils.equals(cardType, "1")
                                || TextUtils.equals(cardType, "2")
                                || TextUtils.equals(cardType, "3")) {
                            // 识别出来是空文本的话，就不让保存
                            for (int i = 0; i < resultAdapter.cardInfoList.size(); i++) {
                                CardInfoModel model = resultAdapter.cardInfoList.get(i);
                                if (TextUtils.isEmpty(model.getInfoContent())) {
                                    ToastUtil.show("" + model.getInfoTitle() + "");
                                    mTvNext.setEnabled(false);
                                    mTvOk.setEnabled(false);
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // An empty info string leaves the views as they were.
            ToastUtil.show("");
        }
    }

    /**
     * 处理OCR文字识别结果
     */
    private void parseWordsResult(JSONObject jsonObject) {
        // Nothing changes when words_result is missing, not even the redraw in the finally block.
        // Types 1 to 3 read an object keyed by field name, so {"k":{"words":"v"}} gives a row
        // titled k with content v. Type 100 reads an array whose words become untitled rows.
        if (jsonObject.has("words_result")) {
            try {
                String words_result = jsonObject.getString("words_result");
                if (TextUtils.equals(cardType, "1")
                        || TextUtils.equals(cardType, "2")
                        || TextUtils.equals(cardType, "3")) {
                    JSONObject wordsObject = new JSONObject(words_result);
                    if (wordsObject != null) {
                        resultAdapter.cardInfoList.clear();
                        Iterator<String> keys = wordsObject.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            JSONObject dataObject = wordsObject.getJSONObject(key);
                            // Entries without words are skipped; the row order follows the
                            // JSONObject key iterator.
                            if (dataObject != null && dataObject.has("words")) {
                                CardInfoModel model = new CardInfoModel();
                                model.setInfoTitle(key);
                                model.setInfoContent(dataObject.getString("words"));
                                resultAdapter.cardInfoList.add(model);
                            }
                        }
                        resultAdapter.setEditMode(false);
                    }
                } else if (TextUtils.equals(cardType, "100")) {
                    JSONArray jsonArray = new JSONArray(words_result);
                    // An empty array keeps the earlier rows, but edit mode is still set to true.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        resultAdapter.cardInfoList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                            if (jsonObj != null) {
                                CardInfoModel model = new CardInfoModel();
                                model.setInfoTitle("");
                                model.setInfoContent(jsonObj.getString("words"));
                                resultAdapter.cardInfoList.add(model);
                            }
                        }
                    }
                    resultAdapter.setEditMode(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                resultAdapter.clearViewHolders();
                resultAdapter.notifyDataSetChanged();
                mRecyView.setVisibility(View.VISIBLE);
                mRecyView.setHasFixedSize(true);
                mRecyView.setNestedScrollingEnabled(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored in every branch.
        if (resultCode == Activity.RESULT_OK) {
            Bitmap bitmap;
            switch (requestCode) {
                // Reads the picked image from the result's data URI; the decoded bitmap only
                // decides the crop size in cropPhoto.
                case 3912:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            bitmap = PictureUtil.getBitmapFromUri(activity, uri);
                            if (bitmap != null) {
                                cropPhoto(uri, bitmap);
                            } else {
                                LogUtils.log(deviceId, ("相册 : " + "没找到图片"));
                            }
                        } else {
                            LogUtils.log(deviceId, ("相册 : " + "没找到图片"));
                        }
                    } else {
                        LogUtils.log(deviceId, ("相册 : " + "没找到图片"));
                    }
                    break;
                case 3913:
                    // This branch ignores the result's data and reads the file named by
                    // FileDirs.screenshotDir and FileDirs.currentPath.
                    File file = new File(FileDirs.screenshotDir, FileDirs.currentPath);
                    if (file != null && file.exists()) {
                        Uri uri = Uri.fromFile(file);
                        if (uri != null) {
                            bitmap = PictureUtil.getBitmapFromUri(activity, uri);
                            if (bitmap != null) {
                                cropPhoto(uri, bitmap);
                            } else {
                                LogUtils.log(deviceId, ("拍照 : " + "没找到图片"));
                            }
                        } else {
                            LogUtils.log(deviceId, ("拍照 : " + "没找到图片"));
                        }
                    } else {
                        LogUtils.log(deviceId, ("拍照 : " + "没找到图片"));
                    }
                    break;
                // 3920 is the code cropPhoto passes to startCrop, so this is the cropped image at
                // photoUri. It is compressed with saveSmallBitmap, previewed on the placeholder
                // and uploaded, and the bitmap is recycled once the path is taken.
                case 3920:
                    bitmap = PictureUtil.getBitmapFromUri(activity, photoUri);
                    if (bitmap != null) {
                        compressedPhotoPath = PictureUtil.saveSmallBitmap(bitmap, 100);

                        ImageLoader.loadRoundedImage(appContext, compressedPhotoPath, mIvNoUploadDefaultBg,
                                false, 5);
                        uploadCardPhoto(new File(compressedPhotoPath));
                        bitmap.recycle();
                    }
                    break;

                case 61714:
                    // 从下一张返回时，移除最后加入的请求数据
                    if (requestBodies != null && requestBodies.size() > 0) {
                        // Example: screen 2 appended card 1 in its loadData, giving size 1;
                        // leaving screen 2 with RESULT_OK brings the size back to 0.
                        requestBodies.remove(requestBodies.size() - 1);
                    }
                    break;
            }
        }
    }

    /**
     * 剪切照片
     */
    private void cropPhoto(Uri uri, Bitmap bitmap) {

        Logger.log(uri + "");
        // A square counts as landscape. Landscape gives 400 by 300 for type 100 and 480 by 270
        // otherwise, and portrait swaps the two values; a 1920 by 1080 photo of a type 1 card is
        // cropped to 480 by 270.
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            if (cardType.equals("100")) {
                imageWidth = 400;
                imageHeight = 300;
            } else {
                imageWidth = 480;
                imageHeight = 270;
            }
        } else {
            if (cardType.equals("100")) {
                imageWidth = 300;
                imageHeight = 400;
            } else {
                imageWidth = 270;
                imageHeight = 480;
            }
        }
        // The crop writes to photoUri and returns under 3920.
        PictureUtil.startCrop(activity, uri, photoUri, true, imageWidth, imageHeight, 3920);
        // The bitmap was only needed for its size, so it is released here; the crop works from the
        // uri.
        bitmap.recycle();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // RESULT_OK is set before the default handling finishes the screen, so the previous screen
        // removes this screen's body.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a down event, the keyboard is hidden when the touch lands outside the focused
        // EditText, and the event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, ev)) {
                // view is non-null here, because isTouchOutsideEditText returns true only for an
                // EditText.
                InputMethodManager manager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Other actions go to the window first and reach onTouchEvent only if nothing there
        // consumed them, the order Activity.dispatchTouchEvent uses.
        return onTouchEvent(ev);
    }

    /**
     * MotionEvent.ACTION_DOWN事件发生时，是否在EditText的外部
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Only a focused EditText counts; null or any other view returns false, so the keyboard
        // stays. Bounds are compared in screen coordinates with strict inequalities: an EditText
        // at 100,200 sized 300 by 80 keeps touches with 100 < x < 400 and 200 < y < 280, and its
        // edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom) {
                // 是点击editText事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initEasemob() {
        // Registers this screen with EaseMobManager; both connection callbacks do nothing.
        EaseMobManager.getInstance().register(this, new EasemobListener() {

            @Override
            public void onDisconnected(String error) {
            }

            @Override
            public void onConnected() {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each permission result is forwarded to EaseMobManager, whatever the request code.
        EaseMobManager.getInstance().handlePermissionResult(permissions, grantResults);
    }
}
