/*
 * Runs a search screen that looks up either services or products by keyword and keeps a per-mode
 * history of recent keywords. onCreate must call loadData, initView, initData, setupToolbar and
 * initListener in that order: adapters and the launching intent's extras are read first, views are
 * bound to those adapters, the mode and its SharedPreferences file are then chosen, and only after
 * that are click handlers attached. Every search path cleans or takes a keyword, calls
 * loadServices or loadProducts depending on searchType, then prepends the keyword to that mode's
 * history string and calls refreshHistory to remove duplicates and trim it. An empty result
 * switches to a recommendation list shown in mLvSend. The back key and touch dispatch restore the
 * keyword panel and hide the soft keyboard.
 */
package com.demo.aibici.activity.search;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.demo.aibici.utils.colors.ColorPalette;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.goodsdetails.GoodsDetailsActivity;
import com.demo.aibici.activity.server.MakeAppointmentActivity;
import com.demo.aibici.activity.sureorder.ServerSureOrderActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.adapter.HotSearchKeywordsAdapter;
import com.demo.aibici.adapter.KeywordGridAdapter;
import com.demo.aibici.adapter.NewProductListViewAdapter;
import com.demo.aibici.adapter.SearchServiceAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.HotSearchKeywordsModel;
import com.demo.aibici.model.ProductHotSendModel;
import com.demo.aibici.model.SearchServiceModel;
import com.demo.aibici.model.ServerFunctionModel;
import com.demo.aibici.model.VipUserInfo;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.myview.mypop.MySpinnerBtn;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.EmptyHolder;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.gate.MembershipChecker;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.thread.ThreadPool;

import java.util.List;

/**
 * The shared fields searchType, sortType, priceOrder and currentKeyword are set by the UI
 * handlers, and the request methods and history logic read them.
 */
public class SearchActivity extends MyBaseActivity {

    /**
     * Panel that holds the recommendation list shown when a search finds nothing.
     */
    @BindView(R.id.activity_search_service_ll_hot_send)
    LinearLayout mLlHotSend;
    /**
     * Container made visible when a search returns no data; the request methods and the back key
     * hide it.
     */
    @BindView(R.id.activity_search_service_rl_null)
    RelativeLayout mRlNull;
    /**
     * Header above mLvSend; set to the service or product recommendation title depending on which
     * search came back empty.
     */
    @BindView(R.id.activity_server_or_product_tv_list_title)
    TextView mTvListTitle;
    /**
     * Receives serviceAdapter or productAdapter when recommendations load, so its contents follow
     * whichever mode last had an empty result.
     */
    @BindView(R.id.activity_server_or_product_listview_send)
    ListView mLvSend;

    private EmptyHolder nullView = null;
    private RelativeLayout titleLeftLayout = null;
    private Button titleLeftBtn = null;
    private Button cancelBtn = null;
    private MySpinnerBtn spinnerBtn = null;
    private EditText searchEdit = null;
    private RelativeLayout searchIconLayout = null;
    private LinearLayout conditionLayout = null;
    private TextView comprehensiveTv = null;
    private RelativeLayout priceLayout = null;
    private TextView priceTv = null;
    private ImageView priceIcon = null;
    private TextView popularityTv = null;
    private ListView goodsList = null;
    private ListView servicesList = null;
    private GridView recentSearchGrid = null;
    private GridView hotSearchGrid = null;
    private LinearLayout keywordLayout = null;
    private SearchServiceAdapter serviceAdapter = null;
    private NewProductListViewAdapter productAdapter = null;
    private KeywordGridAdapter recentKeywordAdapter = null;
    private HotSearchKeywordsAdapter hotKeywordAdapter = null;
    private HttpUtils requestCallback = null;
    private String pendingKeyword = null;
    private WaitingDialog loadingDialog38 = null;
    private Drawable defaultDrawable = null;
    private boolean isFromHome = true;
    /**
     * initialKeyword comes from the intent and acts as both the hint and the fallback when the box
     * is empty; it is null when the extra is absent. currentKeyword holds the keyword used by the
     * latest search.
     */
    private String initialKeyword = "", currentKeyword = "";
    private int searchType = 1;// 1为服务；2为宝贝
    private int sortType = 0;// 0为综合，1为价格，2为人气
    /**
     * Only the price tap flips this value, so it keeps its setting when the user switches to
     * another sort and back.
     */
    private int priceOrder = 0;// 0为升序，1为降序
    private boolean forceReload = false;
    /**
     * Points at one of two preference files, and the file name matches the key stored inside it;
     * switchHistory replaces both this and the editor whenever the mode changes.
     */
    private SharedPreferences searchPrefs;
    private SharedPreferences.Editor searchPrefsEditor;
    /**
     * Scratch buffer reused by the history writers and refreshHistory; it is rebuilt before each
     * use, so no content carries over.
     */
    private StringBuilder keywordBuilder;
    private VipUserInfo userInfo;
    private VipUserInfo vipUserInfo = null;
    private Intent pendingIntent;
    /**
     * Supplies the city id passed to the service search and recommendation requests; "0" is sent
     * when no id is stored.
     */
    private SharedPreferences cityPrefs;
    private ServerFunctionModel serverFunctions;
    /**
     * Category id passed to getHotProducts when loading product recommendations.
     */
    private String recommendTypeId = "5";

