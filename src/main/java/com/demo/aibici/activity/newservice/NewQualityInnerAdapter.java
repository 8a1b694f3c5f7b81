/*
 * Binds one service row per ServiceListBean in a single layout. convert sets title, keywords,
 * requirement count and picture, rebuilds up to four tag chips in a FlexboxLayout, and hides the
 * divider on the last row. It also wires a tap that logs an event tagged with pageName and opens
 * the service detail page in a web view. setPageName supplies the label that only that tap uses.
 */
package com.demo.aibici.activity.newservice;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.activity.webview.NewMyWebViewActivity;
import com.demo.aibici.model.QualitydataModel;
import com.demo.aibici.utils.EventReporter;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.demo.aibici.utils.AppPrefs;
import com.squareup.picasso.Picasso;
import com.google.android.flexbox.FlexboxLayout;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class NewQualityInnerAdapter extends BaseQuickAdapter<QualitydataModel.ResultBean.ServiceListBean, BaseViewHolder> {
    private RxAppCompatActivity activity;
    private List<QualitydataModel.ResultBean.ServiceListBean> serviceList;
    /**
     * Label for the click event. If setPageName was never called, it is null and string
     * concatenation writes "null".
     */
    private String pageName;

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public NewQualityInnerAdapter(int layoutResId, @Nullable List<QualitydataModel.ResultBean.ServiceListBean> data, RxAppCompatActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
        // Kept so convert can find the last row from the list size.
        serviceList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, QualitydataModel.ResultBean.ServiceListBean item) {
        helper.setText(R.id.service_titel, item.getFullName());
        FlexboxLayout flexbox_layout = helper.getView(R.id.flexbox_label_id);
        // Cleared first because the row view is reused and would otherwise keep the chips of its
        // previous item.
        flexbox_layout.removeAllViews();
        // At most four chips are added. Two tags give 2 chips, three give 3 and six give only the
        // first 4. The three branches build identical chips and differ only in that cap.
        if (item.getTags() != null && item.getTags().size() > 0) {
            List<QualitydataModel.ResultBean.ServiceListBean.TagsBean> tags = item.getTags();
            if (tags.size() <= 2) {
                for (int i = 0; i < tags.size(); i++) {
                    TextView labelView = new TextView(activity);
                    labelView.setBackground(activity.getResources().getDrawable(R.drawable.flexbox_shape));
                    labelView.setText(tags.get(i).getAttributeValue());
                    labelView.setGravity(Gravity.CENTER);
                    labelView.setPadding(20, 3, 20, 3);
                    labelView.setTextSize(10f);
                    labelView.setTextColor(ContextCompat.getColor(activity, R.color.c));
                    // Margins are set after addView because ViewGroup assigns default
                    // FlexboxLayout params only when a child without params is added. Padding and
                    // margin values are pixels.
                    flexbox_layout.addView(labelView);
                    ViewGroup.LayoutParams layoutParams = labelView.getLayoutParams();
                    //重新定义边距
                    if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                        FlexboxLayout.LayoutParams layoutParams1 = (FlexboxLayout.LayoutParams) layoutParams;
                        layoutParams1.setMargins(5, 5, 10, 5);
                    }
                }
            } else if (tags.size() > 2 && tags.size() < 4) {
                for (int i = 0; i < tags.size(); i++) {
                    TextView labelView = new TextView(activity);
                    labelView.setBackground(activity.getResources().getDrawable(R.drawable.flexbox_shape));
                    labelView.setText(tags.get(i).getAttributeValue());
                    labelView.setGravity(Gravity.CENTER);
                    labelView.setPadding(20, 3, 20, 3);
                    labelView.setTextSize(10f);
                    labelView.setTextColor(ContextCompat.getColor(activity, R.color.c));
                    flexbox_layout.addView(labelView);
                    ViewGroup.LayoutParams layoutParams = labelView.getLayoutParams();
                    //重新定义边距
                    if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                        FlexboxLayout.LayoutParams layoutParams1 = (FlexboxLayout.LayoutParams) layoutParams;
                        layoutParams1.setMargins(5, 5, 10, 5);
                    }
                }
            } else if (tags.size() >= 4) {
                for (int i = 0; i < 4; i++) {
                    TextView labelView = new TextView(activity);
                    labelView.setBackground(activity.getResources().getDrawable(R.drawable.flexbox_shape));
                    labelView.setText(tags.get(i).getAttributeValue());
                    labelView.setGravity(Gravity.CENTER);
                    labelView.setPadding(20, 3, 20, 3);
                    labelView.setTextSize(10f);
                    labelView.setTextColor(ContextCompat.getColor(activity, R.color.c));
                    flexbox_layout.addView(labelView);
                    ViewGroup.LayoutParams layoutParams = labelView.getLayoutParams();
                    //重新定义边距
                    if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                        FlexboxLayout.LayoutParams layoutParams1 = (FlexboxLayout.LayoutParams) layoutParams;
                        layoutParams1.setMargins(5, 5, 10, 5);
                    }
                }
            }

        }
        // The requirement count is shown as text followed by a unit suffix.
        helper.setText(R.id.service_desc_txt, item.getKeywords())
                .setText(R.id.alerady_user_count, String.valueOf(item.getRequirements()) + "人");
        String picture = item.getPicture();
        LogUtils.Logger.log("加载带有https的图片路径------------" + picture);
        ImageView newServiceIcon = helper.getView(R.id.new_service_icon);
        if (!TextUtils.isEmpty(picture)) {
            Picasso.with(mContext)
                    .load(picture)
                    .placeholder(R.drawable.new_default)
                    .error(R.drawable.new_default)
                    .into(newServiceIcon);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.new_default);
            newServiceIcon.setImageDrawable(drawable);
        }
        // Guards the last-row test. With an empty list, size - 1 is -1, the same value
        // getAdapterPosition returns for a holder without a position.
        boolean lineNoEmpty = serviceList.size() == 0 ? false : true;
        if (lineNoEmpty) {
            //最后一条隐藏分割线
            if (helper.getAdapterPosition() == serviceList.size() - 1) {
                helper.getView(R.id.view_linee).setVisibility(View.INVISIBLE);
            }
        }
        helper.addOnClickListener(R.id.all_inner_lay);
        // The tap logs a type 2 event with the service id and pageName, then opens the detail page
        // with the service name as title.
        helper.setOnClickListener(R.id.all_inner_lay, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportEvent(activity,2,item.getServiceId(),pageName,"001",pageName+"页面列表");
                Intent webIntent = new Intent(activity, NewMyWebViewActivity.class);
                // The stored area code is appended to the URL; when none is stored, the areaCode
                // parameter is sent empty.
                String keepName = AppPrefs.getInstance(mContext).getString("allkeeplocationdefault");
                if (TextUtils.isEmpty(keepName)) {
                    webIntent.putExtra("url", ApiEndpoints.h5ApiBase + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=" + item.getServiceId()
                            + "&areaCode=");
                } else {
                    webIntent.putExtra("url", ApiEndpoints.h5ApiBase + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=" + item.getServiceId() + "&areaCode=" + keepName);
                }
                webIntent.putExtra("isendmsgflagkenwkey","1");
                webIntent.putExtra("title", item.getFullName());
                webIntent.putExtra("newserviceid", item.getServiceId());
                activity.startActivity(webIntent);
            }
        });

    }


}
