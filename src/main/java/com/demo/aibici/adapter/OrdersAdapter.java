/*
 * Renders each order as a card with its order number, state name, a nested non-scrolling list of
 * its products, a totals line and a row of action buttons chosen by the order state. Clicks on the
 * card, its buttons and the nested products go to the click methods (onOrderClicked, onPayClicked
 * and the rest). Those forward to empty hook methods (onOrderDetail, onPayOrder and so on), which
 * a subclass overrides. The caller edits the public orders list and calls notifyDataSetChanged.
 * Cards are recycled through a ViewHolder kept in the view's tag.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.OrdersTabItem;
import com.demo.aibici.myview.mylistview.NoScrollListView;
import com.demo.aibici.utils.CurrencyUtils;
import com.demo.aibici.utils.money.DecimalMath;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品订单列表适配器：每个订单一张卡片，含订单号、状态、商品列表（SureOrderAdapter，可申请退款）、
 * 合计和按订单状态显示的按键。
 * 状态：1010 待付款（取消、付款），1040 待收货（确认收货），1050 待评价（评价），其它不显示按键
 */
public abstract class OrdersAdapter extends BaseAdapter {

    /** 订单列表，调用方直接增删后notifyDataSetChanged */
    public List<OrdersTabItem> orders = new ArrayList<OrdersTabItem>();

    private final Context context;
    private final LayoutInflater inflater;

    public OrdersAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout parameters are not
            // applied, so the list view gives the card default ones.
            convertView = inflater.inflate(R.layout.include_new_product_order_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrdersTabItem item = orders.get(position);
        holder.orderCode.setText("订单号: " + item.getoEncode());
        holder.orderState.setText(item.getoStateName());

        // A fresh product adapter is built on every bind, so the nested list always shows this
        // order's products even when the card is recycled. Its refund and item-click callbacks
        // come back through this adapter's onQuantityChanged and onOrderClicked.
        SureOrderAdapter productAdapter = new SureOrderAdapter(context) {
            @Override
            public void onApplyRefund(int id, double money, int state) {
                onQuantityChanged(id, money, state);
            }

            @Override
            public void onItemClick(OrdersTabItem tabItem) {
                onOrderClicked(tabItem);
            }
        };
        // The product adapter gets the order's products, its state as the tab type and the order
        // itself before it is set on the list, so its first layout already sees them.
        productAdapter.orderList.addAll(item.getoProductList());
        productAdapter.tabType = item.getoState();
        productAdapter.setTabItem(item);
        holder.productList.setAdapter(productAdapter);

        // The count and freight text ends with "合计: " so that totalPrice, set next, reads as its
        // continuation. Both amounts go through DecimalMath.setScale with scale 2.
        holder.totalCount.setText("共 " + item.getoSumCount() + " 件商品 运费 " + CurrencyUtils.StringUtils.getCurrencySymbol()
                + DecimalMath.setScale(item.getoExpressMoney(), 2) + "元 合计: ");
        holder.totalPrice.setText(CurrencyUtils.StringUtils.getCurrencySymbol() + DecimalMath.setScale(item.getoTotalPrice(), 2));
        // The points field is hidden on every card.
        holder.integral.setVisibility(View.GONE);

        // Everything is hidden first, because a recycled card may still show the buttons of the
        // order it held before. The switch then shows only what this state needs.
        holder.buttonLayout.setVisibility(View.GONE);
        holder.cancelButton.setVisibility(View.GONE);
        holder.payButton.setVisibility(View.GONE);
        holder.receiptButton.setVisibility(View.GONE);
        holder.evaluateButton.setVisibility(View.GONE);
        // State 1010 shows cancel and pay, 1040 shows confirm receipt and 1050 shows evaluate. Any
        // other value hits default, which leaves the whole button row hidden.
        switch (item.getoState()) {
            case 1010:
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.payButton.setVisibility(View.VISIBLE);
                break;
            case 1040:
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.receiptButton.setVisibility(View.VISIBLE);
                break;
            case 1050:
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.evaluateButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // The listeners are set again on every bind, so each one captures the order shown now and
        // not the one from the card's earlier use.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrderClicked(item);
            }
        });
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClicked(item);
            }
        });
        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayClicked(item);
            }
        });
        holder.receiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmReceiptClicked(item);
            }
        });
        holder.evaluateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvaluateClicked(item);
            }
        });
        return convertView;
    }

    /** 点击订单（卡片或其中的商品） */
    public void onOrderClicked(OrdersTabItem item) {
        // There are two layers here. A subclass may override the click method or the hook;
        // overriding a click method skips its hook unless the override calls it.
        onOrderDetail(item);
    }

    /** 付款 */
    public void onPayClicked(OrdersTabItem item) {
        onPayOrder(item);
    }

    /** 取消订单 */
    public void onCancelClicked(OrdersTabItem item) {
        onCancelOrder(item);
    }

    /** 确认收货 */
    public void onConfirmReceiptClicked(OrdersTabItem item) {
        // Confirm receipt is forwarded to onOtherOrderAction, not to a hook named after receipt.
        onOtherOrderAction(item);
    }

    /** 评价 */
    public void onEvaluateClicked(OrdersTabItem item) {
        onEvaluate(item);
    }

    /** 商品的退款按键：商品id、金额、商品状态 */
    public void onQuantityChanged(int pid, double sum, int state) {
        // This reaches here from the nested product adapter's onApplyRefund, with the id, amount
        // and state that adapter passes.
        onRefundDetail(pid, sum, state);
    }

    /**
     * The hooks are empty, so a button whose hook is not overridden does nothing when tapped.
     */
    public void onOrderDetail(OrdersTabItem item) {
    }

    public void onPayOrder(OrdersTabItem item) {
    }

    public void onCancelOrder(OrdersTabItem item) {
    }

    public void onOtherOrderAction(OrdersTabItem item) {
    }

    public void onEvaluate(OrdersTabItem item) {
    }

    public void onRefundDetail(int pid, double sum, int state) {
    }

    /**
     * Holds the card's views, found once when the card is inflated. The casts depend on the widget
     * types declared in include_new_product_order_list_item.
     */
    private static class ViewHolder {
        RelativeLayout root;
        TextView orderCode;
        TextView orderState;
        NoScrollListView productList;
        TextView totalCount;
        TextView totalPrice;
        TextView integral;
        View buttonLayout;
        Button cancelButton;
        Button payButton;
        Button receiptButton;
        Button evaluateButton;

        ViewHolder(View view) {
            root = (RelativeLayout) view.findViewById(R.id.allorder_list_item_rl_all);
            orderCode = (TextView) view.findViewById(R.id.allorder_list_item_tv_orderid);
            orderState = (TextView) view.findViewById(R.id.allorder_list_item_tv_orderstate);
            productList = (NoScrollListView) view.findViewById(R.id.allorder_list_item_listview);
            totalCount = (TextView) view.findViewById(R.id.allorder_list_item_tv_count);
            totalPrice = (TextView) view.findViewById(R.id.allorder_list_item_tv_price);
            integral = (TextView) view.findViewById(R.id.allorder_list_item_tv_integral);
            buttonLayout = view.findViewById(R.id.include_new_product_order_list_item_rl_btn);
            cancelButton = (Button) view.findViewById(R.id.allorder_list_item_btn_cancle);
            payButton = (Button) view.findViewById(R.id.allorder_list_item_btn_topay);
            receiptButton = (Button) view.findViewById(R.id.allorder_list_item_btn_sureget);
            evaluateButton = (Button) view.findViewById(R.id.allorder_list_item_btn_evaluate);
        }
    }
}
