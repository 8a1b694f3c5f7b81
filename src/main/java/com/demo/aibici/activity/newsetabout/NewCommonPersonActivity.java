/*
 * Manages the user's frequent contacts through the presenter. The list is loaded into a
 * NewCommonPersonAdapter, a confirmed delete sends the contact's member id to the presenter, and
 * adding or editing happens in NewCommonPersonAddActivity. Replies come back through the
 * LinkManView callbacks: showLinkManList for the list and showCommonData for a delete. Every
 * success, including a returned add or edit screen, ends in a fresh loadLinkManList call, so rows
 * are only ever replaced by a server list. The presenter built in initViews must exist before
 * loadData and refreshes use it.
 */
package com.demo.aibici.activity.newsetabout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.R;
import com.demo.aibici.model.NewCommonDataModel;
import com.demo.aibici.model.NewLinkManDataModel;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.AlertDialogBuilder;

import java.util.List;

/**
 * 常用联系人：列出联系人，标题栏右边“添加”新增，行内编辑按键修改（NewCommonPersonAddActivity），
 * 行右边删除（确认后删除并重新加载）
 */
public class NewCommonPersonActivity extends NewMyBaseMvpActivity<LinkManPresenterImpl> implements LinkManContract.LinkManView {

    @BindView(R.id.include_title_item_btn_left)
    ImageView includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.top_title_lay)
    FrameLayout topTitleLay;
    @BindView(R.id.linkman_recyclerview_id)
    RecyclerView linkmanRecyclerviewId;
    @BindView(R.id.no_linkman_data_imag)
    ImageView noLinkmanDataImag;
    @BindView(R.id.no_data_lay)
    RelativeLayout noDataLay;
    @BindView(R.id.linkman_swipe_lay)
    SwipeRefreshLayout linkmanSwipeLay;

    /**
     * Created in loadData with no rows. Its data list supplies the ids and models used by delete
     * and edit, so it must hold the rows the user sees.
     */
    private NewCommonPersonAdapter personAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_link_man_manger;
    }

    @Override
    protected void initViews() {
        presenter = new LinkManPresenterImpl();
    }

    @Override
    protected void initData() {
        setListener(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Flag 2 opens the add screen with no model, while the edit path below sends flag
                // 3 plus the row's model as a Serializable. Both use request code 4545, but
                // onActivityResult checks only the result code.
                Intent intent = new Intent(NewCommonPersonActivity.this, NewCommonPersonAddActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("linkmanflag", 2);
                intent.putExtras(bundle);
                startActivityForResult(intent, 4545);
            }

            @Override
            public void onOtherClick() {
            }
        });
        listener.titleText.setText("常用联系人");
        listener.rightText.setText("添加");
        setRecyclerViewWithRefresh(linkmanRecyclerviewId, linkmanSwipeLay, 1, 3);
    }

    @Override
    protected void loadData() {
        // Starts with null data, and rows arrive only through setNewData in showLinkManList.
        personAdapter = new NewCommonPersonAdapter(R.layout.new_common_person_item, null);
        setAdapter(personAdapter, 1);
        personAdapter.setListener(new NewCommonPersonAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // position is captured when the row is tapped and read again only when 确定 is
                // pressed. The id sent is therefore that of whatever row sits at that index at
                // confirmation time.
                new AlertDialogBuilder(NewCommonPersonActivity.this)
                        .builder()
                        .setTitle("提示")
                        .setMessage("您确定删除该联系人吗?")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The delete goes out through loadCommonData with the row's member
                                // id, and its reply reaches showCommonData.
                                presenter.loadCommonData(personAdapter.getData().get(position).getCustomerFamilyMemberId(),
                                        apiUtil, NewCommonPersonActivity.this, loadingPop);
                            }
                        })
                        .show();
            }
        });
        // Only the edit button (linkman_update_id) is handled here, and clicks on any other child
        // id do nothing.
        personAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.linkman_update_id) {
                    Intent intent = new Intent(NewCommonPersonActivity.this, NewCommonPersonAddActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("linkmanflag", 3);
                    bundle.putSerializable("newlinkmandatamodel", personAdapter.getData().get(position));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 4545);
                }
            }
        });
        presenter.loadLinkManList(apiUtil, this, loadingPop);
    }

    @Override
    protected void onRefreshData() {
        // The swipe spinner is stopped at once, and the reload passes loadingPop to the presenter.
        linkmanSwipeLay.setRefreshing(false);
        presenter.loadLinkManList(apiUtil, this, loadingPop);
    }

    @Override
    public void showLinkManList(NewLinkManDataModel model) {
        // Any status code other than "0" leaves the current rows and the empty view untouched.
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            List<NewLinkManDataModel.ResultBean> persons = model.getResult();
            personAdapter.setNewData(persons);
            // Example: a null or zero-length result shows noDataLay, and a result with three
            // contacts hides it.
            noDataLay.setVisibility(persons != null && persons.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showCommonData(NewCommonDataModel model) {
        // 删除的结果：成功后重新加载列表
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            showToast(model.getStatus().getDesc());
            // Only a "0" reply shows the description and reloads. On any other code nothing is
            // shown, and the row stays until the next load.
            presenter.loadLinkManList(apiUtil, this, loadingPop);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加或修改成功（NewCommonPersonAddActivity以5454返回）后重新加载
        if (resultCode == 5454) {
            presenter.loadLinkManList(apiUtil, this, loadingPop);
        }
    }
}
