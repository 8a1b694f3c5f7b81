/*
 * Binds each search result to a row showing its name, up to four tag chips in a FlexboxLayout, its
 * keywords, a count suffixed with 人, and a picture. BaseQuickAdapter calls convert for each row it
 * shows. Rows are reused, so the chips are rebuilt from scratch on every call. The activity passed
 * in is used to create the chip views, read resources and load the image.
 */
package com.demo.aibici.activity.newsearch;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.aibici.R;
import com.demo.aibici.model.NewSearchAfterModel;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.LogUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class NewSearchAfterAdapter extends BaseQuickAdapter<NewSearchAfterModel.ResultBean.ServiceListBean, BaseViewHolder> {
    private RxAppCompatActivity activity;
    private int itemCount;
    public NewSearchAfterAdapter(int layoutResId, @Nullable List<NewSearchAfterModel.ResultBean.ServiceListBean> data,RxAppCompatActivity activity,int count) {
        super(layoutResId, data);
        this.activity=activity;
        this.itemCount=count;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSearchAfterModel.ResultBean.ServiceListBean item) {
        helper.setText(R.id.service_titel,item.getFullName()); //查找到的服务名称
        FlexboxLayout flexboxLayout = helper.getView(R.id.flexbox_label_id); //查找到的标签
        //复用的条目先清除旧标签
        flexboxLayout.removeAllViews();
        // A null or empty tag list leaves the chip row empty after the clear above.
        if (item.getTags()!=null && item.getTags().size()>0){
            List<NewSearchAfterModel.ResultBean.ServiceListBean.TagsBean> tagList = item.getTags();
            // Lists of one to three tags show every tag; four or more show only the first four,
            // e.g. six tags yield chips for tags 0 to 3.
            if (tagList.size()<=2){
                for (int i = 0; i < tagList.size(); i++) {
                    TextView textView = new TextView(activity);
                    textView.setBackground(activity.getResources().getDrawable(R.drawable.flexbox_shape));
                    textView.setText(tagList.get(i).getAttributeValue());
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(20, 3, 20, 3);
                    textView.setTextSize(10);
                    textView.setTextColor(ContextCompat.getColor(activity,R.color.c));
                    flexboxLayout.addView(textView);
                    // Margins are applied after addView, once FlexboxLayout has supplied its own
                    // LayoutParams for the chip.
                    ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                    if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                        ((FlexboxLayout.LayoutParams) layoutParams).setMargins(5, 5, 10, 5);
                    }
                }
            }else if (tagList.size()>2 && tagList.size()<4){
                for (int i = 0; i < tagList.size(); i++) {
                    TextView textView = new TextView(activity);
                    textView.setBackground(activity.getResources().getDrawable(R.drawable.flexbox_shape));
                    textView.setText(tagList.get(i).getAttributeValue());
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(20, 3, 20, 3);
                    textView.setTextSize(10);
                    textView.setTextColor(ContextCompat.getColor(activity,R.color.c));
                    flexboxLayout.addView(textView);
                    ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                    if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                        ((FlexboxLayout.LayoutParams) layoutParams).setMargins(5, 5, 10, 5);
                    }
                }
            }else if (tagList.size()>=4){ //取前4个标签
                // The fixed bound of 4 stays within the list because this branch is reached only
                // with four or more tags.
                for (int i = 0; i < 4; i++) {
                    TextView textView = new TextView(activity);
                    textView.setBackground(activity.getResources().getDrawable(R.drawable.flexbox_shape));
                    textView.setText(tagList.get(i).getAttributeValue());
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(20, 3, 20, 3);
                    textView.setTextSize(10);
                    textView.setTextColor(ContextCompat.getColor(activity,R.color.c));
                    flexboxLayout.addView(textView);
                    ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                    if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                        ((FlexboxLayout.LayoutParams) layoutParams).setMargins(5, 5, 10, 5);
                    }
                }
            }


        }
        // Requirements is shown with a 人 suffix, e.g. 12 becomes "12人"; the calls chain because
        // each setText returns the holder.
        helper.setText(R.id.service_desc_txt,item.getKeywords()) //加载服务关键字
                .setText(R.id.alerady_user_count,item.getRequirements()+"人");
        String imageUrl = item.getPicture();
        LogUtils.log("加载带有https的图片路径------------"+imageUrl);
        ImageView newServiceMicon = helper.getView(R.id.new_service_icon);
        // The picture URL is loaded on every bind, including for rows that are being reused.
        ImageLoader.loadImage(activity,imageUrl,newServiceMicon, true);
    }
}
