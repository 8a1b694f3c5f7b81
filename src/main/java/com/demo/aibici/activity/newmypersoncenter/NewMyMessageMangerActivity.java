/*
 * Shows the user's messages as a paged list with pull-to-refresh and pull-up loading, and lets
 * them filter the list, delete messages and open one to read it. Every list request is built from
 * four shared fields: msgType, contentId, pageIndex and loadMode. The tap, filter and delete
 * handlers set those fields before calling the presenter, and onRefreshData, onMsgRead and a
 * successful onDeleteMsg reset them the same way. Results come back through onMsgList, onMsgRead
 * and onDeleteMsg. onMsgList uses loadMode to choose between replacing and appending rows.
 * initData must create adapter9 before the first request, because onMsgList writes straight into
 * it.
 */
package com.demo.aibici.activity.newmypersoncenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.demo.aibici.model.NewDelMsgDataModel;
import com.demo.aibici.model.NewMyMsgdataModel;
import com.demo.aibici.myview.dialog.TextDialog;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.demo.aibici.titlebar.ImageTitleBarHolder;
import com.demo.aibici.utils.toast.ToastUtil;
import com.demo.aibici.utils.view.MessageOptionsPopup;
import com.gyf.barlibrary.ImmersionBar;

import java.io.Serializable;
import java.util.List;

/**
 * 我的消息页面
 */
public class NewMyMessageMangerActivity extends NewMyBaseMvpActivity<MsgPresenter> implements MsgContract.View2 {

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
    @BindView(R.id.message_recyclerview_id)
    RecyclerView messageRecyclerviewId;
    @BindView(R.id.all_content_swipe_lay)
    SwipeRefreshLayout allContentSwipeLay;
    @BindView(R.id.no_data_lay)
    RelativeLayout nodatalay;

    //全局数据变量
    private int pageIndex = 1;
    /**
     * Rows asked for per request; onMsgList also treats a page shorter than this as the last one.
     */
    private int pageSize = 10;
    /**
     * Sent with every list request. It is set to the id of the last tapped message and cleared to
     * "" by refresh and after a read is confirmed.
     */
    private String contentId;
    /**
     * Holds only the most recent page returned, not the whole list shown; the adapter keeps the
     * accumulated rows.
     */
    private List<NewMyMsgdataModel.ResultBean> messageList;

    //子模块 处理的信息列表数据的适配器
    private NewMyMessageMangerAdapter adapter9;
    // 消息列表的筛选类型
    private int msgType = 0;
    //弹出来模态dialog标记
    private boolean dialogShowing = false;
    // 刷新加载方式的状态标记
    private int loadMode = 1;// 1 ：下拉刷新 2: 上拉加载
    //弹窗菜单布局对象
    private MessageOptionsPopup moreMenu;
    /**
     * Set just before the confirm dialog opens, so the dialog's neutral button knows which delete
     * request to send.
     */
    private int pendingAction; // 删除操作的暂存action   值为1 标记删除已读取消息 2: 标记为删除所有消息
    /***************************************** 基类方法复写   *****************************************/

    @Override
    protected void initView() {
        immersionBar.fullScreen(true).init();
        // On devices with a navigation bar, full-screen mode is switched back off and the
        // navigation bar is coloured black.
        if (ImmersionBar.hasNavigationBar(this)) {
            if (immersionBar.getBarParams().fullScreen) {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                immersionBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }

        //创建自定义的title栏 创建对象并绑定基类的响应事件
        setTitleBar(new ImageTitleBarHolder(activity, R.id.activity_inculde_title) {
                /*
                 * 标题栏左侧图标点击事件
                 * */
            @Override
            public void onLeftClick() {
                finish();
            }

                /*
                 * 右侧图标点击事件
                 * */
            @Override
            public void onOtherIconClick() {
                showMoreMenu();
            }

            @Override
            public void onRightClick() {

            }
        });

        listener.titleText.setText("我的消息");
        listener.rightText.setVisibility(View.GONE);
        listener.rightButton.setVisibility(View.GONE);

        // This "other" icon is the one whose click goes to onOtherIconClick and opens the options
        // popup.
        listener.otherIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.more_message_image));
        listener.otherIcon.setVisibility(View.VISIBLE);

