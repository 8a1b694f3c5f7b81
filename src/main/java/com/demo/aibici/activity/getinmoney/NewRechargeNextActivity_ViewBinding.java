/*
 * Binds NewRechargeNextActivity's @BindView fields to the views of its layout, routes clicks on
 * the selection row and the recharge button to its onViewClicked, and reverses both in unbind.
 * Every lookup is required, so the layout must contain each id with a matching view class or
 * construction throws IllegalStateException. unbind can succeed only once per instance.
 */
package com.demo.aibici.activity.getinmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class NewRechargeNextActivity_ViewBinding implements Unbinder {
  private NewRechargeNextActivity target;

  /**
   * Together with selectLayView, held here as well as in the activity so unbind can detach the
   * listener after the activity's fields are nulled.
   */
  private View rechargeMoneyBtnView;

  private View selectLayView;

  @UiThread
  public NewRechargeNextActivity_ViewBinding(NewRechargeNextActivity target) {
    // Searches from the window's decor view, so the activity's content view has to be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRechargeNextActivity_ViewBinding(final NewRechargeNextActivity target, View source) {
    this.target = target;

    View view;
    target.includeTitleItemBtnLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_left, "field 'includeTitleItemBtnLeft'", Button.class);
    target.includeTitleItemTvLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_left, "field 'includeTitleItemTvLeft'", TextView.class);
    target.includeTitleItemRlLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_left, "field 'includeTitleItemRlLeft'", RelativeLayout.class);
    target.includeTitleItemIvOther = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_other, "field 'includeTitleItemIvOther'", ImageView.class);
    target.includeTitleItemBtnRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_right, "field 'includeTitleItemBtnRight'", Button.class);
    target.includeTitleItemTvRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_right, "field 'includeTitleItemTvRight'", TextView.class);
    target.includeTitleItemRlRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_right, "field 'includeTitleItemRlRight'", RelativeLayout.class);
    target.includeTitleItemTvName = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_name, "field 'includeTitleItemTvName'", TextView.class);
    target.includeTitleItemIvCenter = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_center, "field 'includeTitleItemIvCenter'", ImageView.class);
    target.includeTitleItemRlLayout = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_layout, "field 'includeTitleItemRlLayout'", RelativeLayout.class);
    target.myRemainMoneyTxt = Utils.findRequiredViewAsType(source, R.id.my_remain_money_txt, "field 'myRemainMoneyTxt'", TextView.class);
    target.weixinImgId = Utils.findRequiredViewAsType(source, R.id.weixin_img_id, "field 'weixinImgId'", ImageView.class);
    target.selectCheckboxId = Utils.findRequiredViewAsType(source, R.id.select_checkbox_id, "field 'selectCheckboxId'", ImageView.class);
    // Fetched untyped so the one View can be cast into selectLayId and also receive the listener.
    view = Utils.findRequiredView(source, R.id.select_lay_id, "field 'selectLayId' and method 'onViewClicked'");
    target.selectLayId = Utils.castView(view, R.id.select_lay_id, "field 'selectLayId'", RelativeLayout.class);
    selectLayView = view;
    // Both listeners call onViewClicked, whose switch on the view id picks the toggle or the
    // recharge path. The debouncing base drops repeat taps until the main thread re-enables
    // clicks; this is separate from the activity's own isFastClick check on the payment step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_money_btn_id, "field 'rechargeMoneyBtnId' and method 'onViewClicked'");
    target.rechargeMoneyBtnId = Utils.castView(view, R.id.recharge_money_btn_id, "field 'rechargeMoneyBtnId'", Button.class);
    rechargeMoneyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRechargeNextActivity target = this.target;
    // A second unbind fails here with IllegalStateException because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeTitleItemBtnLeft = null;
    target.includeTitleItemTvLeft = null;
    target.includeTitleItemRlLeft = null;
    target.includeTitleItemIvOther = null;
    target.includeTitleItemBtnRight = null;
    target.includeTitleItemTvRight = null;
    target.includeTitleItemRlRight = null;
    target.includeTitleItemTvName = null;
    target.includeTitleItemIvCenter = null;
    target.includeTitleItemRlLayout = null;
    target.myRemainMoneyTxt = null;
    target.weixinImgId = null;
    target.selectCheckboxId = null;
    target.selectLayId = null;
    target.rechargeMoneyBtnId = null;

    // Each removed listener captured the activity, so clearing them stops the views from keeping
    // it reachable.
    selectLayView.setOnClickListener(null);
    selectLayView = null;
    rechargeMoneyBtnView.setOnClickListener(null);
    rechargeMoneyBtnView = null;
  }
}
