/*
 * Lists point changes in a RecyclerView; each row shows the change type name, a formatted date
 * with a direction word, and a signed amount. Rows come from the public dataList, which the
 * constructor creates empty. ViewHolder looks up its views with findViewById, and bindData fills
 * three of them. formatDate turns a dash-separated date string, optionally followed by a space and
 * more text, into year/month/day text.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.MyIntegralAndBillsModel;
import com.demo.aibici.utils.money.DecimalMath;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MineIntegralListNewAdapter extends RecyclerView.Adapter {
    public List<MyIntegralAndBillsModel.DataBeanXX.DataBeanX.DataBean> dataList = null;
    private int selectedIndex = 0;
    private Context context;
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindData((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MineIntegralListNewAdapter(Context context) {
        this.context = context;
        this.dataList = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int position)
    {
        View view = inflater.inflate(R.layout.include_mine_integral_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindData(final ViewHolder holder, final int position)
    {
        MyIntegralAndBillsModel.DataBeanXX.DataBeanX.DataBean model = dataList.get(position);
        holder.commodityName.setText(model.getWalletChangeTypeName());
        String changepoint = model.getChangepoint();
        // changepoint is parsed as a BigDecimal and compared with zero, so zero counts as
        // incoming. For example, "5" shows as "+5" with the received suffix, while "-5" shows
        // unchanged with the expense suffix.
        boolean isAdd = (DecimalMath.compare(new BigDecimal(changepoint), new BigDecimal(0)) >= 0);
        if (isAdd) {
            // formatDate returns an empty string when it cannot format, in which case the row
            // shows only the suffix.
            holder.integralDate.setText(""+formatDate(model.getCreatedate())+"到账");
            holder.integralNum.setText("+"+ model.getChangepoint());
        }else{
            holder.integralDate.setText(""+formatDate(model.getCreatedate())+"支出");
            // A negative value already carries its own minus sign, so no prefix is added.
            holder.integralNum.setText(""+ model.getChangepoint());
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    //===============Method==================
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    /**
     *  格式化日期
     */
    private String formatDate(String createdate)
    {
        // Stays empty for null or empty input, and for input without a dash.
        String date = "";
        if (!TextUtils.isEmpty(createdate))
            if (createdate.contains(" ")) {
                // Only the part before the first space is kept, which drops any trailing time
                // text.
                String[] array = createdate.split(" ");
                String ymd = array[0];
                if (ymd.contains("-"))
                {
                    String[] ymdArrays = ymd.split("-");
                    // Needs at least three dash-separated parts, taken in order as year, month and
                    // day; for example "A-B-C" becomes "A年B月C日".
                    date = ymdArrays[0]+"年"+ymdArrays[1]+"月"+ymdArrays[2]+"日";
                }
            }else{
                if (createdate.contains("-"))
                {
                    String[] ymdArrays = createdate.split("-");
                    date = ymdArrays[0]+"年"+ymdArrays[1]+"月"+ymdArrays[2]+"日";
                }
            }

        return date;
    }

    /**
     * Holds all seven views of the row layout, though bindData writes to only commodityName,
     * integralDate and integralNum.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView ordersNum;
        private ImageView commodityPic;
        private TextView commodityName;//商品名称
        private TextView commodityPrice;
        private TextView commodityCount;
        private TextView integralDate;
        private TextView integralNum;

        public ViewHolder(View v) {
            super(v);
            ordersNum = (TextView) v.findViewById(R.id.include_mine_integral_tv_orders_num);
            commodityPic = (ImageView) v.findViewById(R.id.include_mine_integral_iv_commodity_pic);
            commodityName = (TextView) v.findViewById(R.id.include_mine_integral_tv_commodity_name);
            commodityPrice = (TextView) v.findViewById(R.id.include_mine_integral_tv_commodity_price);
            commodityCount = (TextView) v.findViewById(R.id.include_mine_integral_tv_commodity_count);
            integralDate = (TextView) v.findViewById(R.id.include_mine_integral_tv_integral_date);
            integralNum = (TextView) v.findViewById(R.id.include_mine_integral_tv_integral_num);
        }
    }
}
