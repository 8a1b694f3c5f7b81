/*
 * Renders service orders from the public orders list as rows inflated from
 * include_mine_server_orders_list_item. getView fills the order number, state label, product
 * image, title, tags, price and points. applyOrderState then uses the numeric order state to
 * decide which price fields and action buttons appear. setClickListeners routes the row and its
 * six buttons to abstract callbacks that receive the holder, model and position, so a subclass
 * handles every action and can adjust the holder's public refundButton. Rows are recycled, with
 * the holder kept in the view's tag.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.ServerOrdersInfo.ServerOrdersModel;
import com.demo.aibici.utils.CurrencyUtils;
import com.demo.aibici.utils.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class ServerOrdersAdapter extends BaseAdapter{

	/**
	 * Public so the owning screen can replace or fill it; getCount treats null as empty, but
	 * getItem and getView do not.
	 */
	public List<ServerOrdersModel> orders;
	
	private Context context;
	private LayoutInflater inflater;
	
	public ServerOrdersAdapter(Context context)
	{
		this.context = context;
		this.orders = new ArrayList<>();
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() 
	{
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ServerOrdersHolder holder;
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.include_mine_server_orders_list_item, null);
			holder = new ServerOrdersHolder(convertView);
		}
		
		// The ServerOrdersHolder constructor sets itself as the tag, so this works for a freshly
		// inflated view as well as a recycled one.
		holder = (ServerOrdersHolder)(convertView.getTag());
		
		final ServerOrdersModel model = orders.get(position);
		// The listeners are reset on each bind, so a recycled row's buttons act on its current
		// order.
		setClickListeners(holder, model, position);
		
		holder.orderIdView.setText("订单号: " + model.getOrderEncode());
		// States 1 and 10 share the pending-review label whatever the state name says, and
		// applyOrderState also treats these two states alike.
		if(model.getOrderState().equals("1") || model.getOrderState().equals("10"))
			holder.orderStateView.setText("待审核");
		else
			holder.orderStateView.setText(model.getStateName());
		ImageLoaderHelper.display(model.getPic(), holder.productIconView, 1);
		holder.productTitleView.setText(model.getServiceName());
		holder.productFromView.setText(model.getTag1() + " " + model.getTag2());
		// The currency symbol from CurrencyUtils is put in front of the total price string.
		holder.priceNumView.setText(CurrencyUtils.StringUtils.getCurrencySymbol()+model.getTotalPrice());
		holder.integralView.setText(model.getIntegral());
		holder.integralView.setText(model.getIntegral());
		
		// Runs after the text is set, and changes only visibility and the refund button's label.
		applyOrderState(holder, model, model.getOrderState());
		
		return convertView;
	}
	
	private void setClickListeners(final ServerOrdersHolder holder, 
			final ServerOrdersModel model, 
			final int position)
	{
		holder.itemLayout.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				onItemClick(holder, model, position);
			}
		});
		
		holder.cancelButton.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				onCancel(holder, model, position);
			}
		});
		
		holder.refundButton.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				onRefund(holder, model, position);
			}
		});
		
		holder.toPayButton.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				onPay(holder, model, position);
			}
		});
		
		holder.sureGetButton.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				onConfirmReceipt(holder, model, position);
			}
		});
		
		holder.evaluateButton.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				onEvaluate(holder, model, position);
			}
		});
	}
	
	/**
	 * Starts from a default layout and then adjusts it per state, because a recycled row may carry
	 * another order's visibility. The default shows price and points, hides all five buttons,
	 * shows the function bar and resets the refund label. Integer.parseInt throws
	 * NumberFormatException on a non-numeric state. A number outside 1 to 10 leaves the defaults,
	 * so the price shows and the function bar is visible but holds no visible button.
	 */
	private void applyOrderState(ServerOrdersHolder holder,ServerOrdersModel model, String state)
	{
		holder.priceTextView.setVisibility(View.VISIBLE);
		holder.priceNumView.setVisibility(View.VISIBLE);
		holder.integralIconView.setVisibility(View.VISIBLE);
		holder.integralView.setVisibility(View.VISIBLE);
		
		holder.cancelButton.setVisibility(View.GONE);
		holder.refundButton.setVisibility(View.GONE);
		holder.toPayButton.setVisibility(View.GONE);
		holder.sureGetButton.setVisibility(View.GONE);
		holder.evaluateButton.setVisibility(View.GONE);
		
		holder.functionLayout.setVisibility(View.VISIBLE);
		// Restored every time because states 8 and 9 overwrite this label.
		holder.refundButton.setText(context.getResources().getString(R.string.all_orders_str_refund));
		
		switch(Integer.parseInt(state))
		{
		// For pending review only cancel is offered, and price and points are hidden with
		// INVISIBLE, which keeps their space in the layout.
		case 1:
		case 10:
			holder.cancelButton.setVisibility(View.VISIBLE);
			holder.priceTextView.setVisibility(View.INVISIBLE);
			holder.priceNumView.setVisibility(View.INVISIBLE);
			holder.integralIconView.setVisibility(View.INVISIBLE);
			holder.integralView.setVisibility(View.INVISIBLE);
			break;
			
		case 2:
			holder.cancelButton.setVisibility(View.VISIBLE);
			holder.toPayButton.setVisibility(View.VISIBLE);
			break;
			
		case 3:
		case 4:
			holder.refundButton.setVisibility(View.VISIBLE);
			break;
			
		case 5:
			holder.refundButton.setVisibility(View.VISIBLE);
			holder.sureGetButton.setVisibility(View.VISIBLE);
			break;
			
		case 6:
			holder.evaluateButton.setVisibility(View.VISIBLE);
			break;
			
		// State 7 hides the whole function bar, so no action is offered.
		case 7:
			holder.functionLayout.setVisibility(View.GONE);
			break;
			
		// State 8 uses the refund button as a status display: it is visible and labelled
		// refund_ing, and a click still reaches onRefund.
		case 8:
			holder.refundButton.setVisibility(View.VISIBLE);
			holder.refundButton.setText(context.getResources().getString(R.string.refund_ing));
			break;
			
		// State 9 hides price and points. isRefund must parse as an integer; only the value 1
		// shows the refund button labelled refund_succeed, and any other value hides the function
		// bar.
		case 9:
			holder.priceTextView.setVisibility(View.INVISIBLE);
			holder.priceNumView.setVisibility(View.INVISIBLE);
			holder.integralIconView.setVisibility(View.INVISIBLE);
			holder.integralView.setVisibility(View.INVISIBLE);
			if(Integer.parseInt(model.getIsRefund()) == 1)
			{
				holder.refundButton.setVisibility(View.VISIBLE);
				holder.refundButton.setText(context.getResources().getString(R.string.refund_succeed));
			}
			else
				holder.functionLayout.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * Public so that subclasses receive it in the callbacks; only refundButton is public, so code
	 * outside this file can change that button and no other field.
	 */
	public class ServerOrdersHolder
	{
		
		private RelativeLayout itemLayout;
		private TextView orderIdView;
		private TextView orderStateView;
		private ImageView productIconView;
		private TextView productTitleView;
		private TextView productFromView;
		private TextView priceTextView;
		private TextView priceNumView;
		private ImageView integralIconView;
		private TextView integralView;
		private LinearLayout functionLayout;
		private Button cancelButton;
		public Button refundButton;
		private Button toPayButton;
		private Button sureGetButton;
		private Button evaluateButton;
		
		private ServerOrdersHolder(View view)
		{
			itemLayout = (RelativeLayout)view.findViewById(R.id.server_order_list_item_rl);
			orderIdView = (TextView)view.findViewById(R.id.server_order_list_item_tv_orderid);
			orderStateView = (TextView)view.findViewById(R.id.server_order_list_item_tv_orderstate);
			productIconView = (ImageView)view.findViewById(R.id.include_server_orders_list_item_iv_product_icon);
			productTitleView = (TextView)view.findViewById(R.id.include_server_orders_list_item_tv_product_title);
			productFromView = (TextView)view.findViewById(R.id.include_server_orders_list_item_tv_product_from);
			priceTextView = (TextView)view.findViewById(R.id.include_server_orders_list_item_tv_product_price_text);
			priceNumView = (TextView)view.findViewById(R.id.include_server_orders_list_item_tv_product_price_num);
			integralIconView = (ImageView)view.findViewById(R.id.include_server_orders_list_item_iv_integral_icon);
			integralView = (TextView)view.findViewById(R.id.include_server_orders_list_item_tv_product_integral);
			functionLayout = (LinearLayout)view.findViewById(R.id.all_server_orders_list_item_ly_funtion);
			cancelButton = (Button)view.findViewById(R.id.server_order_list_item_btn_cancle);
			refundButton = (Button)view.findViewById(R.id.server_order_list_item_btn_refund);
			toPayButton = (Button)view.findViewById(R.id.server_order_list_item_btn_topay);
			sureGetButton = (Button)view.findViewById(R.id.server_order_list_item_btn_sureget);
			evaluateButton = (Button)view.findViewById(R.id.server_order_list_item_btn_evaluate);
			
			view.setTag(this);
		}
	}
	
	
	/**
	 * Each callback gets the row's holder, its model and the position captured at bind time.
	 */
	abstract public void onItemClick(ServerOrdersHolder holder, ServerOrdersModel model, int position);
	abstract public void onCancel(ServerOrdersHolder holder, ServerOrdersModel model, int position);
	abstract public void onRefund(ServerOrdersHolder holder, ServerOrdersModel model, int position);
	abstract public void onPay(ServerOrdersHolder holder, ServerOrdersModel model, int position);
	abstract public void onConfirmReceipt(ServerOrdersHolder holder, ServerOrdersModel model, int position);
	abstract public void onEvaluate(ServerOrdersHolder holder, ServerOrdersModel model, int position);
}
