/*
 * Shows a bottom popup with a product's picture, price, points, stock and a quantity stepper, and
 * hands the chosen quantity to the subclass to add to the cart. show stores the product, then
 * initView builds the views and window, updateContent fills them and shows the window, and
 * bindListeners wires the stepper, the add button and dismissal. The quantity lives only in
 * countView's text, which each handler parses again. Increases are capped by stock unless
 * limitMode is 1.
 */
package com.demo.aibici.myview.mypop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.model.ProductDetailNewModel;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.image.ImageLoader;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.toast.ToastUtil;

/**
 * 购物车添加商品Popup
 * 通过 {@link #show(ProductDetailNewModel.DataBean, String)} 来显示
 * 拥有一个抽象的添加商品回调 {@link #onAddToCart(ProductDetailNewModel.DataBean, int)}
 */
public abstract class GoodCountPopup extends BasePopupWindow {
	private ImageView pictureView = null; 	// 商品图片
	private TextView priceView = null;		// 用户价格 + 单位
	private TextView nameView = null; 		// 名称
	private TextView countView = null;		// 购买数量
	private TextView stockView = null;		// 库存数量 + 单位
	private ImageView decreaseButton = null;	// 数量 -
	private ImageView increaseButton = null;	// 数量 +
	private TextView tipsView; 		// 提示
	private TextView integralView;  // 用户积分
	private Button addToCartButton = null;	// 添加按钮

	private int limitMode = 0; // 为1时不限制商品库存
	/**
	 * Copied from product.getInventory() in updateContent and left at 0 when product is null;
	 * then, with limitMode 0, every increase is refused because count + 1 > 0.
	 */
	private int stock = 0; // 商品的库存量
	private ProductDetailNewModel.DataBean product = null; // 商品详情

	public GoodCountPopup(Context context,
						  Activity activity,
						  View parentView) {
		super(context, activity, parentView);
	}

	// 选择商品个数对话框创建
	public GoodCountPopup show(ProductDetailNewModel.DataBean product, String buttonText){
		// product may be null; updateContent then skips every product field, and onAddToCart
		// receives null.
		this.product = product;
		initView(); // 初始化控件布局
		updateContent(buttonText); // 设置内容布局
		bindListeners(); // 绑定列表和按钮事件
		setCancelable(true);
		return this;
	}

	/**
	 * 初始化控件布局
	 */
	private void initView() {
		inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.pop_layout_choose_goodcount, null);
		pictureView = (ImageView) contentView.findViewById(R.id.choose_goodcount_item_pic);
		priceView = (TextView) contentView.findViewById(R.id.choose_goodcount_item_tv_price);
		nameView = (TextView) contentView.findViewById(R.id.choose_goodcount_item_tv_title);
		integralView = (TextView) contentView.findViewById(R.id.activity_goods_detail_tv_need_integral);
		countView = (TextView) contentView.findViewById(R.id.choose_goodcount_item_tv_numb);
		stockView = (TextView) contentView.findViewById(R.id.choose_goodcount_item_tv_stock);
		decreaseButton = (ImageView) contentView.findViewById(R.id.choose_goodcount_item_iv_down);
		increaseButton = (ImageView) contentView.findViewById(R.id.choose_goodcount_item_iv_up);
		tipsView = (TextView) contentView.findViewById(R.id.choose_goodcount_tv_tips);
		addToCartButton = (Button) contentView.findViewById(R.id.choose_goodcount_item_btn_getincart);

		// 设置popupWindow的宽高
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
	}

	/**
	 * 填充内容
	 * @param buttonText 按钮显示文字，如：加入购物车（为购物车时显示）
	 */
	private void updateContent(String buttonText){
		// With a null product, the product views keep their layout text, while the button text is
		// still set and the window is still shown.
		if(product != null) {
			// 显示判断
			ImageLoader.loadRoundedImage(context, product.getPic_top(), pictureView, true,10); // 缩略图，圆角度处理
			nameView.setText(product.getFullName()); // 商品名称
			priceView.setText(StringUtils.getCurrencySymbol() + DecimalMath.toIntegerIfWhole(product.getUserCustomerPrice())); // 商品用户价格
			int integralNum = product.getUserCustomerPoint();
			// Zero points hides the points line; any other value, for example 50, shows 需 50 积分.
			if(integralNum == 0) {
				integralView.setVisibility(View.GONE);
				integralView.setText("");
			} else {
				integralView.setVisibility(View.VISIBLE);
				integralView.setText("需 " + integralNum + " 积分"); // 用户积分
			}
			stockView.setText("库存：" + product.getInventory() + product.getUnitId()); // 库存量+单位
			// 记录当前库存
			stock = product.getInventory();
		}
		// 显示按钮内容
		addToCartButton.setText(buttonText);
		// 显示布局
		if(!popupWindow.isShowing()){
			popupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop); // 设置动画
			popupWindow.setBackgroundDrawable(new BitmapDrawable());	// 设置背景
			popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);// 显示在父控件底部
		}
	}

	/**
	 * 绑定列表和按钮事件
	 */
	private void bindListeners() {
		// 数量减少事件
		decreaseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The count is parsed from countView each time, so its text must be an integer.
				// The minimum is 1: at 1 a tap only shows a toast, and at 3 it sets 2.
				int count = Integer.valueOf(countView.getText().toString());
				if(count == 1){
					ToastUtil.show("最少一件");
				}else {
					countView.setText(""+(count-1));
				}
			}
		});
		// 数量增加事件
		increaseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int count = Integer.valueOf(countView.getText().toString());
				// For example, with stock 5 a tap at 4 sets 5, and a tap at 5 only shows a toast
				// because 6 > 5.
				if (limitMode == 1){
					// 不限制商品库存
					countView.setText(""+(count+1));
				}else {
					if(count+1 > stock){
						ToastUtil.show("超过当前商品库存量");
					}else {
						countView.setText("" + (count + 1));
					}
				}
			}
		});
		// 添加按钮事件
		addToCartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onAddToCart runs before dismiss, so popupWindow is still set during the
				// callback; the count is whatever countView currently shows.
				int count = Integer.valueOf(countView.getText().toString());
				onAddToCart(product, count);
				popupWindow.dismiss();
			}
		});
		// 设置窗口关闭事件
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Cleared so that the next show builds a fresh window; the dismissal is then
				// reported through onDismissed.
				popupWindow = null;
				onDismissed();
			}
		});
	}

	// 添加到购物车保存
	protected abstract void onAddToCart(ProductDetailNewModel.DataBean product, int count);
}
