/*
 * Lists family members from the public members list, each row with avatar, name, role and phone.
 * getView reuses rows through the FamilyMemberViewHolder in the view tag and sets these four views
 * on every bind. The avatar is first cleared, then loaded from its address or set to the app icon.
 * The name falls back to the phone number.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.FamilyMemberInfoItem;
import com.demo.aibici.myview.imageview.RoundImageView;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.datetime.StringUtils;

import java.util.ArrayList;

/**
 * 家庭成员列表
 */
public class FamilyMemberAdapter2 extends BaseAdapter {

    private Context                       context;
    private LayoutInflater                inflater; 
    /**
     * Callers fill or replace this list; null makes getCount report 0 and getItem return null.
     */
    public  ArrayList<FamilyMemberInfoItem>  members = null;

    public FamilyMemberAdapter2(Context context) {
        super();
        this.members     = new ArrayList<>();
        this.context     = context;
        this.inflater    = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return null == members ? 0 : members.size();
    }

    @Override
    public Object getItem(int position) {
        return null == members ? null : members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when members are added or removed.
        return null == members ? 0 : position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        FamilyMemberViewHolder holder = null;
        
        if (view == null) {
            view = inflater.inflate(R.layout.family_member_list_item, null);
            holder = new FamilyMemberViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (FamilyMemberViewHolder)view.getTag();
        }

        final FamilyMemberInfoItem member  = members.get(position);
        
        /**
         * 显示相关数据
         */
        holder.avatarView.setImageDrawable(null);
        // The avatar was cleared just above so a reused row shows nothing from its previous member
        // while the new image loads. A member without a picture gets the app icon instead.
        if (!StringUtils.isEmpty(member.getmPic())) {
        	ImageLoaderHelper.display(member.getmPic().toString(), holder.avatarView, 0);
        } else {
        	holder.avatarView.setImageResource(R.drawable.icon_app);
		}
        
        // TextUtils.isEmpty treats null and an empty name alike. Such a member shows the phone
        // number both here and in phoneView.
        if (!TextUtils.isEmpty(member.getmName())) {
        	holder.nameView.setText(member.getmName());
        } else {
        	holder.nameView.setText(member.getmPhone());
        }
        
        if (position == 0) {
        	holder.roleView.setText("");
        } else {
        	holder.roleView.setText("");
		}
        
        // The phone is shown for every member, whether or not a name exists.
        holder.phoneView.setText(member.getmPhone());
        
        return view;
    }

    /**
     * 视图容器
     */
    private static class FamilyMemberViewHolder {
    	
        public RelativeLayout itemLayout    = null;	//布局控件
        public RoundImageView avatarView    = null;	//成员图像
        public TextView       nameView      = null;	//成员名称
        public TextView       roleView      = null;	//成员角色
        public TextView       phoneView     = null;	//成员手机
        
        /**
         * Looks up each child once per inflated row.
         */
        FamilyMemberViewHolder(View rootView) {
        	
        	itemLayout  = (RelativeLayout) rootView.findViewById(R.id.item_item_rl);
            avatarView  = (RoundImageView) rootView.findViewById(R.id.item_iv_pic);
            nameView    = (TextView) rootView.findViewById(R.id.item_tv_name);
            roleView    = (TextView) rootView.findViewById(R.id.item_tv_role);
            phoneView   = (TextView) rootView.findViewById(R.id.item_tv_phone);
        }
    }

}
