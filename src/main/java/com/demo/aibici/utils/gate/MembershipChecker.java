/*
 * Decides whether a user may enter a module, based on the user record's VIP level and butler flag.
 * shouldBlockAccess runs the VIP check first and runs the butler check only when that passes. A
 * failed VIP check sends an asynchronous request, and its answer later chooses between an
 * activate-card prompt and a buy-membership prompt. Every prompt is a ConfirmPopup, and all of
 * them read and write the one static tipShown flag.
 */
package com.demo.aibici.utils.gate;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.demo.aibici.R;
import com.demo.aibici.activity.aboutmemb.PurchaseMemberActivity;
import com.demo.aibici.activity.newmypersoncenter.NewVipUserCenterActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.myview.mypop.ConfirmPopup;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.apiutil.ApiService;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员状态检查器，用于验证用户是否有管家和是否开通会员
 */
public class MembershipChecker {
    private static String TAG = "CheckMemberAndHK";//检查会员和管家
    /**
     * Each prompt's confirm and cancel callbacks copy the checkbox state into this flag, and each
     * prompt is skipped while it is true. Because it is private and static, no later prompt can
     * clear it once it is true, so it stays set for the life of the process.
     */
    private static boolean tipShown = false;
    private Context context;

    /**
     * 检查是否可以进入特定模块
     *
     * @return true表示被阻止，false表示可以进入模块
     */
    public static boolean shouldBlockAccess(VipUserInfo mVipUserInfo, ApiService apiService, RxAppCompatActivity activity, Context context, View baseView, WaitingDialog dialog) {
        // The && short-circuits: when the VIP check fails, checkHasButler is not called, so a
        // non-member without a butler sees only the membership prompt. For example, level 2 with
        // butler flag 1 returns false (enter), and level 2 with flag 0 returns true (block).
        return !(checkVipLevel(mVipUserInfo, apiService, activity, context, baseView, dialog) && checkHasButler(mVipUserInfo, activity, context, baseView));
    }

    /**
     * 检查用户是否有管家
     */
    public static boolean checkHasButler(final VipUserInfo mVipUserInfo, final RxAppCompatActivity activity, Context context, View baseView) {
        // A flag of 0 means no butler, and any other value passes. The method returns false
        // whether or not the prompt is shown, so the caller is blocked even when tipShown
        // suppresses the popup.
        if (mVipUserInfo.getmIntIsHasButler() == 0) {
            if (!tipShown) {
                ConfirmPopup confirmPopup = new ConfirmPopup(context, activity, baseView) {
                    @Override
                    protected void onConfirmCheckState(boolean isCheckboxChecked) {
                        tipShown = isCheckboxChecked;
                    }

                    @Override
                    protected void onCancelCheckState(boolean isCheckboxChecked) {
                        tipShown = isCheckboxChecked;
                    }

                    @Override
                    public void onConfirm() {
                        //一键拨打客服热线
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567"));
                        // The call intent is started only when CALL_PHONE is already granted.
                        // Without that permission the confirm tap starts nothing, and no
                        // permission request is made here.
                        if (ActivityCompat.checkSelfPermission(MyAppLication.getInstance().getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                };
                confirmPopup.show(R.drawable.icon_hk_pic2, "温馨提示！", "请致电管家热线\n为您分配管家", "点击，拨打400-1234-567！", "");
            }
            return false;
        }
        return true;
    }

    /**
     * 检查用户是否是vip
     */
    public static boolean checkVipLevel(final VipUserInfo mVipUserInfo, ApiService apiService, final RxAppCompatActivity activity, final Context context, final View baseView, final WaitingDialog dialog) {
        // Only level 2 counts as a member. The method returns false at once, without waiting for
        // queryUnactivatedCard, whose prompt appears later when the response arrives.
        if (mVipUserInfo.getmIntVipLevel() != 2) {
            queryUnactivatedCard(apiService, activity, context, baseView, dialog);
            return false;
        }
        return true;
    }

    /**
     * 查询是否有未激活的会员卡信息
     */
    private static void queryUnactivatedCard(ApiService apiService, final RxAppCompatActivity activity, final Context context, final View baseView, WaitingDialog waitingDialog) {

        // The response is read as a JSON string holding Data.counts. If Data or counts is missing,
        // no prompt appears.
        apiService.getUnactivatedCards().
                compose(RxTransformers.requestTransformer(activity, waitingDialog)).
                subscribe(new ProgressSubscriber<String>(waitingDialog) {
                    @Override
                    public void handleData(String s) {
                        LogUtils.log(TAG, "请求获取是否有未激活的会员卡信息成功：" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject != null && jsonObject.has("Data")) {
                                JSONObject dataObject = jsonObject.getJSONObject("Data");
                                if (dataObject != null && dataObject.has("counts")) {
                                    int counts = dataObject.getInt("counts");
                                    // tipShown is read when the response arrives, not when the
                                    // check started, so a prompt closed with the box ticked in the
                                    // meantime also suppresses this one.
                                    if (!tipShown) {
                                        // A count above 0 means at least one card awaits
                                        // activation, and confirming opens the user center with
                                        // GO_MY_CARD set to 1. A count of zero or less offers the
                                        // purchase page instead.
                                        if (counts > 0) {
                                            new ConfirmPopup(context, activity, baseView) {
                                                @Override
                                                protected void onConfirmCheckState(boolean isCheckboxChecked) {
                                                    tipShown = isCheckboxChecked;
                                                }

                                                @Override
                                                protected void onCancelCheckState(boolean isCheckboxChecked) {
                                                    tipShown = isCheckboxChecked;
                                                }

                                                @Override
                                                public void onConfirm() {
                                                    //跳转到会员卡列表页面
                                                    Intent intent = new Intent(context, NewVipUserCenterActivity.class).putExtra("GO_MY_CARD", 1);
                                                    activity.startActivity(intent);
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            }.show(R.drawable.icon_hk_pic2, "温馨提示！", "请激活会员卡", "点击，激活会员卡", "");
                                        } else {
                                            new ConfirmPopup(context, activity, baseView) {
                                                @Override
                                                protected void onConfirmCheckState(boolean isCheckboxChecked) {
                                                    tipShown = isCheckboxChecked;
                                                }

                                                @Override
                                                protected void onCancelCheckState(boolean isCheckboxChecked) {
                                                    tipShown = isCheckboxChecked;
                                                }

                                                @Override
                                                public void onConfirm() {
                                                    //跳转到购买会员页面
                                                    Intent intent = new Intent(context, PurchaseMemberActivity.class);
                                                    activity.startActivity(intent);
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            }.show(R.drawable.icon_hk_pic2, "温馨提示！", "您还不是会员,\n马上开通会员", "点击，购买会员", "");
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body, or a Data or counts value of the wrong type, ends
                            // up here. The error is only printed, and no prompt is shown.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
