/*
 * Shows one guide page image and, when asked, a naming panel where the user either picks a name
 * from a three-column icon grid or types one, then confirms it. handleEvent supplies the image and
 * the panel flag and then calls initData. initData fills the icon, checked-icon and name lists
 * from resource arrays and wires up the grid, the confirm button and a text watcher. Picking an
 * item swaps icons and copies its name into the edit box, and the watcher updates the look of the
 * confirm button. Confirming saves the name and a first-run flag to SharedPreferences and opens
 * the main tab screen.
 */
package com.demo.aibici.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.demo.aibici.R;
import com.demo.aibici.activity.guide.GuideActivity;
import com.demo.aibici.activity.maintab.MainTabActivity;
import com.demo.aibici.adapter.GuideNamedAdapter;
import com.demo.aibici.fragment.basefragment.MyBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面
 */
public class GuideFragment extends MyBaseFragment implements
        View.OnClickListener,
        GuideNamedAdapter.OnItemClickListener2 {

    @BindView(R.id.fragment_guide_image_iv)
    public ImageView mIvGuide;

    @BindView(R.id.fragment_guide_named_ll)
    public LinearLayout mNamedLl;

    @BindView(R.id.fragment_guide_named_et_edit)
    public EditText mEtNamed;

    @BindView(R.id.fragment_guide_named_iv_sure)
    public ImageView mIvNamedSure;

    @BindView(R.id.fragment_guide_named_recyclerview)
    public RecyclerView mRecyclerViewNamed;
    // =============================================================================================

    /** 图片id */
    private int backgroundResId;
    /** 显示命名控件 */
    private boolean showNamed;
    /** 屏幕宽度 */
    private int screenWidth;
    /** 无用 */
    private int screenHeight;

    private GuideNamedAdapter namedAdapter;
    /** 当前选中的位置 */
    private int selectedPosition;
    /** 拟选中的位置 */
    private int pendingPosition;
    /** 列表图标 */
    private List<Integer> iconList;
    /** 列表选中图标 */
    private List<Integer> checkedIconList;
    /**
     * Names by index, matching iconList and checkedIconList, so one picked position reads the same
     * slot of all three lists.
     */
    private List<String> nameList;

    /**
     * Editor for the userNamed preferences file, where the confirmed name is stored under the key
     * userNamed; it is created only when the naming panel is shown.
     */
    private SharedPreferences.Editor userNamedEditor;
    /**
     * Editor for the first_into preferences file; confirming writes isFirstIn as false here.
     */
    private SharedPreferences.Editor firstIntoEditor;
    // =============================================================================================

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    public void initView() {
        // Measures the window's visible area; for a frame running from 0 to 1080 horizontally,
        // screenWidth becomes 1080.
        Rect rect = new Rect();
        mIvGuide.getWindowVisibleDisplayFrame(rect);
        screenWidth = rect.right - rect.left;
        screenHeight = rect.bottom - rect.top;
    }

    @Override
    public void initData() {
        // Does nothing until handleEvent has supplied a non-zero image id and the view exists, so
        // bound views are never touched before binding.
        if (backgroundResId == 0 || !isViewCreated) return;
        mIvGuide.setImageResource(backgroundResId);

        if (showNamed) {
            mNamedLl.setVisibility(View.VISIBLE);
            mEtNamed.requestFocus();

            userNamedEditor =
                    getContext().getSharedPreferences("userNamed", Context.MODE_PRIVATE).edit();
            firstIntoEditor =
                    getContext().getSharedPreferences("first_into", Context.MODE_PRIVATE).edit();

            // The lists are recreated each time this branch runs, so a repeated event replaces
            // them instead of adding to them.
            iconList = new ArrayList<>();
            checkedIconList = new ArrayList<>();
            nameList = new ArrayList<>();

            TypedArray iconTypeArray =
                    getContext().getResources().obtainTypedArray(R.array.guide_named_icons);
            // A missing resource entry is read as 0.
            for (int i = 0; i < iconTypeArray.length(); i++) {
                int resId = iconTypeArray.getResourceId(i, 0);
                iconList.add(resId);
            }
            TypedArray checkedIconTypeArray =
                    getContext().getResources().obtainTypedArray(R.array.guide_named_icons_checked);
            for (int i = 0; i < iconTypeArray.length(); i++) {
                int resId = checkedIconTypeArray.getResourceId(i, 0);
                checkedIconList.add(resId);
            }
            TypedArray nameTypeArray =
                    getContext().getResources().obtainTypedArray(R.array.guide_named_strings);
            for (int i = 0; i < iconTypeArray.length(); i++) {
                String name = nameTypeArray.getString(i);
                nameList.add(name);
            }

            namedAdapter = new GuideNamedAdapter();
            // Only the plain icons go to the adapter; the checked icons and the names stay here
            // and are applied in updateSelection.
            namedAdapter.icons = iconList;

            // Three columns, so positions 0 to 2 form the first row.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            mRecyclerViewNamed.setLayoutManager(layoutManager);
            mRecyclerViewNamed.setAdapter(namedAdapter);
            namedAdapter.setOnItemClickListener(this);

            // The confirm listener is attached only in this branch, next to where both editors are
            // created, so onClick never runs without them.
            mIvNamedSure.setOnClickListener(this);

            mEtNamed.addTextChangedListener(new NamedTextWatcher());
        } else mNamedLl.setVisibility(View.GONE);
    }

    @Override
    public void handleEvent(Object... obj) {
        // Expects at least two values: an Integer image resource id, then a Boolean panel flag.
        // With fewer, the event is ignored, and a value of another type fails the cast.
        if (obj == null || obj.length <= 1) return;
        backgroundResId = (int) obj[0];
        showNamed = (boolean) obj[1];
        initData();
    }

    @Override
    public void onItemClick(GuideNamedAdapter.ViewHolder holder, int position) {
        // selectedPosition starts at 0, so the first tap treats item 0 as the previous choice.
        // Example: with 0 selected, tapping 4 gives item 0 its plain icon and item 4 its checked
        // icon, puts name 4 in the edit box, and sets selectedPosition to 4.
        pendingPosition = position;
        if (pendingPosition >= 0 && selectedPosition >= 0) {
            // This runs before selectedPosition changes, so the setText inside it fires the
            // watcher while selectedPosition still names the old item.
            updateSelection(selectedPosition, pendingPosition); // 更新选中
            selectedPosition = pendingPosition;
        }
    }

    private void updateSelection(int oldPosition, int newPosition) {
        // Any selection gives the confirm button its enabled look and resets the text color,
        // whatever the watcher set before.
        mIvNamedSure.setImageResource(R.drawable.icon_named_sure_btn);
        mEtNamed.setTextColor(getResources().getColor(R.color.t));

        // 分别获取上次选中的图片和拟选中的图片
        ImageView unCheckedimageView =
                // 上次选中的定位 位置oldPosition
                (ImageView) mRecyclerViewNamed.findViewWithTag(oldPosition);
        // 将之前选中的图标还原为原始图标
        if (iconList != null && iconList.size() > 0) {
            unCheckedimageView.setImageResource(iconList.get(oldPosition));
        }

        ImageView checkedImageView =
                // 拟选中的定位 位置newPosition
                (ImageView) mRecyclerViewNamed.findViewWithTag(newPosition);
        // 将拟选中的图标设置为选中的图标
        if (checkedIconList != null && checkedIconList.size() > 0) {
            checkedImageView.setImageResource(
                    checkedIconList.get(newPosition));
        }
        if (nameList != null && nameList.size() > 0) {
            mEtNamed.setText(nameList.get(newPosition));
            // Places the cursor after the inserted name.
            mEtNamed.setSelection(nameList.get(newPosition).length());
        }

    }

    private class NamedTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Spaces are removed before the check, so text made only of spaces counts as empty.
            String string = editable.toString().replace(" ", "");
            if (TextUtils.isEmpty(string)) {
                mIvNamedSure.setImageResource(R.drawable.icon_named_unsure_btn);
            } else {
                // When the typed text no longer matches the selected item's name, that item's icon
                // goes back to plain, but selectedPosition keeps its value.
                if (nameList != null && nameList.size() > 0
                        && !TextUtils.equals(string, nameList.get(selectedPosition))) {
                    ImageView unCheckedimageView =
                            // 上次选中的定位 位置oldPosition
                            (ImageView) mRecyclerViewNamed.findViewWithTag(selectedPosition);
                    // 将之前选中的图标还原为原始图标
                    if (iconList != null && iconList.size() > 0)
                        unCheckedimageView.setImageResource(iconList.get(selectedPosition));
                }
                mIvNamedSure.setImageResource(R.drawable.icon_named_sure_btn);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_guide_named_iv_sure:
                // commit writes synchronously, so the flag is stored before the next screen
                // starts.
                firstIntoEditor.putBoolean("isFirstIn", false).commit();

                // The typed name has all spaces removed before it is saved under userNamed.
                String text = mEtNamed.getText().toString()
                        .replace("&#", "& #")
                        .replace(" ", "");
                userNamedEditor.putString("userNamed", text).commit();

                Intent intent = new Intent(getContext(), MainTabActivity.class);
                startActivity(intent);

                // The host is finished only when it is the guide screen.
                if (activity instanceof GuideActivity)
                    activity.finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection after the base teardown.
        System.gc();
    }
}
