/*
 * Supplies an expandable list with card-package data. Each DataBean in dataList is a group row,
 * and each FileListBean in that bean's file list is one of its child rows. Counts and lookups read
 * the public list live. The get*View methods reuse a convertView whose tag holds a
 * ButterKnife-bound holder. Group rows choose background, icon and title by fileClass. Child rows
 * choose a caption by fileClass and position. Both kinds of row switch divider lines on or off by
 * their position, and they forward delete taps and child taps to the two optional listeners.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.CardPackageListModel;

import java.util.ArrayList;
import java.util.List;

/***
 * Description：证件包一级条目Adapter处理类
 */
public class CardPackageExListAdapter extends BaseExpandableListAdapter {
    private Context context = null;
    /**
     * Built once from the constructor's context and reused for every row that is inflated.
     */
    private final LayoutInflater inflater;//基本布局解析器
    private GroupDeleteListener groupDeleteListener;
    private ChildClickListener childClickListener;
    /**
     * Public and mutable, so callers fill or replace it directly. It starts empty, and the null
     * checks in the count methods treat a null list as zero groups.
     */
    public List<CardPackageListModel.DataBean> dataList = null;

    public CardPackageExListAdapter(Context context) {
        super();
        // Both listeners start null. The click handlers test for null, so taps made before a
        // setter is called do nothing.
        this.groupDeleteListener = null;
        this.childClickListener = null;
        this.context = context;
        this.dataList = new ArrayList<CardPackageListModel.DataBean>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        return (this.dataList == null ? 0 : this.dataList.size());
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 if the list, the group bean or its file list is null. groupPosition must still
        // be a valid index, because List.get is called on it directly.
        int count = 0;
        if (this.dataList != null) {
            CardPackageListModel.DataBean dataBean = this.dataList.get(groupPosition);
            if (dataBean != null) {
                List<CardPackageListModel.DataBean.FileListBean> lists = dataBean.getFileList();
                count = (lists == null ? 0 : lists.size());
            }
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Gives null for a null or empty list. Otherwise List.get itself rejects an out-of-range
        // position.
        return (this.dataList != null && this.dataList.size() > 0 ? this.dataList.get(groupPosition) : null);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Stays null when the list, the group bean or its file list is null or empty. Neither
        // index is range-checked before get.
        Object obj = null;
        if (this.dataList != null && this.dataList.size() > 0) {
            CardPackageListModel.DataBean dataBean = this.dataList.get(groupPosition);
            if (dataBean != null) {
                List<CardPackageListModel.DataBean.FileListBean> lists = dataBean.getFileList();
                if (lists != null && lists.size() > 0) {
                    obj = lists.get(childPosition);
                }
            }
        }
        return obj;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which fits hasStableIds returning false: an id follows the
        // slot, not the item.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent. The holder constructor stores itself as the view's tag,
            // which is why the object returned by new is not kept.
            convertView = inflater.inflate(R.layout.include_card_package_group_list_item, null);
            new GroupViewHolder(convertView);
        }
        // New and recycled views both carry their holder in the tag, so this cast serves both
        // paths.
        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
        final CardPackageListModel.DataBean groupBean = (CardPackageListModel.DataBean) getGroup(groupPosition);
        int fileClass = groupBean.getFileClass();//证件类型：1：身份证2：驾驶证3：行驶证，其余为其他证件
        String certificateBagName = groupBean.getCertificateBagName();
        // Worked example: fileClass 2 with an empty name at group 0 gets the driving-licence
        // background and icon, and the title "驾驶证1", since the suffix is groupPosition + 1. If a
        // name is present, the title becomes that name followed by "的驾驶证".
        switch (fileClass) {
            case 1:
                holder.mRlGroup.setBackgroundResource(R.drawable.icon_bg_shengfenzheng);
                holder.mIvGroupCardIcon.setImageResource(R.drawable.icon_shenfenzheng_icon);
                if (!TextUtils.isEmpty(certificateBagName)) {//证件名称
                    holder.mTvGroupCardTitle.setText(certificateBagName + "的身份证");
                } else {
                    holder.mTvGroupCardTitle.setText("身份证" + (groupPosition + 1));
                }
                break;
            case 2:
                holder.mRlGroup.setBackgroundResource(R.drawable.icon_bg_jiashizheng);
                holder.mIvGroupCardIcon.setImageResource(R.drawable.icon_jiashizheng_icon);
                if (!TextUtils.isEmpty(certificateBagName)) {//证件名称
                    holder.mTvGroupCardTitle.setText(certificateBagName + "的驾驶证");
                } else {
                    holder.mTvGroupCardTitle.setText("驾驶证" + (groupPosition + 1));
                }
                break;
            case 3:
                holder.mRlGroup.setBackgroundResource(R.drawable.icon_bg_xingshizheng);
                holder.mIvGroupCardIcon.setImageResource(R.drawable.icon_xingshizheng_icon);
                if (!TextUtils.isEmpty(certificateBagName)) {//证件名称
                    holder.mTvGroupCardTitle.setText(certificateBagName + "的行驶证");
                } else {
                    holder.mTvGroupCardTitle.setText("行驶证" + (groupPosition + 1));
                }
                break;
            // Any fileClass other than 1, 2 or 3, including 0 or a negative value, falls through
            // to this case.
            default://其他证件
                holder.mRlGroup.setBackgroundResource(R.drawable.icon_bg_qitazhengjian);
                holder.mIvGroupCardIcon.setImageResource(R.drawable.icon_qitazhengjian_icon);
                if (!TextUtils.isEmpty(certificateBagName)) {//证件名称
                    holder.mTvGroupCardTitle.setText(certificateBagName + "的证件");
                } else {
                    holder.mTvGroupCardTitle.setText("其它证件" + (groupPosition + 1));
                }
                break;
        }
        holder.mTvGroupCardDate.setText(groupBean.getCreateDate());//创建时间
        if (isExpanded) {
            // The arrow follows the isExpanded flag passed in on each call, so it flips when the
            // row is redrawn after the group expands or collapses.
            holder.mIvGroupUpOrDown.setImageResource(R.drawable.icon_card_package_list_up_icon);
        } else {
            holder.mIvGroupUpOrDown.setImageResource(R.drawable.icon_card_package_list_down_icon);
        }
        //顶部线条：
        if (groupPosition == 0) {
            // Only group 0 draws the top line, giving the list a single rule at its very top.
            holder.mGroupTopLine.setVisibility(View.VISIBLE);
        } else {
            holder.mGroupTopLine.setVisibility(View.GONE);
        }
        //底部线条：
        if (groupPosition == (getGroupCount() - 1) && !isExpanded) {
            // The last group draws its bottom line only while collapsed. Once it is expanded, its
            // last child draws the closing line instead, so exactly one line closes the list.
            holder.mGroupBottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.mGroupBottomLine.setVisibility(View.GONE);
        }

        //删除组信息条目：
        bindGroupDeleteClick(holder, groupBean, groupPosition);
        return convertView;
    }

