/*
 * Feeds a RecyclerView with order rows built from ProductOrderListModel.DataBeanX.DataBean items.
 * Each bind writes the order code and state name and gives the row's nested product list a fresh
 * NewOrderProductListAdapter. It then writes the count, freight and paid total, and shows the
 * points line when points were paid. Last, it picks the visible action buttons from the bill state
 * and attaches click handlers. Six optional listeners receive the holder, a position and the order
 * bean; each is read at click time, so it can be set before or after binding.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.ProductOrderListModel;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.utils.CurrencyUtils;
import com.demo.aibici.utils.money.DecimalMath;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared without a holder type, so onBindViewHolder casts; the cast holds because
 * onCreateViewHolder returns only this adapter's ViewHolder.
 */
public class NewProductOrderListAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Public and replaceable; getItemCount treats null as empty, but bindViewHolder indexes it
     * directly.
     */
    public List<ProductOrderListModel.DataBeanX.DataBean> dataList;
    private OnRowClickListener rowClickListener = null;
    private OnCancelClickListener cancelListener = null;
    private OnPayClickListener payListener = null;
    private OnEvaluateClickListener evaluateListener = null;
    private OnReceiptClickListener receiptListener = null;
    private OnDeleteClickListener deleteListener = null;

    public NewProductOrderListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        dataList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on but ignored: every row uses the same layout.
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false applies the parent's layout parameters without adding the view, since
        // RecyclerView adds rows itself.
        View view = inflater.inflate(R.layout.include_new_product_order_list_item,
                parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        ProductOrderListModel.DataBeanX.DataBean bean = dataList.get(position);
        holder.mTvOrderCode.setText("订单号: " + bean.getEnCode());
        holder.mTvOrderState.setText(bean.getBillStateName());
        // A new nested adapter is created on every bind, so a recycled row never shows the
        // previous order's products.
        NewOrderProductListAdapter mAdapter = new NewOrderProductListAdapter(context, bean.getOrderEntryEntity());
        holder.mLvProduct.setAdapter(mAdapter);

        // The label ends with the total caption, and the amount itself goes into the separate
        // price view below; both use the currency symbol from CurrencyUtils.
        holder.mTvProductTCounts.setText("共 " + bean.getOrderCount() + " 件商品 运费 " + CurrencyUtils.StringUtils
                .getCurrencySymbol() + DecimalMath.setScale(bean.getExpressfee(), 2) + "元 合计: ");
        holder.mTvProductTPrice.setText(CurrencyUtils.StringUtils.getCurrencySymbol() + DecimalMath
                .setScale(bean.getTPayedAmounts(), 2));
        int pointCount = bean.getPayedPoints();
        // Zero or negative points hide the line and clear its text for reuse; 30 points shows "(+
        // 积分 30)".
        if (pointCount <= 0) {
            holder.mTvProductTIntegral.setVisibility(View.GONE);
            holder.mTvProductTIntegral.setText("");
        } else {
            holder.mTvProductTIntegral.setVisibility(View.VISIBLE);
            holder.mTvProductTIntegral.setText("(+ 积分 " + pointCount + ")");
        }
        // Visibility is reset and set before listeners are attached. Handlers go on every button,
        // hidden or not, and replace those of the row's previous order.
        updateButtons(holder, position, bean);
        bindListeners(holder, position, bean);
    }

    /**
     * Each handler captures position and bean as they are at bind time.
     */
    private void bindListeners(final ViewHolder holder, final int position, final ProductOrderListModel.DataBeanX.DataBean bean) {
        holder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rowClickListener != null) rowClickListener.onRowClick(holder, position, bean);
            }
        });
        // the product list reports the clicked product's position
        holder.mLvProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition,
                                    long id) {
                // Here p is itemPosition inside this order's product list, not the order's adapter
                // position, while bean is still the order. Tapping the second product of any order
                // passes 1.
                if (rowClickListener != null) rowClickListener.onRowClick(holder, itemPosition, bean);
            }
        });
        // The cancel text and the cancel button both call the same cancelListener with identical
        // arguments.
        holder.mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) cancelListener.onCancelClick(holder, position, bean);
            }

        });
        holder.mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) cancelListener.onCancelClick(holder, position, bean);
            }
        });
        holder.mBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payListener != null) payListener.onPayClick(holder, position, bean);
            }
        });
        holder.mBtnEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (evaluateListener != null)
                    evaluateListener.onEvaluateClick(holder, position, bean);
            }
        });
        holder.mBtnSuerGet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (receiptListener != null)
                    receiptListener.onReceiptClick(holder, position, bean);
            }
        });
        //删除
        holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (deleteListener != null)
                    deleteListener.onDeleteClick(holder, position, bean);
            }
        });
    }

    /**
     * Every action view is hidden first because holders are reused across orders. The switch then
     * reveals the bar and only the views for the current state.
     */
    private void updateButtons(ViewHolder holder, final int position, ProductOrderListModel.DataBeanX.DataBean bean) {
        holder.mRlBtn.setVisibility(View.GONE);
        holder.mTvCancel.setVisibility(View.GONE);
        holder.mBtnPay.setVisibility(View.GONE);
        holder.mBtnCancel.setVisibility(View.GONE);
        holder.mBtnEvaluate.setVisibility(View.GONE);
        holder.mBtnSuerGet.setVisibility(View.GONE);
        holder.mBtnCancelRefund.setVisibility(View.GONE);

        holder.mBtnDelete.setVisibility(View.GONE);

        // States with no case, such as 0 or 2, leave the whole button bar hidden. For state 1, the
        // bar, cancel text and pay button show; for -10, -2 or 5, only delete shows.
        switch (bean.getBillState()) {
            case -10:
            case -2:
            case 5:
                holder.mRlBtn.setVisibility(View.VISIBLE);
                holder.mBtnDelete.setVisibility(View.VISIBLE);
                break;
            case -1://待退款
                holder.mRlBtn.setVisibility(View.VISIBLE);
                holder.mBtnCancelRefund.setVisibility(View.VISIBLE);
                break;
            case 1: //待付款
                holder.mRlBtn.setVisibility(View.VISIBLE);
                holder.mTvCancel.setVisibility(View.VISIBLE);
                holder.mBtnPay.setVisibility(View.VISIBLE);
                break;
            case 3://确认收货
                holder.mRlBtn.setVisibility(View.VISIBLE);
                holder.mBtnSuerGet.setVisibility(View.VISIBLE);
                break;
            case 4://待评价
                holder.mRlBtn.setVisibility(View.VISIBLE);
                holder.mBtnEvaluate.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Setters only store the reference; passing null disables that action, since every handler
     * checks for null first.
     */
    public void setRowClickListener(OnRowClickListener rowClickListener) {
        this.rowClickListener = rowClickListener;
    }

    public void setCancelListener(OnCancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setPayListener(OnPayClickListener payListener) {
        this.payListener = payListener;
    }

    public void setEvaluateListener(OnEvaluateClickListener evaluateListener) {
        this.evaluateListener = evaluateListener;
    }

    public void setReceiptListener(OnReceiptClickListener receiptListener) {
        this.receiptListener = receiptListener;
    }

    public void setDeleteListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Each callback receives the bound holder, a position and the order bean. Only the row
     * callback may get a product index instead, from the nested list.
     */
    public interface OnRowClickListener {
        void onRowClick(ViewHolder holder, int p, ProductOrderListModel.DataBeanX.DataBean model);
    }

    public interface OnCancelClickListener {
        void onCancelClick(ViewHolder holder, int p, ProductOrderListModel.DataBeanX.DataBean model);
    }

    public interface OnPayClickListener {
        void onPayClick(ViewHolder holder, int p, ProductOrderListModel.DataBeanX.DataBean model);
    }

    public interface OnEvaluateClickListener {
        void onEvaluateClick(ViewHolder holder, int p, ProductOrderListModel.DataBeanX.DataBean model);
    }

    public interface OnReceiptClickListener {
        void onReceiptClick(ViewHolder holder, int p, ProductOrderListModel.DataBeanX.DataBean model);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(ViewHolder holder, int p, ProductOrderListModel.DataBeanX.DataBean model);
    }

    /**
     * Binding runs once per created row; RecyclerView then hands the same holder back for reuse,
     * so no view tag is needed.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.allorder_list_item_rl_all)
        RelativeLayout mRl;
        @BindView(R.id.allorder_list_item_tv_orderid)
        TextView mTvOrderCode;
        @BindView(R.id.allorder_list_item_tv_orderstate)
        TextView mTvOrderState;
        @BindView(R.id.allorder_list_item_listview)
        NoScrollListView mLvProduct;
        @BindView(R.id.allorder_list_item_tv_count)
        TextView mTvProductTCounts;
        @BindView(R.id.allorder_list_item_tv_price)
        TextView mTvProductTPrice;
        @BindView(R.id.allorder_list_item_tv_integral)
        TextView mTvProductTIntegral;
        @BindView(R.id.include_new_product_order_list_item_rl_btn)
        RelativeLayout mRlBtn;
        @BindView(R.id.include_new_product_order_list_item_ll_btn)
        LinearLayout mLlBtn;
        @BindView(R.id.allorder_list_item_btn_cancle)
        Button mBtnCancel;
        @BindView(R.id.allorder_list_item_btn_topay)
        Button mBtnPay;
        @BindView(R.id.allorder_list_item_btn_sureget)
        Button mBtnSuerGet;
        @BindView(R.id.allorder_list_item_btn_evaluate)
        Button mBtnEvaluate;
        @BindView(R.id.allorder_list_item_btn_delete)
        Button mBtnDelete;
        @BindView(R.id.allorder_list_item_btn_cancel_refund)
        Button mBtnCancelRefund;
        @BindView(R.id.product_order_list_item_tv_cancel)
        TextView mTvCancel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