    /**
     * Upper bound on the number of distinct keywords refreshHistory keeps per mode.
     */
    private static int HISTORY_LIMIT = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_service);
        ButterKnife.bind(this);
        // Must run first: it creates the four adapters that initView attaches and initListener
        // registers on, and it reads initialKeyword, which initData uses.
        loadData();
        initView();
        // initData chooses searchType and opens its preference file through switchHistory, so
        // refreshHistory below has non-null searchPrefs.
        initData();
        setupToolbar();
        initListener();

        // Fills the recent-keyword grid from the preference file that initData just chose.
        refreshHistory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    protected void initView() {
        nullView = new EmptyHolder(activity, R.id.activity_inculde_null);
        titleLeftLayout = (RelativeLayout) findViewById(R.id.activity_title_item_rl_left);
        titleLeftBtn = (Button) findViewById(R.id.activity_title_item_btn_left);
        cancelBtn = (Button) findViewById(R.id.activity_btn_cancle);
        spinnerBtn = (MySpinnerBtn) findViewById(R.id.activity_title_item_btn_spinner);
        searchEdit = (EditText) findViewById(R.id.activity_title_item_edt_search);
        searchIconLayout = (RelativeLayout) findViewById(R.id.activity_title_item_rl_searchicon);
        conditionLayout = (LinearLayout) findViewById(R.id.activity_inculde_ly_condition);
        comprehensiveTv = (TextView) findViewById(R.id.activity_tv_comprehensive);
        priceLayout = (RelativeLayout) findViewById(R.id.activity_rl_condition_price);
        priceTv = (TextView) findViewById(R.id.activity_tv_condition_price);
        priceIcon = (ImageView) findViewById(R.id.activity_iv_condition_price);
        popularityTv = (TextView) findViewById(R.id.activity_tv_popularity);
        goodsList = (ListView) findViewById(R.id.activity_search_goods_list);
        servicesList = (ListView) findViewById(R.id.activity_search_services_list);
        recentSearchGrid = (GridView) findViewById(R.id.activity_recent_search_gridview);
        hotSearchGrid = (GridView) findViewById(R.id.activity_hot_search_gridview);
        keywordLayout = (LinearLayout) findViewById(R.id.activity_ly_search_keyword);
        // Each list keeps its adapter object for the whole activity; the loaders later replace the
        // adapter's dataList and notify it instead of setting a new adapter.
        recentSearchGrid.setAdapter(recentKeywordAdapter);
        hotSearchGrid.setAdapter(hotKeywordAdapter);
        servicesList.setAdapter(serviceAdapter);
        goodsList.setAdapter(productAdapter);

        // Places the cursor at the end of any existing text.
        searchEdit.setSelection(searchEdit.getText().length());

        // The spinner popup offers two entries: textView1 selects service mode (1) and textView2
        // selects product mode (2); tapping the background only closes it.
        spinnerBtn.setup(R.layout.spinner_search_items, false, new MySpinnerBtn.ViewInitializer() {
            @Override
            public void initialize(View view) {
                // Lets a tap on the popup background close it without changing the mode.
                view.findViewById(R.id.ic_bg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        spinnerBtn.dismiss();
                    }
                });
                // Switching mode resets the sort to comprehensive, opens that mode's preference
                // file, and reloads the recent grid, so each mode shows its own history.
                view.findViewById(R.id.textView1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        spinnerBtn.setText(((TextView) view).getText().toString());
                        searchType = 1;
                        sortType = 0;
                        spinnerBtn.dismiss();
                        switchHistory(searchType);
                        refreshHistory();
                    }
                });
                // Same as the service entry, but selects product mode and the product history
                // file.
                view.findViewById(R.id.textView2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        spinnerBtn.setText(((TextView) view).getText().toString());
                        searchType = 2;
                        sortType = 0;
                        spinnerBtn.dismiss();
                        switchHistory(searchType);
                        refreshHistory();
                    }
                });
            }
        });
    }

    @Override
    protected void initListener() {
        // Treats the keyboard search action or an Enter key as a tap on cancelBtn, whose handler
        // runs the search.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    cancelBtn.performClick();
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The button is hidden in initData. When it is tapped and MyAppLication's isFlagFour() is
        // false, the login screen opens for a result; when isFlagFour() is true, nothing happens.
        nullView.tellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyAppLication.getInstance().isFlagFour()) {
                    Intent intent = new Intent(activity, UserLoginActivity.class);
                    startActivityForResult(intent, 3968);
                }
            }
        });
        // Selects comprehensive sort: highlights it, restores the neutral price icon and refreshes
        // currentKeyword from the box, but sends no request.
        comprehensiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = 0;
                comprehensiveTv.setTextColor(ColorPalette.GOLD);
                priceTv.setTextColor(ColorPalette.GRAY);
                popularityTv.setTextColor(ColorPalette.GRAY);
                priceIcon.setImageResource(R.drawable.icon_condition_price);
                // Removes every space, then turns "&#" into "& #"; for example "a b&#c" becomes
                // "ab& #c". An empty result falls back to initialKeyword.
                currentKeyword = searchEdit.getText().toString().replace(" ", "").replace("&#", "& #");
                if (TextUtils.isEmpty(currentKeyword))
                    currentKeyword = initialKeyword;
            }
        });
        // Selects price sort and toggles the direction on each tap: 0 becomes 1 with the down
        // icon, 1 becomes 0 with the up icon, so the first tap gives descending order.
        priceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = 1;
                comprehensiveTv.setTextColor(ColorPalette.GRAY);
                priceTv.setTextColor(ColorPalette.GOLD);
                popularityTv.setTextColor(ColorPalette.GRAY);
                if (priceOrder == 0) {
                    priceOrder = 1;
                    priceIcon.setImageResource(R.drawable.icon_condition_price_down);
                } else {
                    priceOrder = 0;
                    priceIcon.setImageResource(R.drawable.icon_condition_price_up);
                }
                currentKeyword = searchEdit.getText().toString().replace(" ", "").replace("&#", "& #");
                if (TextUtils.isEmpty(currentKeyword))
                    currentKeyword = initialKeyword;
            }
        });
        // Selects popularity sort in the same way as comprehensive, resetting the price icon but
        // leaving priceOrder unchanged.
        popularityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = 2;
                comprehensiveTv.setTextColor(ColorPalette.GRAY);
                priceTv.setTextColor(ColorPalette.GRAY);
                popularityTv.setTextColor(ColorPalette.GOLD);
                priceIcon.setImageResource(R.drawable.icon_condition_price);
                currentKeyword = searchEdit.getText().toString().replace(" ", "").replace("&#", "& #");
                if (TextUtils.isEmpty(currentKeyword))
                    currentKeyword = initialKeyword;
            }
        });
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Acts as the main search trigger and is also reached through the keyboard action: it
        // cleans the keyword, runs the mode's search, then records the keyword in history.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentKeyword = searchEdit.getText().toString().replace(" ", "").replace("&#", "& #");
                if (TextUtils.isEmpty(currentKeyword))
                    currentKeyword = initialKeyword;
                // The request is sent even when the keyword is empty or null; only the history
                // step below is guarded.
                if (searchType == 1) {
                    loadServices(currentKeyword);
                } else {
                    loadProducts(currentKeyword);
                }

                // TextUtils.isEmpty treats null as empty, so a missing initialKeyword skips the
                // history write. The second check catches keywords made only of spaces.
                if (!TextUtils.isEmpty(currentKeyword) && !TextUtils.isEmpty(currentKeyword.replace(" ", ""))) {
                    if (searchType == 1) {
                        // Prepends the keyword plus a space to the stored string, for example
                        // "tea" + "cake coffee " gives "tea cake coffee ". refreshHistory then
                        // removes duplicates and trims it.
                        String history = searchPrefs.getString("lateSrarchServerKeySp", "");
                        keywordBuilder = new StringBuilder();
                        keywordBuilder.append(currentKeyword + " ").append(history);
                        searchPrefsEditor.putString("lateSrarchServerKeySp", keywordBuilder.toString()).commit();
                    } else {
                        String history = searchPrefs.getString("lateSrarchProductKeySp", "");
                        keywordBuilder = new StringBuilder();
                        keywordBuilder.append(currentKeyword + " ").append(history);
                        searchPrefsEditor.putString("lateSrarchProductKeySp", keywordBuilder.toString()).commit();
                    }
                    refreshHistory();
                }
            }
        });
        // The search icon repeats the cancelBtn behaviour: clean the keyword, search, then prepend
        // it to this mode's history.
        searchIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentKeyword = searchEdit.getText().toString().replace(" ", "").replace("&#", "& #");
                if (TextUtils.isEmpty(currentKeyword))
                    currentKeyword = initialKeyword;
                if (searchType == 1) {
                    loadServices(currentKeyword);
                } else {
                    loadProducts(currentKeyword);
                }

                if (!TextUtils.isEmpty(currentKeyword) && !TextUtils.isEmpty(currentKeyword.replace(" ", ""))) {
                    if (searchType == 1) {
                        String history = searchPrefs.getString("lateSrarchServerKeySp", "");
                        keywordBuilder = new StringBuilder();
                        keywordBuilder.append(currentKeyword + " ").append(history);
                        searchPrefsEditor.putString("lateSrarchServerKeySp", keywordBuilder.toString()).commit();
                    } else {
                        String history = searchPrefs.getString("lateSrarchProductKeySp", "");
                        keywordBuilder = new StringBuilder();
                        keywordBuilder.append(currentKeyword + " ").append(history);
                        searchPrefsEditor.putString("lateSrarchProductKeySp", keywordBuilder.toString()).commit();
                    }
                    refreshHistory();
                }
            }
        });
        // Opens the product detail screen for the tapped item, passing its productId.
        productAdapter.setListener(new NewProductListViewAdapter.OnProductClickListener() {
            @Override
            public void onProductClick(NewProductListViewAdapter.ViewHolder holder, int position, ProductHotSendModel.DataBean model) {
                Intent intent = new Intent(appContext, GoodsDetailsActivity.class);
                intent.putExtra("productId", model.getProductId());
                startActivity(intent);
            }
        });
        // Services flagged with isDirectAppoint == 1 go to order confirmation, but only after the
        // isFlagFour() and membership checks pass. Any other service opens MakeAppointmentActivity
        // with its serviceId.
        serviceAdapter.setOnFunctionClickListener(new SearchServiceAdapter.OnFunctionClickListener() {
            @Override
            public void onFunctionClick(SearchServiceAdapter.SearchServiceViewHolder holder, int position, final SearchServiceModel.DataBean model) {
                if (model.getIsDirectAppoint() == 1) {
                    if (MyAppLication.getInstance().isFlagFour()) {
                        // The pooled task only posts back to the UI thread, so the UserDao read
                        // and MembershipChecker both run on the main thread.
                        ThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        vipUserInfo = new UserDao(appContext).getLastLoginUser();
                                        // Reads the last logged-in user and opens
                                        // ServerSureOrderActivity with the tapped model only when
                                        // shouldBlockAccess returns false.
                                        if (!MembershipChecker.shouldBlockAccess(vipUserInfo, apiManager, activity, appContext, searchIconLayout, loadingDialog38)) {
                                            pendingIntent = new Intent(appContext, ServerSureOrderActivity.class);
                                            pendingIntent.putExtra("SearchServiceModel", model);
                                            startActivity(pendingIntent);
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        // When isFlagFour() is false, the login screen opens for a result and no
                        // order screen is started.
                        pendingIntent = new Intent(activity, UserLoginActivity.class);
                        startActivityForResult(pendingIntent, 61698);
                    }
                } else {
                    // Services without direct appointment skip both checks and open the
                    // appointment screen with the service id.
                    pendingIntent = new Intent(appContext, MakeAppointmentActivity.class);
                    pendingIntent.putExtra("sid", model.getServiceId());
                    startActivity(pendingIntent);
                }
            }
        });
        // Re-runs a search for a tapped history keyword and prepends it again. For example,
        // tapping "a" in "b a c" gives "a b a c", which refreshHistory reduces to "a b c", moving
        // the item to the front.
        recentKeywordAdapter.setOnItemClickListener(new KeywordGridAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, String keyword) {
                searchEdit.setText(keyword);
                searchEdit.setSelection(searchEdit.getText().length());
                // The stored keyword is used as it is, without the space and "&#" cleanup applied
                // to typed input.
                currentKeyword = keyword;
                if (searchType == 1) {
                    loadServices(currentKeyword);
                } else {
                    loadProducts(currentKeyword);
                }

                if (!TextUtils.isEmpty(currentKeyword) && !TextUtils.isEmpty(currentKeyword.replace(" ", ""))) {
                    if (searchType == 1) {
                        String history = searchPrefs.getString("lateSrarchServerKeySp", "");
                        keywordBuilder = new StringBuilder();
                        keywordBuilder.append(currentKeyword + " ").append(history);
                        searchPrefsEditor.putString("lateSrarchServerKeySp", keywordBuilder.toString()).commit();
                    } else {
                        String history = searchPrefs.getString("lateSrarchProductKeySp", "");
                        keywordBuilder = new StringBuilder();
                        keywordBuilder.append(currentKeyword + " ").append(history);
                        searchPrefsEditor.putString("lateSrarchProductKeySp", keywordBuilder.toString()).commit();
                    }
                    refreshHistory();
                }
            }
        });
        // Searches for a tapped hot keyword and records it like a typed one. The value is not
        // cleaned, so a value with spaces is split into several history entries the next time
        // refreshHistory runs.
        hotKeywordAdapter.setOnKeywordClickListener(new HotSearchKeywordsAdapter.OnKeywordClickListener() {
            @Override
            public void onKeywordClick(int position, HotSearchKeywordsModel.DataBean model) {
                searchEdit.setText(model.getSearchValue());
                searchEdit.setSelection(searchEdit.getText().length());
                currentKeyword = model.getSearchValue();
                if (searchType == 1) {
                    loadServices(currentKeyword);
                } else {
                    loadProducts(currentKeyword);
                }

                if (!TextUtils.isEmpty(currentKeyword) && !TextUtils.isEmpty(currentKeyword.replace(" ", ""))) {
                    if (searchType == 1) {
                        String history = searchPrefs.getString("lateSrarchServerKeySp", "");
                        keywordBuilder = new StringBuilder();
                        keywordBuilder.append(currentKeyword + " ").append(history);
                        searchPrefsEditor.putString("lateSrarchServerKeySp", keywordBuilder.toString()).commit();
                    } else {
                        String history = searchPrefs.getString("lateSrarchProductKeySp", "");
                        keywordBuilder = new StringBuilder();
                        keywordBuilder.append(currentKeyword + " ").append(history);
                        searchPrefsEditor.putString("lateSrarchProductKeySp", keywordBuilder.toString()).commit();
                    }
                    refreshHistory();
                }
            }
        });
    }

    /**
     * Rebuilds the recent-keyword list from the current mode's space-separated string, keeps the
     * first occurrence of each keyword up to HISTORY_LIMIT distinct ones, and writes the trimmed
     * string back. When searchPrefs is null, the grid is cleared but not notified.
     */
    private void refreshHistory() {
        // Clearing first means an empty or missing history leaves the grid empty after the notify
        // below.
        recentKeywordAdapter.keywords.clear();
        if (searchPrefs != null) {
            String history;
            if (searchType == 1) {
                history = searchPrefs.getString("lateSrarchServerKeySp", "");
            } else {
                history = searchPrefs.getString("lateSrarchProductKeySp", "");
            }
            if (!TextUtils.isEmpty(history)) {
                // Java's split drops trailing empty strings, so the trailing space that every
                // writer adds creates no blank entry.
                String[] keywordArray = history.split(" ");
                if (keywordArray != null && keywordArray.length > 0) {
                    int i;
                    // mark counts skipped duplicates, so i - mark is the index among distinct
                    // keywords added so far.
                    int mark = 0;
                    keywordBuilder = new StringBuilder();
                    // 去重，最多保留 HISTORY_LIMIT 条，然后写回 sp
                    for (i = 0; i < keywordArray.length; i++) {
                        // Trace with limit 6 and "a b a c d e f g": a and b are added, the second
                        // a raises mark to 1, then c, d and e are added. f at i=6 passes 6 > 5 and
                        // the loop stops with "a b c d e f ".
                        if (recentKeywordAdapter.keywords.contains(keywordArray[i])) {
                            mark++;
                            continue;
                        } else {
                            keywordBuilder.append(keywordArray[i] + " ");
                            recentKeywordAdapter.keywords.add(keywordArray[i]);
                            // Stops once the distinct count reaches HISTORY_LIMIT, because i >
                            // HISTORY_LIMIT - 2 + mark is the same as i - mark + 1 > HISTORY_LIMIT
                            // - 1 after the add.
                            if (i > HISTORY_LIMIT - 2 + mark) {
                                break;
                            }
                        }
                    }
                    // Writes the trimmed, duplicate-free string back, so stored history never
                    // grows past the limit between visits.
                    if (searchType == 1) {
                        searchPrefsEditor.putString("lateSrarchServerKeySp", keywordBuilder.toString()).commit();

                        LogUtils.log(deviceId, "最终最近搜索的服务的关键字sp中的数据是：" + keywordBuilder.toString());
                    } else {
                        searchPrefsEditor.putString("lateSrarchProductKeySp", keywordBuilder.toString()).commit();

                        LogUtils.log(deviceId, "最终最近搜索的产品的关键字sp中的数据是：" + keywordBuilder.toString());
                    }
                }
            }
            // Runs even when the history was empty, so the cleared list is shown.
            recentKeywordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        nullView.emptyLayout.setVisibility(View.VISIBLE);
        nullView.emptyLayout.setBackgroundColor(getResources().getColor(R.color.s));
        // Padding values are in pixels: 50 at the top and 20 at the bottom.
        nullView.emptyLayout.setPadding(0, 50, 0, 20);
        nullView.emptyIcon.setImageDrawable(defaultDrawable);
        nullView.tellButton.setText("联系管家");
        nullView.tellButton.setVisibility(View.GONE);
        // Shows the incoming keyword as the hint; typed searches use it when the box is left
        // empty.
        searchEdit.setHint(initialKeyword);
        // isFromHome is true for service mode and false for product mode; because loadData reads
        // the extra with a default of false, a launch without it starts in product mode.
        if (isFromHome) {
            spinnerBtn.setText("服务");
            searchType = 1;
        } else {
            spinnerBtn.setText("宝贝");
            searchType = 2;
        }
        // Must come before refreshHistory in onCreate, because that method reads searchPrefs.
        switchHistory(searchType);
        loadHotKeywords(searchType);
    }

    /**
     * Each mode stores its history in its own preferences file, named after the same key it holds.
     * A fresh editor is taken so later writes go to the newly chosen file.
     */
    private void switchHistory(int searchType) {
        if (searchType == 1) {
            searchPrefs = getSharedPreferences("lateSrarchServerKeySp", MODE_PRIVATE);
        } else {
            searchPrefs = getSharedPreferences("lateSrarchProductKeySp", MODE_PRIVATE);
        }
        searchPrefsEditor = searchPrefs.edit();
    }

    @Override
    protected void loadData() {
        isFromHome = getIntent().getBooleanExtra("isFromHomeOrMall", false);
        // getStringExtra returns null when the key is absent, so initialKeyword can be null from
        // here on.
        initialKeyword = getIntent().getStringExtra("searchKeyword");
        defaultDrawable = getResources().getDrawable(R.drawable.icon_default_null_tell);
        serviceAdapter = new SearchServiceAdapter(appContext);
        productAdapter = new NewProductListViewAdapter(appContext);
        recentKeywordAdapter = new KeywordGridAdapter(appContext);
        hotKeywordAdapter = new HotSearchKeywordsAdapter(appContext);
        // The loading dialog is created only once and shared by every request in this screen.
        if (loadingDialog38 == null) {
            loadingDialog38 = WaitingDialog.create(activity, true, null);
        }
        // Opens the preferences file that holds the selected city id.
        cityPrefs = activity.getSharedPreferences("currentCityId", MODE_PRIVATE);
    }

    @Override
    protected void setupToolbar() {
        requestCallback = new HttpUtils(activity) {
            @Override
            public void onSuccess(String response, Object extraData) {
            }

            @Override
            public void onError(String error, VolleyError ve) {

            }
        };
    }

    @Override
    protected void refreshUi() {
    }

    /**
     * 获取服务列表
     * @param keyword 搜索关键字
     */
    private void loadServices(String keyword) {
        // Hides the keyword panel, the result lists and the empty view before the request, so only
        // the loading dialog shows while it runs.
        keywordLayout.setVisibility(View.GONE);
        servicesList.setVisibility(View.GONE);
        conditionLayout.setVisibility(View.GONE);
        mRlNull.setVisibility(View.GONE);
        // Sends the keyword and the stored city id ("0" if none); the transformer and subscriber
        // share loadingDialog38 for progress display.
        apiManager.getServiceListBySearch(keyword, cityPrefs.getString("currentCityId", "0"))
                .compose(RxTransformers.<String>requestTransformer(activity, loadingDialog38))
                .subscribe(new ProgressSubscriber<String>(loadingDialog38) {
                    @Override
                    public void handleData(String body) {
                        LogUtils.log(deviceId, "请求搜索服务产品数据成功：" + body);

                        // A null parse result, a null list and an empty list all fall through to
                        // the empty-state branch below.
                        SearchServiceModel search = GsonUtils.fromJson(body, SearchServiceModel.class);
                        if (search != null) {
                            List<SearchServiceModel.DataBean> data = search.getData();
                            // With data, the service list is shown and its adapter's list is
                            // replaced; the early return skips the recommendation step.
                            if (data != null && data.size() > 0) {
                                mRlNull.setVisibility(View.GONE);
                                servicesList.setVisibility(View.VISIBLE);

                                serviceAdapter.dataList = data;
                                serviceAdapter.notifyDataSetChanged();

                                return;
                            }
                        }
                        // Shows the no-results message and loads recommended services into mLvSend
                        // under the service title.
                        nullView.emptyText.setText("没找到相关的服务");
                        mRlNull.setVisibility(View.VISIBLE);
                        servicesList.setVisibility(View.GONE);

                        mTvListTitle.setText("服务推荐");
                        loadRecommendServices();
                    }
                });
    }

    /**
     * 获取商品列表
     * @param keyword 搜索关键字
     */
    private void loadProducts(String keyword) {
        // Resets the panels like loadServices. goodsList visibility is not changed here; a
        // successful result shows the sort bar instead.
        keywordLayout.setVisibility(View.GONE);
        servicesList.setVisibility(View.GONE);
        conditionLayout.setVisibility(View.GONE);
        mRlNull.setVisibility(View.GONE);
        // Unlike the service search, this request does not include the city id.
        apiManager.searchProducts(keyword)
                .compose(RxTransformers.<String>requestTransformer(activity, loadingDialog38))
                .subscribe(new ProgressSubscriber<String>(loadingDialog38) {
                    @Override
                    public void handleData(String body) {
                        LogUtils.log(deviceId, "请求搜索实体产品数据成功：" + body);

                        ProductHotSendModel hotSend = GsonUtils.fromJson(body, ProductHotSendModel.class);
                        if (hotSend != null) {
                            List<ProductHotSendModel.DataBean> data = hotSend.getData();
                            // Non-empty results replace productAdapter's list and turn on
                            // showKeywords before notifying it.
                            if (data != null && data.size() > 0) {
                                mRlNull.setVisibility(View.GONE);
                                // The sort bar appears only when products were found; the empty
                                // branch hides it again.
                                conditionLayout.setVisibility(View.VISIBLE);

                                productAdapter.dataList = data;
                                productAdapter.showKeywords = true;
                                productAdapter.notifyDataSetChanged();

                                return;
                            }
                        }
                        // Shows the no-results message and loads recommended products into mLvSend
                        // under the product title.
                        nullView.emptyText.setText("没找到相关的宝贝");
                        mRlNull.setVisibility(View.VISIBLE);
                        conditionLayout.setVisibility(View.GONE);

                        mTvListTitle.setText("产品推荐");
                        loadRecommendProducts();
                    }
                });
    }

    /**
     * Loads popular products for recommendTypeId into the same productAdapter that backs
     * goodsList, then attaches that adapter to mLvSend.
     */
    private void loadRecommendProducts() {
        apiManager.getHotProducts(recommendTypeId).compose(RxTransformers.<String>requestTransformer(activity, loadingDialog38))
                .subscribe(new ProgressSubscriber<String>(loadingDialog38) {
                    @Override
                    public void handleData(String body) {
                        LogUtils.log(deviceId, "请求人气推荐的商品列表数据信息成功：" + body);
                        ProductHotSendModel hotSendModel = GsonUtils.fromJson(body, ProductHotSendModel.class);
                        if (hotSendModel != null) {
                            List<ProductHotSendModel.DataBean> data = hotSendModel.getData();
                            // When the response has no items, the adapter keeps its previous list,
                            // so mLvSend may show older results.
                            if (data != null && data.size() > 0) {
                                productAdapter.dataList = data;
                                productAdapter.showKeywords = true;
                            }
                        }
                        // Attached on every call; productAdapter may then be bound to both
                        // goodsList and mLvSend.
                        mLvSend.setAdapter(productAdapter);
                        productAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Loads recommended services for the stored city into serviceAdapter, the same adapter used by
     * servicesList, and shows it in mLvSend.
     */
    private void loadRecommendServices() {
        apiManager.getRecommendService(cityPrefs.getString("currentCityId", "0")).compose(RxTransformers.<String>requestTransformer(activity, loadingDialog38))
                .subscribe(new ProgressSubscriber<String>(loadingDialog38) {
                    @Override
                    public void handleData(String body) {
                        LogUtils.log(deviceId, "请求人气推荐的服务列表数据信息成功：" + body);
                        SearchServiceModel searchModel = GsonUtils.fromJson(body, SearchServiceModel.class);
                        if (searchModel != null) {
                            List<SearchServiceModel.DataBean> data = searchModel.getData();
                            if (data != null && data.size() > 0) {
                                // As with products, an empty response keeps whatever list the
                                // adapter held before.
                                serviceAdapter.dataList = data;
                            }
                        }
                        // serviceAdapter is now bound to mLvSend as well as servicesList, so both
                        // show the same data.
                        mLvSend.setAdapter(serviceAdapter);
                        serviceAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keywordLayout.getVisibility() == View.GONE) {
                keywordLayout.setVisibility(View.VISIBLE);
                servicesList.setVisibility(View.GONE);
                conditionLayout.setVisibility(View.GONE);
                mRlNull.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches hot keywords for the given mode. It is called only from initData, so switching mode
     * in the spinner keeps the first mode's hot list.
     */
    private void loadHotKeywords(int searchType) {
        apiManager.getHotSearchList(searchType).compose(RxTransformers.<String>requestTransformer(activity, loadingDialog38))
                .subscribe(new ProgressSubscriber<String>(loadingDialog38) {
                    @Override
                    public void handleData(String body) {
                        LogUtils.log(deviceId, "请求获取搜索热门关键字列表数据成功：" + body);
                        HotSearchKeywordsModel hotKeywords = GsonUtils.fromJson(body, HotSearchKeywordsModel.class);
                        if (hotKeywords != null) {
                            List<HotSearchKeywordsModel.DataBean> data = hotKeywords.getData();
                            if (data != null && data.size() > 0) {
                                // An empty or unparsable response keeps the adapter's previous
                                // keywords; the notify runs either way.
                                hotKeywordAdapter.keywords = data;
                            }
                        }
                        hotKeywordAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isOutsideEditText(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(this.appContext.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // For non-down events this repeats the window-then-onTouchEvent order of the standard
        // dispatch, without the keyboard check.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the raw touch point lies outside
     * its on-screen rectangle. A null or non-EditText view gives false.
     */
    public boolean isOutsideEditText(View view, MotionEvent ev) {
        boolean isOutside = false;
        if (view != null && (view instanceof EditText)) {
            int[] viewCoords = new int[] { 0, 0 };
            view.getLocationOnScreen(viewCoords);
            int left = viewCoords[0];
            int top = viewCoords[1];
            // For example, a field at screen position (100, 200) that is 300 by 50 spans x from
            // 100 to 400 and y from 200 to 250.
            int bottom = top+ view.getHeight();
            int right = left + view.getWidth();
            // The comparisons are strict, so a touch exactly on an edge, such as rawX 100 in that
            // example, counts as outside.
            if (!(ev.getRawX()> left && ev.getRawX()< right && ev.getRawY()> top && ev.getRawY()< bottom)) {
                // 点击位置在输入框之外
                isOutside = true;
            }
        }
        return isOutside;
    }
}
