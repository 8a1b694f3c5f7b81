/*
 * Binds the activity's annotated view fields by their ids and wires the reset layout's click to
 * onViewClicked. unbind undoes all of it. The constructor resolves each view from a source view,
 * and unbind nulls every field and detaches the click listener. It must be called at most once per
 * binding.
 */
package com.demo.aibici.activity.newlocationabout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;

public class LocationNewActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a second unbind is detected.
   */
  private LocationNewActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View locationRestLayView;

  @UiThread
  public LocationNewActivity_ViewBinding(LocationNewActivity target) {
    // Uses the window's decor view as the source, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails when its id is missing or has the wrong view type, so the layout
   * must contain all of these views.
   */
  @UiThread
  public LocationNewActivity_ViewBinding(final LocationNewActivity target, View source) {
    this.target = target;

    View view;
    target.includeTitleItemBtnLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_left, "field 'includeTitleItemBtnLeft'", ImageView.class);
    target.includeTitleItemTvLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_left, "field 'includeTitleItemTvLeft'", TextView.class);
    target.includeTitleItemRlLeft = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_left, "field 'includeTitleItemRlLeft'", RelativeLayout.class);
    target.includeTitleItemIvOther = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_other, "field 'includeTitleItemIvOther'", ImageView.class);
    target.includeTitleItemBtnRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_btn_right, "field 'includeTitleItemBtnRight'", Button.class);
    target.includeTitleItemTvRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_right, "field 'includeTitleItemTvRight'", TextView.class);
    target.includeTitleItemRlRight = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_right, "field 'includeTitleItemRlRight'", RelativeLayout.class);
    target.includeTitleItemTvName = Utils.findRequiredViewAsType(source, R.id.include_title_item_tv_name, "field 'includeTitleItemTvName'", TextView.class);
    target.includeTitleItemIvCenter = Utils.findRequiredViewAsType(source, R.id.include_title_item_iv_center, "field 'includeTitleItemIvCenter'", ImageView.class);
    target.includeTitleItemRlLayout = Utils.findRequiredViewAsType(source, R.id.include_title_item_rl_layout, "field 'includeTitleItemRlLayout'", RelativeLayout.class);
    target.locationImg = Utils.findRequiredViewAsType(source, R.id.location_img, "field 'locationImg'", ImageView.class);
    target.locationResetImg = Utils.findRequiredViewAsType(source, R.id.location_reset_img, "field 'locationResetImg'", ImageView.class);
    target.locationResetTx = Utils.findRequiredViewAsType(source, R.id.location_reset_tx, "field 'locationResetTx'", TextView.class);
    // Looks the view up once and uses it for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.location_rest_lay, "field 'locationRestLay' and method 'onViewClicked'");
    target.locationRestLay = Utils.castView(view, R.id.location_rest_lay, "field 'locationRestLay'", RelativeLayout.class);
    locationRestLayView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so fast double taps do
    // not start two location requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.currentCity = Utils.findRequiredViewAsType(source, R.id.current_loc, "field 'currentCity'", TextView.class);
    target.locatonRecyView = Utils.findRequiredViewAsType(source, R.id.location_list_view, "field 'locatonRecyView'", RecyclerView.class);
    target.priviceRecyView = Utils.findRequiredViewAsType(source, R.id.privice_list, "field 'priviceRecyView'", RecyclerView.class);
    target.cityRecyView = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'cityRecyView'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
  }

  /**
   * Clears the fields, and then the listener, so that the activity is no longer referenced from
   * any view.
   */
  @Override
  @CallSuper
  public void unbind() {
    LocationNewActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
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
    target.locationImg = null;
    target.locationResetImg = null;
    target.locationResetTx = null;
    target.locationRestLay = null;
    target.currentCity = null;
    target.locatonRecyView = null;
    target.priviceRecyView = null;
    target.cityRecyView = null;
    target.mScrollView = null;

    // Removes the listener before dropping the reference, so later clicks no longer reach the
    // activity.
    locationRestLayView.setOnClickListener(null);
    locationRestLayView = null;
  }
}