    /***
     * Description:删除组信息条目
     */
    private void bindGroupDeleteClick(GroupViewHolder holder, final CardPackageListModel.DataBean dataBean, final int groupPosition) {
        // A fresh listener replaces the one set at the view's previous position. That way a
        // recycled row reports the bean and position it shows now.
        holder.mTvGroupDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after binding still receives
                // the tap.
                if (groupDeleteListener != null) {
                    groupDeleteListener.onGroupDelete(dataBean, groupPosition);
                }
            }
        });
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.include_card_package_child_list_item, null);
            new ChildViewHolder(convertView);
        }
        // As with groups, the holder always comes from the tag that the ChildViewHolder
        // constructor set.
        ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
        final CardPackageListModel.DataBean.FileListBean childBean = (CardPackageListModel.DataBean.FileListBean) getChild(groupPosition, childPosition);
        // This fileClass is a String, unlike the int on the group bean, so it is compared with
        // TextUtils.equals, which also accepts null.
        String fileClass = childBean.getFileClass();//证件类型：1：身份证2：驾驶证3：行驶证，其余为其他证件
        if (TextUtils.equals(fileClass, "1")) {
            // For the three known types, position 0 is the front or main page. Every later child
            // gets the back or secondary-page caption.
            if (childPosition == 0) {
                holder.mTvChildCardTitle.setText("身份证正面图片");
            } else {
                holder.mTvChildCardTitle.setText("身份证反面图片");
            }
        } else if (TextUtils.equals(fileClass, "2")) {
            if (childPosition == 0) {
                holder.mTvChildCardTitle.setText("驾驶证主页图片");
            } else {
                holder.mTvChildCardTitle.setText("驾驶证副页图片");
            }
        } else if (TextUtils.equals(fileClass, "3")) {
            if (childPosition == 0) {
                holder.mTvChildCardTitle.setText("行驶证主页图片");
            } else {
                holder.mTvChildCardTitle.setText("行驶证副页图片");
            }
       }  else
        {
            // Other types number their images starting from 1. For example, childPosition 2 shows
            // the suffix 3.
            holder.mTvChildCardTitle.setText("其它证件图片" + (childPosition+1));
        }
        //子条目下边界线：
        if (childPosition == (getChildrenCount(groupPosition) - 1)) {
            // The inner divider separates siblings, so the last child of each group hides it. With
            // 2 files, child 0 shows the line and child 1 hides it.
            holder.mChildViewLine.setVisibility(View.GONE);
        } else {
            holder.mChildViewLine.setVisibility(View.VISIBLE);
        }
        //底部条目下边界线
        if (groupPosition == getGroupCount() - 1 && (childPosition == getChildrenCount(groupPosition) - 1)) {
            // Only the last child of the last group shows this line. It pairs with getGroupView
            // hiding the group's bottom line while expanded. For example, with 3 groups where the
            // last has 2 files, only group 2, child 1 shows it.
            holder.mChildBottomViewLine.setVisibility(View.VISIBLE);
        } else {
            holder.mChildBottomViewLine.setVisibility(View.GONE);
        }
        //子条目点击事件：
        bindChildClick(holder, childBean, groupPosition, childPosition);
        return convertView;
    }

    /***
     * Description:子条目点击事件
     */
    private void bindChildClick(ChildViewHolder holder, final CardPackageListModel.DataBean.FileListBean childBean, final int groupPosition, final int childPosition) {
        // Re-bound on every call, as for the delete tap. Only childBean and childPosition reach
        // the listener.
        holder.mRlChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    childClickListener.onChildClick(childBean, childPosition);
                }
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are reported as not selectable, so taps reach callers through mRlChild's own
        // listener rather than through the list.
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    /***
     * Description:组的ViewHolder
     */
    public class GroupViewHolder {
        @BindView(R.id.include_card_package_group_list_item_top_viewline)
        View mGroupTopLine;//组的顶部画线
        @BindView(R.id.include_card_package_group_list_rl)
        RelativeLayout mRlGroup;//组布局
        @BindView(R.id.include_card_package_group_list_iv_card_icon)
        ImageView mIvGroupCardIcon;//证件图标
        @BindView(R.id.include_card_package_group_list_tv_card_title)
        TextView mTvGroupCardTitle;//证件标题
        @BindView(R.id.include_card_package_group_list_tv_delete_card)
        TextView mTvGroupDelete;//删除按钮
        @BindView(R.id.include_card_package_group_list_tv_card_create_date)
        TextView mTvGroupCardDate;//创建日期
        @BindView(R.id.include_card_package_group_list_iv_up_or_down)
        ImageView mIvGroupUpOrDown;//展开或收起ImageView
        @BindView(R.id.include_card_package_group_list_item_bottom_viewline)
        View mGroupBottomLine;//组的底部画线

        /**
         * Binding and tagging happen in the same step. Any view passed in carries its holder from
         * then on, and getGroupView depends on that tag.
         */
        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    /***
     * Description:子的ViewHolder
     */
    public class ChildViewHolder {
        @BindView(R.id.include_card_package_child_list_item_rl)
        RelativeLayout mRlChild;//子布局
        @BindView(R.id.include_card_package_child_list_item_tv_card_title)
        TextView mTvChildCardTitle;//子的标题
        @BindView(R.id.include_card_package_child_list_item_viewline)
        View mChildViewLine;//子布局的画线
        @BindView(R.id.include_card_package_child_list_item_bottom_viewline)
        View mChildBottomViewLine;//子底部的画线

        /**
         * Same contract as GroupViewHolder: getChildView reads this tag back to find the bound
         * views.
         */
        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    /***
     * Description:组删除的接口
     */
    public interface GroupDeleteListener {
        /**
         * Receives the bean and the group position captured when the row was last bound. The
         * adapter itself removes nothing from dataList.
         */
        void onGroupDelete(CardPackageListModel.DataBean dataBean, int groupPosition);
    }

    /**
     * Rows that are already bound pick up a new listener too, because the click handlers read this
     * field when tapped.
     */
    public void setGroupDeleteListener(GroupDeleteListener listener) {
        this.groupDeleteListener = listener;
    }

    /***
     * Description:条目子的接口
     */
    public interface ChildClickListener {
        void onChildClick(CardPackageListModel.DataBean.FileListBean childBean, int childPosition);
    }

    /**
     * Like the delete setter, this takes effect for rows that are already on screen, because the
     * handlers look the field up on each tap.
     */
    public void setChildClickListener(ChildClickListener listener) {
        this.childClickListener = listener;
    }
}
