/*
 * Shows each ConditionsItem as a titled row whose FollowConditionItem entries become tappable text
 * chips, so the user can toggle each condition. getView reuses rows through the
 * ConditionViewHolder stored in the view tag. It clears and rebuilds the chips on every bind and
 * writes each toggle straight into the condition object. The checked state therefore lives in the
 * model list, not in the views, and it survives scrolling. Only the last row shows its edit
 * button.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import com.demo.aibici.utils.colors.ColorPalette;

import com.demo.aibici.R;
import com.demo.aibici.model.ConditionsItem;
import com.demo.aibici.model.FollowConditionItem;
import com.demo.aibici.myview.mylistview.WarpLinearLayout;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.ArrayList;

/**
 * 条件列表
 */
public class ConditionAdapter extends BaseAdapter {

    private Context                    context;
    private LayoutInflater             inflater; 
    /**
     * Callers fill or replace this list; null makes getCount report 0 and getItem return null.
     */
    public  ArrayList<ConditionsItem>  items        = null;
    
    public ConditionAdapter(Context context) {
        super();
        this.items       = new ArrayList<>();
        this.context     = context;
        this.inflater    = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null == items ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes when rows move.
        return null == items ? 0 : position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ConditionViewHolder holder = null;
        
        if (view == null) {
            view = inflater.inflate(R.layout.condition_list_item, null);
            holder = new ConditionViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ConditionViewHolder)view.getTag();
        }

        final ConditionsItem item  = items.get(position);
        holder.titleView.setText(item.getTitle());
        
        /**
         * 增加相关条件
         */
        holder.conditionLayout.removeAllViews();
        // The layout was emptied just above so that a recycled row keeps none of the previous
        // row's chips; one new TextView is then added per condition, in list order.
        for (int key = 0; key < item.getListCondition().size(); key++) {
        	final FollowConditionItem condition = item.getListCondition().get(key);
        	final TextView textView = new TextView(context);
        	// A checked chip is gold on bg_a_c_hollow_4 and an unchecked one is medium gray on
        	// bg_a_m_hollow_4; the click handler switches between these same two styles.
        	textView.setTextColor(condition.isCheck() ? ColorPalette.GOLD : ColorPalette.MEDIUM_GRAY);
        	textView.setTextSize(12);
        	textView.setText(condition.getTitle());
        	textView.setBackgroundResource(condition.isCheck() ? R.drawable.bg_a_c_hollow_4 : R.drawable.bg_a_m_hollow_4);
        	// setPadding takes pixels, while setTextSize(12) above is in scaled pixels.
        	textView.setPadding(10, 10, 10, 10);
        	textView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The handler reads the flag from the condition, not from the view, so a
					// toggle after a rebind still flips the right way. It restyles this chip
					// directly and does not call notifyDataSetChanged.
					if (condition.isCheck()) {
						textView.setBackgroundResource(R.drawable.bg_a_m_hollow_4);
						textView.setTextColor(ColorPalette.MEDIUM_GRAY);
						condition.setCheck(false);
					} else {
						textView.setBackgroundResource(R.drawable.bg_a_c_hollow_4);
						textView.setTextColor(ColorPalette.GOLD);
						condition.setCheck(true);
					}
				}
			});
            holder.conditionLayout.addView(textView);
		}
        
        /**
         * 只有最后一项显示编辑按钮
         */
        if (position == items.size()-1) {
        	// With three rows only position 2 shows the button. The others use GONE so the button
        	// takes no space. Visibility is set on every bind so a recycled row never keeps the
        	// old state.
        	holder.editButton.setVisibility(View.VISIBLE);
        } else {
        	holder.editButton.setVisibility(View.GONE);
		}

        /**
         * 绑定事件处理
         */
        bindButtonClick(position, holder, item);

        return view;
    }
    
    /**
     * 绑定点击事件相关处理
     */
    private void bindButtonClick(int position, ConditionViewHolder holder, final ConditionsItem item) {
    	// Reattached on each bind of the row.
    	holder.editButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	ToastUtil.show("");
            }
        });
    }

    /**
     * 视图容器
     */
    private static class ConditionViewHolder {
        public WarpLinearLayout conditionLayout 	= null;      //布局控件
        public TextView       titleView   			= null;      //标题控件
        public Button 		  editButton			= null;
        
        ConditionViewHolder(View rootView) {
        	conditionLayout = (WarpLinearLayout) rootView.findViewById(R.id.list_item_warpLinearLayout);
            titleView = (TextView) rootView.findViewById(R.id.list_item_text);
    		editButton = (Button)rootView.findViewById(R.id.list_item_edit);
        }
    }

}
