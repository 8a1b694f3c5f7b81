/*
 * Feeds a row of second-level mall titles to an AdapterView and highlights one selected position.
 * The selected title gets colour c and a visible underline; the others get colour f and a hidden
 * underline. Clicking a title only reports the holder, position and bean to the listener; the
 * highlight moves only when the caller passes the new index to setSelectedPosition. That call
 * refreshes every view.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.ProductSecondLevelTitleModel;

import java.util.ArrayList;
import java.util.List;

public class MallSecondLevelTitleListAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    public List<ProductSecondLevelTitleModel.DataBean> dataList;
    /**
     * Starts at 0, so the first title is highlighted before any selection; an index outside the
     * list highlights none.
     */
    private int selectedPosition = 0;
    private OnSecondTitleClickListener itemClickListener = null;
    public MallSecondLevelTitleListAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is null; an index outside the list makes dataList.get
        // throw.
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new view is inflated with a null parent, and the ViewHolder constructor stores itself
        // as the view's tag.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.include_horizontal_title_item, null);
            holder = new ViewHolder(convertView);
        }
        // The holder is always read back from the tag, so reused views rely on the setTag call in
        // ViewHolder's constructor.
        holder = (ViewHolder) convertView.getTag();
        final ProductSecondLevelTitleModel.DataBean bean = dataList.get(position);
        holder.mTvTitle.setText(bean.getFullName());
        //根据选择哪一项，来改变相应的标题划线视图和标题颜色
        if (selectedPosition == position){
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.c));
            holder.mViewLine.setVisibility(View.VISIBLE);
        }else {
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.f));
            holder.mViewLine.setVisibility(View.INVISIBLE);
        }


        bindClickListener(holder, position,bean);
        return convertView;
    }

    /**
     * A new listener is attached on every getView, capturing this call's position and bean; the
     * listener field is read at click time.
     */
    private void bindClickListener(final ViewHolder holder, final int position, final ProductSecondLevelTitleModel.DataBean bean) {
        holder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onSecondTitleClick(holder,position,bean);
            }
        });
    }

    /**
     * notifyDataSetChanged makes the AdapterView call getView again, so the highlight moves at
     * once.
     */
    public void setSelectedPosition(int positon) {
        selectedPosition = positon;
        notifyDataSetChanged();
    }

    public interface OnSecondTitleClickListener{
        void onSecondTitleClick(ViewHolder holder, int position, ProductSecondLevelTitleModel.DataBean data);
    }

    public void setOnSecondTitleClickListener(OnSecondTitleClickListener listener){
        itemClickListener = listener;
    }
    public class ViewHolder {
        @BindView(R.id.item_tv_title)
        TextView mTvTitle;
        @BindView(R.id.item_line)
        View mViewLine;
        @BindView(R.id.item_rl_title)
        RelativeLayout mRl;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The tag is what getView reads back for both new and reused views.
            view.setTag(this);
        }
    }
}
