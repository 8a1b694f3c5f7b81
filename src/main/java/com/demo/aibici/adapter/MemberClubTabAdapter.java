/*
 * Grid adapter for a set of tab cells, each showing a title with an icon above it and sized to fit
 * a two-row, three-column layout. The caller fills tabs and sets totalHeight and totalWidth before
 * rows are laid out. A tap on a cell's text area goes to the abstract onTabClick with that cell's
 * position.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.MebClubTabItem;

import java.util.ArrayList;

public abstract class MemberClubTabAdapter extends BaseAdapter{

    public ArrayList<MebClubTabItem> tabs = null;   //所有的tab项目集合

    /**
     * Both stay 0 until the caller sets them, and with 0 every cell's text area gets zero height
     * and width.
     */
    public  int totalHeight = 0;
    public  int totalWidth = 0;

    private LayoutInflater inflater;
    private Context context;
    private Drawable icon = null;//icon

    public MemberClubTabAdapter(Context context) {
        tabs = new ArrayList<MebClubTabItem>();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list gives 0 cells, even though the constructor always creates one.
        return tabs == null ? 0 : tabs.size();//获取ArrayList中元素的总数
    }

    @Override
    public Object getItem(int i) {
        return tabs == null ? null : tabs.get(i);//获取每个item的值
    }

    @Override
    public long getItemId(int i) {
        return tabs == null ? 0 : i;//获取每个item的id
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        TabHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.memberclub_tab_item, null);
            holder = new TabHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TabHolder) convertView.getTag();
        }

        MebClubTabItem tabItem = tabs.get(position);

        //按两行三列重新设置每个item的文本框大小
        ViewGroup.LayoutParams textParams = holder.textLayout.getLayoutParams();
        // Each cell gets half the height and a third of the width; for example, totals of 600 by
        // 900 give cells of 300 by 300.
        textParams.height = totalHeight / 2;
        textParams.width = totalWidth / 3;
        holder.textLayout.setLayoutParams(textParams);
        //重新设置文本内容，则图标也需要一起重新设置
        if (tabItem.getfTitle() != -1) {
            // Without bounds setCompoundDrawables draws nothing, so the icon below is given its
            // minimum width and height before being placed on top.
            holder.textView.setText(tabItem.getfTitle());
            //设置图标
            icon = context.getResources().getDrawable(tabItem.getPic());
            //必须设置图片的高度/宽度，否则不显示
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            //设置左，上，右，下的图标
            holder.textView.setCompoundDrawables(null, icon, null, null);
        }
        // The listener is rebound on every getView so that the captured position matches the cell
        // now shown.
        bindTabClick(position, holder);
        return convertView;
    }
//点击某个tab项
    public abstract void onTabClick(int position);
    private void bindTabClick(final  int position, TabHolder holder) {
        holder.textLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onTabClick(position);
            }
        });
    }
    private static class TabHolder{
        public RelativeLayout allLayout = null;
        public RelativeLayout textLayout = null;
        public TextView textView = null;
        TabHolder(View view) {
            allLayout = (RelativeLayout) view.findViewById(R.id.mebclub_tab_item_all);
            textLayout = (RelativeLayout) view.findViewById(R.id.mebclub_tab_item_tv_rl);
            textView = (TextView) view.findViewById(R.id.mebclub_tab_item_tv);
        }

    }
}
