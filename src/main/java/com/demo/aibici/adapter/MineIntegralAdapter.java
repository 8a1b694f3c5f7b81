/*
 * Lists points records from the first model in integralModels, choosing one of its three record
 * lists by mode: 0 shows the total list, 1 and 3 the earned list, and any other value the spent
 * list. getCount and getItem follow that choice. getView fetches the entry at the position from
 * each of the three lists, then fills the row only from the one matching modes 0 to 3, turning
 * dates into digits only. Callers put data into integralModels and call setMode before the list is
 * drawn; only element 0 is ever read.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.MineIntegralModel;
import com.demo.aibici.model.MineIntegralModel.RecordsGetModel;
import com.demo.aibici.model.MineIntegralModel.RecordsSendModel;
import com.demo.aibici.model.MineIntegralModel.RecordsTotalModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MineIntegralAdapter extends BaseAdapter {
    public List<MineIntegralModel> integralModels;
    private Context context;
    private LayoutInflater inflater;
    /**
     * 0 selects the total list, 1 and 3 the earned list (3 shows the expiration date), and
     * anything else the spent list.
     */
    private int mode;  //积分记录类型标识
    /**
     * Only the total list is sorted, once on each getView call.
     */
    private RecordsComparator recordsComparator;

    //初始化
    public MineIntegralAdapter(Context context) {
        this.context = context;
        integralModels = new ArrayList<MineIntegralModel>();
        inflater = LayoutInflater.from(context);
        recordsComparator = new RecordsComparator();
    }

    //根据每种积分的总记录条数
    @Override
    public int getCount() {
        int count = 0;
        // A missing model or a null list counts as 0 rows; for example, mode 2 with four spent
        // records gives 4.
        if (integralModels.size() > 0) {
            if (0 == mode) {
                count = integralModels.get(0).recordsTotal == null ? 0: integralModels.get(0).recordsTotal.size();
            } else if (1 == mode || 3 == mode) {
                count = integralModels.get(0).recordsGet == null ? 0: integralModels.get(0).recordsGet.size();
            } else {
                count = integralModels.get(0).recordsSend == null ? 0: integralModels.get(0).recordsSend.size();
            }
        }
        return count;
    }
    @Override
    public Object getItem(int position) {
        // Returns null when integralModels is empty; otherwise returns the entry at the position
        // in the list that mode selects.
        return integralModels.size() > 0 ? (0 == mode ? integralModels.get(0).recordsTotal.get(position) :
                (1 == mode || 3 == mode) ? integralModels.get(0).recordsGet.get(position) : integralModels.get(0).recordsSend.get(position)) :
                null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IntegralHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.include_mine_integral_list_item, null);
            holder = new IntegralHolder(convertView);
        }
        // The IntegralHolder constructor tags the view itself, so getTag works for both new and
        // recycled views.
        holder = (IntegralHolder) convertView.getTag();


        // 从list中获取数据
        MineIntegralModel integralModel = integralModels.get(0);

        // 获取积分总记录数
        RecordsTotalModel recordsTotalModel = null;
        if (integralModel.recordsTotal != null && integralModel.recordsTotal.size() > 0) {
            // Positions past the list's end leave the record null, which skips rendering for that
            // mode.
            if (position < integralModel.recordsTotal.size()) {
                // The total list is sorted newest-first in place before the read, so positions
                // follow the sorted order; the earned and spent lists keep their stored order.
                Collections.sort(integralModel.recordsTotal,recordsComparator);
                recordsTotalModel = integralModel.recordsTotal.get(position);
            }
        }

        // 获取积分获得记录数
        RecordsGetModel recordsGetModel = null;
        if (integralModel.recordsGet != null && integralModel.recordsGet.size() > 0) {
            if (position < integralModel.recordsGet.size()) {
                recordsGetModel = integralModel.recordsGet.get(position);
            }
        }

        // 获取积分使用记录数
        RecordsSendModel recordsSendModel = null;
        if (integralModel.recordsSend != null&& integralModel.recordsSend.size() > 0) {
            if (position < integralModel.recordsSend.size()) {
                recordsSendModel = integralModel.recordsSend.get(position);
            }
        }

        // 显示数据
        // 显示积分总记录中的数据
        if (0 == mode && recordsTotalModel != null) {
            //商品名字
            holder.commodityName.setText(recordsTotalModel.remark);
            //商品价格
            holder.commodityPrice.setText(recordsTotalModel.price);
            //商品数量
            if (TextUtils.isEmpty(recordsTotalModel.count)) {
                holder.commodityCount.setText("");
            } else {
                holder.commodityCount.setText(""+recordsTotalModel.count);
            }
            //判断积分符号
            if (Float.parseFloat(recordsTotalModel.flowIntegral)>=0.0f){
                holder.integralDate.setText(formatDate(recordsTotalModel.flowDateTime)+"");
                holder.integralNum.setText("+"+recordsTotalModel.flowIntegral);
            } else{
                holder.integralDate.setText(formatDate(recordsTotalModel.flowDateTime)+"");
                holder.integralNum.setText(recordsTotalModel.flowIntegral);
            }
        }else if (1 == mode && recordsGetModel != null) {
            // 显示积分获得记录中的数据
            //商品名字
            holder.commodityName.setText(recordsGetModel.remark);
            //商品价格
            holder.commodityPrice.setText(recordsGetModel.price);
            //商品数量
            if (TextUtils.isEmpty(recordsGetModel.count)) {
                // An empty or null count leaves blank text; earned records always show '+' before
                // the points.
                holder.commodityCount.setText("");
            } else {
                holder.commodityCount.setText(""+recordsGetModel.count);
            }
            //交易日期
            holder.integralDate.setText(formatDate(recordsGetModel.flowDateTime)+"");//"20170202"
            //积分数量
            holder.integralNum.setText("+"+ recordsGetModel.flowIntegral);
        } else if (2 == mode && recordsSendModel != null) {
            // 显示积分使用记录中的数据
            //商品名字
            holder.commodityName.setText(recordsSendModel.remark);
            //商品价格
            holder.commodityPrice.setText(recordsSendModel.price);
            // Spent records show flowIntegral unchanged, with no sign added, and use flowDateTime
            // for the date.
            if (TextUtils.isEmpty(recordsSendModel.count)) {
                holder.commodityCount.setText("");
            } else {
                holder.commodityCount.setText(""+recordsSendModel.count);
            }
            //交易日期
            holder.integralDate.setText(formatDate(recordsSendModel.flowDateTime)+"");//"20170202"
            //积分数量
            holder.integralNum.setText(recordsSendModel.flowIntegral);
        } else if (3 == mode && recordsGetModel != null) {
            // 显示积分获得记录中的数据
            //商品名字
            holder.commodityName.setText(recordsGetModel.remark);
            //商品价格
            holder.commodityPrice.setText(recordsGetModel.price);
            //商品数量
            if (TextUtils.isEmpty(recordsGetModel.count)) {
                // Mode 3 reads the same earned records as mode 1, but shows expirationDate instead
                // of flowDateTime and puts a space, not '+', before the points.
                holder.commodityCount.setText("");
            } else {
                holder.commodityCount.setText(""+recordsGetModel.count);
            }
            //过期日期
            holder.integralDate.setText(formatDate(recordsGetModel.expirationDate)+"");//"20170202"
            //积分数量
            holder.integralNum.setText(" "+ recordsGetModel.flowIntegral);
        } else {
            // Reached when no branch matched: mode is outside 0 to 3, or the selected list has no
            // record at this position; the row's views are not set here.
            this.notifyDataSetChanged();
        }
        return convertView;
    }

    /**
     * This does not redraw by itself; the list only changes once notifyDataSetChanged runs.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Keeps only the date part and joins its slash-separated pieces, so both yyyy/MM/dd HH:mm:ss
     * and yyyy/MM/dd become yyyyMMdd. Null, empty or slash-free text returns an empty string, and
     * a date part with a slash needs at least three pieces.
     */
    private String formatDate(String flowDateTime) {//"20170202"
        String formatDate = "";//

        if (!TextUtils.isEmpty(flowDateTime)) {
            if (flowDateTime.contains(" ")) {//"2017/02/02 11:23:45"
                // The time after the first space is dropped, and the first part must itself
                // contain '/' or the result stays empty.
                String one = flowDateTime.split(" ")[0]; //截取出“2017/02/02”
                if (one.contains("/")) { //"2017/02/02"
                    String[] result = one.split("/");
                    formatDate = result[0] + ""+ result[1] + ""+ result[2]+"";  //截取出 20170202
                }
            } else if (flowDateTime.contains("/")) {
                //每个元素都是 “2017/02/02”
                String[] result = flowDateTime.split("/");
                formatDate = result[0] + ""+ result[1] + ""+ result[2]+"";
            }
        }
        return formatDate;
    }

    /**
     * Orders records newest first by comparing flowDateTime strings in reverse. This matches time
     * order only while every value shares one zero-padded layout. Pairs of different types give 0,
     * and a null flowDateTime throws.
     */
    private class RecordsComparator implements Comparator<Object>{
        @Override
        public int compare(Object o1, Object o2) {
            int i = 0;
            if (o1 instanceof RecordsTotalModel && o2 instanceof RecordsTotalModel) {
                RecordsTotalModel total1 = (RecordsTotalModel) o1;
                RecordsTotalModel total2 = (RecordsTotalModel) o2;
                i = total2.flowDateTime.compareTo(total1.flowDateTime);
            }else if (o1 instanceof RecordsGetModel && o2 instanceof RecordsGetModel) {
                RecordsGetModel total1 = (RecordsGetModel) o1;
                RecordsGetModel total2 = (RecordsGetModel) o2;
                i = total2.flowDateTime.compareTo(total1.flowDateTime);
            }else if (o1 instanceof RecordsSendModel && o2 instanceof RecordsSendModel) {
                RecordsSendModel total1 = (RecordsSendModel) o1;
                RecordsSendModel total2 = (RecordsSendModel) o2;
                i = total2.flowDateTime.compareTo(total1.flowDateTime);
            }
            return i;
        }
    }

    private class IntegralHolder{

        private TextView ordersNum;//订单编号
        private ImageView commodityPic;//商品图片
        private TextView commodityName;//商品名字
        private TextView commodityPrice;//商品价格
        private TextView commodityCount;//商品数量
        private TextView integralDate;//积分日期
        private TextView integralNum;//积分数量

        private IntegralHolder(View convertView) {
            ordersNum = (TextView) convertView.findViewById(R.id.include_mine_integral_tv_orders_num);
            commodityPic = (ImageView) convertView.findViewById(R.id.include_mine_integral_iv_commodity_pic);
            commodityName = (TextView) convertView.findViewById(R.id.include_mine_integral_tv_commodity_name);
            commodityPrice = (TextView) convertView.findViewById(R.id.include_mine_integral_tv_commodity_price);
            commodityCount = (TextView) convertView.findViewById(R.id.include_mine_integral_tv_commodity_count);
            integralDate = (TextView) convertView.findViewById(R.id.include_mine_integral_tv_integral_date);
            integralNum = (TextView) convertView.findViewById(R.id.include_mine_integral_tv_integral_num);

            // Tagging here is what lets getView read the holder back with getTag on the very first
            // bind.
            convertView.setTag(this);
        }

    }
}
