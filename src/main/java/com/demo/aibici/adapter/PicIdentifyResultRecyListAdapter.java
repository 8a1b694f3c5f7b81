/*
 * Shows a list of editable title and content pairs in a RecyclerView and reads back what the user
 * typed. Each bind fills a row from cardInfoList, records its holder in viewHolders, styles it by
 * the edit-mode flag, and wires the delete icon and the shared content watcher. collectCardInfos
 * walks viewHolders rather than cardInfoList, so its result reflects the EditText contents of the
 * holders bound so far. clearViewHolders resets that record.
 */
package com.demo.aibici.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.aibici.R;
import com.demo.aibici.model.CardInfoModel;

import java.util.ArrayList;
import java.util.List;

public class PicIdentifyResultRecyListAdapter extends RecyclerView.Adapter<PicIdentifyResultRecyListAdapter.ViewHolder> {

    private static final String TAG = "PicIdentifyResultRecyListAdapter";

    /**
     * 上下文
     */
    private final Context context;

    /**
     * 填充器
     */
    private final LayoutInflater inflater;

    /**
     * 名片录入信息
     */
    public List<CardInfoModel> cardInfoList;

    /**
     * Holders in the order they were first bound. A bind appends a holder not yet recorded, and
     * within this class only clearViewHolders empties the list.
     */
    public List<ViewHolder> viewHolders;

    /**
     * 编辑模式
     */
    private boolean editMode = false;

    /**
     * 删除点击监听器
     */
    private DeleteClickListener deleteListener = null;

    /**
     * One watcher instance is attached to every content field, so onTextChanged2 receives the new
     * text but not which row it came from.
     */
    private final ContentTextWatcher textWatcher;

    private TextChangeListener textChangeListener = null;

    private class ContentTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Forwards the text on each edit, and also when a later bind calls setText on a
            // content field that already has this watcher attached.
            if (textChangeListener != null) {
                textChangeListener.onTextChanged2(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public interface TextChangeListener {
        void onTextChanged2(CharSequence s);
    }

    public PicIdentifyResultRecyListAdapter(Context context) {
        this.context = context;
        cardInfoList = new ArrayList<>();
        viewHolders = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
        textWatcher = new ContentTextWatcher();
    }

    /**
     * Only stores the flag. Rows pick it up the next time they are bound, because nothing here
     * notifies the RecyclerView.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.include_pic_identify_result_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CardInfoModel model = cardInfoList.get(position);

        // Holders are recycled, so the contains check keeps each holder recorded once even after
        // it is rebound to another position.
        if (!viewHolders.contains(holder)) {
            viewHolders.add(holder);
        }

        holder.mEtTitle.setText(model.getInfoTitle());
        holder.mEtContent.setText(model.getInfoContent());
        // Both fields carry the bound position as their tag, so code holding only the EditText can
        // read back its row index.
        holder.mEtTitle.setTag(position);
        holder.mEtContent.setTag(position);

        // Every row except the last shows the divider. With three items, positions 0 and 1 show it
        // and position 2 hides it.
        if (position != getItemCount() - 1) {
            holder.mViewLine.setVisibility(View.VISIBLE);
        } else {
            holder.mViewLine.setVisibility(View.GONE);
        }

        // Edit mode reveals the delete icon and lets the title be edited. Otherwise the title is
        // disabled and drawn in the other color.
        if (editMode) {
            holder.mIvDel.setVisibility(View.VISIBLE);
            holder.mEtTitle.setEnabled(true);
            holder.mEtTitle.setTextColor(context.getResources().getColor(R.color.f));
        } else {
            holder.mIvDel.setVisibility(View.GONE);
            holder.mEtTitle.setEnabled(false);
            holder.mEtTitle.setTextColor(context.getResources().getColor(R.color.g));
        }

        setupListeners(holder, position);
    }

    private void setupListeners(@android.support.annotation.NonNull final PicIdentifyResultRecyListAdapter.ViewHolder holder, final int position) {
        holder.mEtContent.addTextChangedListener(textWatcher);

        holder.mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    // The position passed is the one captured when this row was last bound.
                    deleteListener.onDeleteClick(holder, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cardInfoList == null ? 0 : cardInfoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.include_pic_identify_result_item_rl)
        RelativeLayout mRl;

        @BindView(R.id.include_pic_identify_result_item_et_pic_info_title)
        EditText mEtTitle;

        @BindView(R.id.include_pic_identify_result_item_et_pic_info_content)
        EditText mEtContent;

        @BindView(R.id.include_pic_identify_result_item_iv_delete)
        ImageView mIvDel;

        @BindView(R.id.include_pic_identify_result_item_viewline)
        View mViewLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Stores the holder on its item view so code holding the view can get back to the
            // holder.
            itemView.setTag(this);
        }
    }

    public interface DeleteClickListener {
        void onDeleteClick(ViewHolder holder, int position);
    }

    public void setDeleteListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    /**
     * Builds new CardInfoModel objects from the current text of each recorded holder, in the order
     * the holders were first bound. Returns null rather than an empty list when no holder has been
     * bound yet, so callers must check for null.
     */
    public List<CardInfoModel> collectCardInfos() {
        List<CardInfoModel> list = null;

        if (viewHolders != null && viewHolders.size() > 0) {
            list = new ArrayList<>();

            for (int i = 0; i < viewHolders.size(); i++) {
                ViewHolder holder = viewHolders.get(i);

                CardInfoModel model = new CardInfoModel();
                String title = holder.mEtTitle.getText().toString();
                String content = holder.mEtContent.getText().toString();
                model.setInfoTitle(title);
                model.setInfoContent(content);

                list.add(model);
            }
        }

        return list;
    }

    /**
     * Empties only the holder record. The card list and the rows on screen stay as they are, and
     * holders are recorded again as they are rebound.
     */
    public void clearViewHolders() {
        if (viewHolders != null) {
            viewHolders.clear();
        }
    }
}
