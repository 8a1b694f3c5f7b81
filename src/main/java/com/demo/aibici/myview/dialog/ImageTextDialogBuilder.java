/*
 * Builds a dialog with an image, a title, body text and up to two buttons from the data that
 * createData returns. The constructor calls createData before any subclass field initializers or
 * constructor body run, so an override cannot rely on subclass fields. bindDialog copies only
 * non-empty values into the views found by ImageTextViewHolder. A button with empty text is
 * removed together with its divider, and each shown button notifies positiveListener and then
 * cancels the dialog.
 */
package com.demo.aibici.myview.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.utils.datetime.StringUtils;

public abstract class ImageTextDialogBuilder extends DialogBuilder {

    public static String DEFAULT_TEXT = "";

    private ImageTextDialogData data = null;
    private ImageTextViewHolder holder = null;

    public ImageTextDialogBuilder(Context context) {
        super(context);
        this.data = createData();
    }

    public abstract ImageTextDialogData createData();

    public int getLayoutId() {
        return R.layout.pop_show_iv_tv_tv;
    }

    @Override
    public StyledDialog bindDialog(final StyledDialog dialog, View contentView) {
        holder = new ImageTextViewHolder(contentView);
        // An imageResId of 0 keeps whatever image the layout sets.
        if (data != null && data.imageResId != 0) {
            holder.image.setImageResource(data.imageResId);
        }
        if (data != null && !StringUtils.isEmpty(data.title)) {
            holder.title.setText(data.title);
        }
        if (data != null && !StringUtils.isEmpty(data.content)) {
            holder.content.setText(data.content);
        }
        if (data != null && !StringUtils.isEmpty(data.positiveText)) {
            holder.positiveButton.setText(data.positiveText);

            holder.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ImageTextDialogBuilder.this.positiveListener != null) {
                        ImageTextDialogBuilder.this.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    dialog.cancel();
                }
            });
        } else {
            // With no positive text, the button and its divider are set GONE, so they take no
            // space.
            holder.positiveButton.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }
        if (data != null && !StringUtils.isEmpty(data.negativeText)) {
            holder.negativeButton.setText(data.negativeText);

            holder.negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons report to positiveListener, which tells them apart by the which
                    // argument: BUTTON_POSITIVE or BUTTON_NEGATIVE.
                    if (ImageTextDialogBuilder.this.positiveListener != null) {
                        ImageTextDialogBuilder.this.positiveListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    // cancel also fires any OnCancelListener attached in create, after the
                    // button's listener has run.
                    dialog.cancel();
                }
            });
        } else {
            holder.negativeButton.setVisibility(View.GONE);
            holder.endDivider.setVisibility(View.GONE);
        }

        dialog.setContentView(contentView);
        return dialog;
    }

    public static class ImageTextDialogData {
        /**
         * 0 and empty strings are the "not set" values that bindDialog skips.
         */
        public int imageResId = 0;
        public String title = "";
        public String content = "";
        public String positiveText = "";
        public String negativeText = "";
    }

    public static class ImageTextViewHolder {
        private ImageView image = null;
        private TextView title = null;
        private TextView content = null;
        private View divider = null;
        private View endDivider = null;
        private Button positiveButton = null;
        private Button negativeButton = null;

        /**
         * Views are looked up by fixed ids. findViewById returns null for an id missing from the
         * layout, and bindDialog would then throw NullPointerException on it.
         */
        public ImageTextViewHolder(View contentView) {
            image = (ImageView) contentView.findViewById(R.id.pop_iv_image);
            title = (TextView) contentView.findViewById(R.id.pop_tv_title);
            content = (TextView) contentView.findViewById(R.id.pop_tv_content);
            divider = contentView.findViewById(R.id.pop_line);
            positiveButton = (Button) contentView.findViewById(R.id.pop_btn1);
            endDivider = contentView.findViewById(R.id.pop_lineendwise);
            negativeButton = (Button) contentView.findViewById(R.id.pop_btn2);
        }
    }
}