        setRecyclerViewWithRefresh(messageRecyclerviewId, allContentSwipeLay, 1, 5);

    }

    /*
    * 弹出菜单界面功能
    * */
    private void showMoreMenu() {

        // The popup is built on the first tap and reused afterwards, so its option listener is
        // attached only once.
        if (null != moreMenu) {
            moreMenu.show(includeTitleItemIvOther);
        } else {
            moreMenu = new MessageOptionsPopup(this, rootView);
            moreMenu.setOnOptionClickListener(new MessageOptionsPopup.OptionClickListener() {
                @Override
                public void onFilterClick() {
                    // The filtered list restarts at page 1 in refresh mode. contentId keeps its
                    // current value.
                    msgType = 1;
                    // pageIndex and loadMode are set back to the first page in replace mode, so
                    // the filtered rows replace the current list instead of being appended.
                    pageIndex = 1;
                    loadMode = 1;
                    presenter.getMsgList(msgType, contentId, pageIndex, pageSize, apiUtil, NewMyMessageMangerActivity.this, loadingPop);
                }

                @Override
                public void onDeleteReadClick() {
                    // pendingAction 1 is sent as deleteMsg type 2 when the user confirms; see the
                    // neutral listener in showConfirmDialog.
                    pendingAction = 1;
                    showConfirmDialog("确定删除所有已读消息吗?", "暂不", "确定");
                }

                @Override
                public void onDeleteAllClick() {
                    // pendingAction 2 is sent as deleteMsg type 1 when the user confirms.
                    pendingAction = 2;
                    showConfirmDialog("确定删除所有消息吗?", "暂不", "确定");
                }
            });

            moreMenu.show(includeTitleItemIvOther);
        }
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initData() {

        //创建适配器对象
        adapter9 = new NewMyMessageMangerAdapter(R.layout.new_my_msg_item_lay, messageList);
        //设置加载更多
        setAdapterWithLoadMore(adapter9);
        //添加条目 点击 响应
        adapter9.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转详细信息页面
                //bundle 传递到详细信息页面
                Bundle bundle = new Bundle();
                // The tapped row is passed whole to the detail page under the key "newmsgdatakey",
                // so the row type must be Serializable.
                bundle.putSerializable("newmsgdatakey", (Serializable) adapter9.getData().get(position));
                openActivityWithBundle(NewMsgDetailActivity.class, bundle, false);
                //更新为已读
                adapter9.getData().get(position).setIsRead(2);
                //更改适配器数据
                adapter9.notifyItemChanged(position);
                //联网 修改为已读的数据内容
                contentId = adapter9.getData().get(position).getContentId();
                // When the server confirms, onMsgRead reloads page 1 and replaces this local
                // change with server data.
                presenter.markMsgRead(contentId, pageIndex, pageSize, apiUtil, NewMyMessageMangerActivity.this, loadingPop);
            }
        });
        //加载第一页数据
        presenter.getMsgList(msgType, contentId, pageIndex, pageSize, apiUtil, this, loadingPop);
    }


    @Override
    protected void initEvents() {

    }

    @Override
    protected void releaseResources() {

    }


    @Override
    protected void onRefreshData() {
        //刷新时重置筛选条件
        msgType = 0;
        // A refresh also drops the last tapped id, so the request is sent with an empty contentId.
        contentId = "";
        pageIndex = 1;
        //加载状态标记
        loadMode = 1;
        // The swipe spinner is stopped at once rather than when the response arrives.
        allContentSwipeLay.setRefreshing(false);
        presenter.getMsgList(msgType, contentId, pageIndex, pageSize, apiUtil, this, loadingPop);
    }

    @Override
    protected void onLoadMoreData() {
        // The page number is increased before the request is sent. For example, after page 1 has
        // loaded, this asks for page 2 with loadMode 2 so the rows are appended.
        pageIndex++;
        loadMode = 2;
        presenter.getMsgList(msgType, contentId, pageIndex, pageSize, apiUtil, this, loadingPop);
    }


    /*
    * 复写基类 是否允许上拉加载更多     功能
    * */
    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /*
    * 复写基类 声明 布局
    * */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_my_message_manger;
    }

    @Override
    protected void createPresenter() {
        //生成关联的p层对象
        presenter = new MsgPresenter();
    }


    /***************************************** 请求结果回调接口编写   *****************************************/

    /*
    * 请求消息列表成功接口调用   上拉/下拉功能的兼容处理
    *
    * */
    @Override
    public void onMsgList(NewMyMsgdataModel model) {
        allContentSwipeLay.setRefreshing(false);
        // Treats a null result the same as an empty one; count becomes 0.
        messageList = model.getResult();
        int count = messageList == null ? 0 : messageList.size();
        if (loadMode == 1) {
            if (count == 0) {
                // An empty first page shows the no-data layout, clears the list and ends loading,
                // then returns early so the "no more data" toast is skipped.
                nodatalay.setVisibility(View.VISIBLE);
                adapter9.setNewData(messageList);
                adapter9.loadMoreEnd();
                adapter9.loadMoreComplete();
                return;
            } else {
                nodatalay.setVisibility(View.GONE);
                adapter9.setNewData(messageList);
            }
        } else {
            //上拉加载添加数据
            if (count > 0) {
                adapter9.addData(messageList);
                adapter9.loadMoreComplete();
            }
        }
        // With pageSize 10, a page of 7 rows ends pull-up loading and shows the toast, while a
        // page of 10 keeps loading enabled. An empty append page also reaches this check.
        if (count < pageSize) {
            adapter9.loadMoreEnd();
            ToastUtil.show("没有更多数据了");
        } else {
            adapter9.loadMoreComplete();
        }

    }

    /*
    * 已读消息修改提交 成功接口调用
    *
    * */

    @Override
    public void onMsgRead(NewMyMsgdataModel model) {

        //当修改成 已读以后 做个刷新处理
        msgType = 0;
        // Resets to an unfiltered first page in replace mode, so the list reloads showing the
        // server's read state.
        contentId = "";
        pageIndex = 1;
        loadMode = 1;
        presenter.getMsgList(msgType, contentId, pageIndex, pageSize, apiUtil, this, loadingPop);
    }


    /*
    * 删除消息  成功回调方法
    * */
    @Override
    public void onDeleteMsg(NewDelMsgDataModel model) {

        // Only status code "0" reloads the list; any other code leaves the list as it is.
        if (TextUtils.equals(model.getStatus().getCode(), "0")) {
            //当删除以后 做个刷新处理
            pageIndex = 1;
            loadMode = 1;
            msgType = 0;
            // Unlike refresh, this reload keeps the current contentId.
            presenter.getMsgList(msgType, contentId, pageIndex, pageSize, apiUtil, this, loadingPop);
        }

    }


    /*
    * 弹窗展示函数
    * */

    private void showConfirmDialog(String message, String sureText, String cancelText) {
        // dialogShowing blocks a second dialog. It is set after show and cleared only in the
        // cancel listener.
        if (!dialogShowing) {
            new TextDialog(activity, false, false) {
                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData textDialogData = new TextDialogBuilder.TextDialogData();
                    textDialogData.message = message;
                    // The second argument is stored as sureText and the third as cancelText. For
                    // example, a call with ("…", "暂不", "确定") sets sureText to "暂不" and cancelText
                    // to "确定".
                    textDialogData.cancelText = cancelText;
                    textDialogData.sureText = sureText;
                    return textDialogData;
                }
            }.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialogShowing = false;
                }
            }).setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The positive button only closes the dialog and sends no request.
                    dialogInterface.dismiss();
                }
            }).setNeutralListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The delete request is chosen from pendingAction: 1 sends deleteMsg type 2, 2
                    // sends type 1, and any other value sends nothing. Both requests pass an empty
                    // id.
                    if (pendingAction == 1) {
                        presenter.deleteMsg(2, "", apiUtil, NewMyMessageMangerActivity.this, loadingPop);
                    } else if (pendingAction == 2) {
                        presenter.deleteMsg(1, "", apiUtil, NewMyMessageMangerActivity.this, loadingPop);
                    }
                    dialogInterface.dismiss();
                }
            }).create().show();
            dialogShowing = true;
        }
    }



}
