/*
 * Connects NewSearchActivity's @BindView fields and its @OnClick handler to the views of a layout.
 * The one-argument constructor searches the activity's decor view. The two-argument constructor
 * looks up each id under the given source view and assigns the typed result to the matching field.
 * The cancel and delete-history views get click listeners that forward to onViewClicked, and they
 * are kept so that unbind can detach those listeners. unbind nulls every bound field and may run
 * only once.
 */
package com.demo.aibici.activity.newsearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.aibici.R;
import com.google.android.flexbox.FlexboxLayout;

public class NewSearchActivity_ViewBinding implements Unbinder {
  private NewSearchActivity target;

  /**
   * Held only so unbind can remove its click listener; deleteHistoryView below plays the same
   * role.
   */
  private View cancleBtnView;

  private View deleteHistoryView;

  @UiThread
  public NewSearchActivity_ViewBinding(NewSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSearchActivity_ViewBinding(final NewSearchActivity target, View source) {
    this.target = target;

    // Reused for the two views that need both a typed field and a click listener.
    View view;
    target.serceImag = Utils.findRequiredViewAsType(source, R.id.serce_imag, "field 'serceImag'", ImageView.class);
    target.searchLayOne = Utils.findRequiredViewAsType(source, R.id.search_lay_one, "field 'searchLayOne'", RelativeLayout.class);
    // The string argument names the field and method the view is looked up for, and it appears in
    // the lookup's failure message.
    view = Utils.findRequiredView(source, R.id.cancle_btn, "field 'cancleBtn' and method 'onViewClicked'");
    target.cancleBtn = Utils.castView(view, R.id.cancle_btn, "field 'cancleBtn'", RelativeLayout.class);
    cancleBtnView = view;
    // DebouncingOnClickListener filters out clicks that arrive back to back before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_earch_history_img, "field 'deleteEarchHistoryImg' and method 'onViewClicked'");
    target.deleteEarchHistoryImg = Utils.castView(view, R.id.delete_earch_history_img, "field 'deleteEarchHistoryImg'", ImageView.class);
    deleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchHistoryLay = Utils.findRequiredViewAsType(source, R.id.search_history_lay, "field 'searchHistoryLay'", RelativeLayout.class);
    target.flexboxHistoryLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_history_layout, "field 'flexboxHistoryLayout'", FlexboxLayout.class);
    target.searchHotLay = Utils.findRequiredViewAsType(source, R.id.search_hot_lay, "field 'searchHotLay'", RelativeLayout.class);
    target.searchHotRecyclerlist = Utils.findRequiredViewAsType(source, R.id.search_hot_recyclerlist, "field 'searchHotRecyclerlist'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.search_edittx_id, "field 'editText'", EditText.class);
    target.searchafterlistview = Utils.findRequiredViewAsType(source, R.id.search_after_recyclerlist, "field 'searchafterlistview'", RecyclerView.class);
    target.allSwipe = Utils.findRequiredViewAsType(source, R.id.all_swipe_lay, "field 'allSwipe'", SwipeRefreshLayout.class);
    target.searchTxtTitle = Utils.findRequiredViewAsType(source, R.id.searc_qualit_title, "field 'searchTxtTitle'", CardView.class);
    target.mscroll = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mscroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serceImag = null;
    target.searchLayOne = null;
    target.cancleBtn = null;
    target.deleteEarchHistoryImg = null;
    target.searchHistoryLay = null;
    target.flexboxHistoryLayout = null;
    target.searchHotLay = null;
    target.searchHotRecyclerlist = null;
    target.editText = null;
    target.searchafterlistview = null;
    target.allSwipe = null;
    target.searchTxtTitle = null;
    target.mscroll = null;

    // Clearing the listeners stops the views from holding references back to the activity through
    // the forwarding callbacks.
    cancleBtnView.setOnClickListener(null);
    cancleBtnView = null;
    deleteHistoryView.setOnClickListener(null);
    deleteHistoryView = null;
  }
}
