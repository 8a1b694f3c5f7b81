/*
 * Top-up screen where the user types an amount. The confirm button checks the amount and opens
 * PayForOrderActivity with tradeType 2 and the amount as "totalPrice". onCreate calls initView
 * before initData, so the button already exists when initData attaches its click listener.
 */
package com.demo.aibici.activity.getinmoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.demo.aibici.R;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.utils.toast.ToastUtil;

//充值功能
public class GetInMoneyActivity extends MyBaseActivity {
    private EditText amountEdit=null;
    private Button confirmButton=null;
    //界面控件生命周期方法==============================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getin_money);
        loadData();
        initView();
        initListener();
        initData();
    }

    @Override
    protected void initView() {
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onOtherClick() {

            }
        });
        amountEdit=(EditText)findViewById(R.id.activity_getin_et_money);
        confirmButton=(Button)findViewById(R.id.activity_getin_btn_sure);
    }

    @Override
    protected void initListener() {
        listener.titleText.setText(R.string.vault_str_getin);
    }

    @Override
    protected void initData() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are removed first. Empty input, or input starting with a dot such as
                // ".5", is rejected.
                String money= amountEdit.getText().toString().replace(" ","");
                if(money.equals("")||money.indexOf(".")==0){
                    ToastUtil.show("亲，请输入有效的金额！");
                    return;
                }
                // More than two digits after the dot is rejected. For "12.345", the length is 6
                // and the dot is at index 2, giving 4 > 3, so it fails; "12.34" gives 3 and
                // passes.
                if(money.indexOf(".")>0&&(money.length()-money.indexOf("."))>3){
                    ToastUtil.show("亲，小数点后只能输入两位！");
                    return;
                }
                Double price=Double.valueOf(money);
                // Catches zero amounts such as "0" or "0.00" that pass the format checks above.
                if(price<=0){
                    ToastUtil.show("亲，请输入有效的金额！");
                    return;
                }
                Intent intent=new Intent(activity, PayForOrderActivity.class);
                // tradeType 2 marks this payment as a top-up for PayForOrderActivity; the amount
                // goes as a Double.
                intent.putExtra("tradeType",2);
                intent.putExtra("totalPrice",price);//金额
                startActivity(intent);
            }
        });
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void refreshUi() {

    }
}
