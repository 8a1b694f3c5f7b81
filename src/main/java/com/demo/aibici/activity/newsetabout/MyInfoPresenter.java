/*
 * Drives the personal-info screen through the NewUpdatePhoneContract presenter interface. One
 * request loads the profile, and five others each send a single string to an ApiService modify
 * call and pass the parsed NewUpdateCommonDataModel to a matching view callback. Every request
 * runs through the shared request transformer and a ProgressSubscriber on the waiting dialog, then
 * a log line, a Gson parse and a null check before the view is called. The attached view is the
 * only state and must be set through attachView before responses arrive.
 */
package com.demo.aibici.activity.newsetabout;

import android.text.TextUtils;

import com.demo.aibici.model.NewMyselfInfoModel;
import com.demo.aibici.model.NewUpdateCommonDataModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.Logger;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class MyInfoPresenter implements NewUpdatePhoneContract.UpdatePhonePresenter {

    /**
     * Typed as the UpdatePhoneView of the other contract, because this class implements that
     * contract's presenter. attachView and detachView set and clear it.
     */
    private NewUpdatePhoneContract.UpdatePhoneView view;

    @Override
    public void loadUserInfo(ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // getPersonalInfo takes no user argument, and its result is parsed into NewMyselfInfoModel
        // for showMyselfInfo.
        apiService.getPersonalInfo()
                .compose(RxTransformers.<String>requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("个人信息资料----------"+data);
                        // A null or empty response, or one that parses to null, leaves the view
                        // untouched.
                        if (!TextUtils.isEmpty(data)) {
                            NewMyselfInfoModel model = GsonUtils.fromJson(data, NewMyselfInfoModel.class);
                            if (model!=null) {
                                view.showMyselfInfo(model);
                            }

                        }

                    }
                });
    }

    @Override
    public void updatePhone(String phone, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // The method and endpoint names differ here: updatePhone sends its value to modifyNickname
        // and reports through showCommonUpdate. Changing either side therefore means checking the
        // other.
        apiService.modifyNickname(phone)
                .compose(RxTransformers.<String>requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        // All five modify callbacks share the same log label, so the log output
                        // alone does not show which update returned.
                        Logger.log("修改昵称--------"+data);
                        if (!TextUtils.isEmpty(data)) {
                            // All five modify responses parse into the same
                            // NewUpdateCommonDataModel, and only the view callback differs.
                            NewUpdateCommonDataModel model = GsonUtils.fromJson(data, NewUpdateCommonDataModel.class);
                            if (model!=null) {
                                view.showCommonUpdate(model);
                            }
                        }

                    }
                });
    }

    @Override
    public void updateEmail(String email, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // updateEmail sends its value to modifyPersonalGender and reports through showEmailUpdate.
        apiService.modifyPersonalGender(email)
                .compose(RxTransformers.<String>requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("修改昵称--------"+data);
                        if (!TextUtils.isEmpty(data)) {
                            NewUpdateCommonDataModel model = GsonUtils.fromJson(data, NewUpdateCommonDataModel.class);
                            if (model!=null) {
                                view.showEmailUpdate(model);
                            }

                        }

                    }
                });
    }

    @Override
    public void updatePassword(String password, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // updatePassword sends its value to modifyBirthday and reports through showPasswordUpdate.
        apiService.modifyBirthday(password)
                .compose(RxTransformers.<String>requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("修改昵称--------"+data);
                        if (!TextUtils.isEmpty(data)) {
                            NewUpdateCommonDataModel model = GsonUtils.fromJson(data, NewUpdateCommonDataModel.class);
                            if (model!=null) {
                                view.showPasswordUpdate(model);
                            }
                        }

                    }
                });
    }

    @Override
    public void updateNickname(String nickname, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // updateNickname sends its value to modifyMaritalStatus and reports through
        // showNicknameUpdate.
        apiService.modifyMaritalStatus(nickname)
                .compose(RxTransformers.<String>requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("修改昵称--------"+data);
                        if (!TextUtils.isEmpty(data)) {
                            NewUpdateCommonDataModel model = GsonUtils.fromJson(data, NewUpdateCommonDataModel.class);
                            if (model!=null) {
                                view.showNicknameUpdate(model);
                            }

                        }

                    }
                });
    }

    @Override
    public void updateAvatar(String avatar, ApiService apiService, RxAppCompatActivity activity, WaitingDialog waitingDialog) {
        // updateAvatar sends its value to modifyHeadIcon as a plain string and reports through
        // showAvatarUpdate.
        apiService.modifyHeadIcon(avatar)
                .compose(RxTransformers.<String>requestTransformer(activity,waitingDialog))
                .subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String data) {
                        Logger.log("修改昵称--------"+data);
                        if (!TextUtils.isEmpty(data)) {
                            NewUpdateCommonDataModel model = GsonUtils.fromJson(data, NewUpdateCommonDataModel.class);
                            if (model!=null) {
                                view.showAvatarUpdate(model);
                            }

                        }

                    }
                });
    }

    /**
     * The parameter type comes from NewUpdatePhoneContract, so any UpdatePhoneView implementation
     * can attach.
     */
    @Override
    public void attachView(NewUpdatePhoneContract.UpdatePhoneView view) {
        //view与Presenter关联
        this.view = view;
    }

    @Override
    public void detachView() {
        //Presenter和View关联切断后View为空
        this.view = null;
    }



}
