package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Stand-in for the Umeng share SDK's share request. No platform service can be reached here, so:
 * open() shows the share board as a list dialog of the display platforms and hands the tapped one
 * to the board callback; share() reports onStart, then onError when there is nothing to share
 * (no text and no image, or a web link with an empty address) or when the platform's client app
 * is not installed, and otherwise onResult.
 */
public class ShareAction {

    private final Activity activity;
    private String text;
    private UMWeb web;
    private UMImage image;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private SHARE_MEDIA[] displayList;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    /** Shows the share board; tapping a platform closes it and tells the board callback. */
    public void open() {
        final SHARE_MEDIA[] platforms = displayList;
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].name();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SHARE_MEDIA chosen = platforms[which];
                        if (boardListener == null) {
                            return;
                        }
                        boardListener.onclick(new SnsPlatform(chosen.name()), chosen);
                    }
                })
                .show();
    }

    public void share() {
        onStart();
        boolean emptyLink = web != null && TextUtils.isEmpty(web.getUrl());
        if (emptyLink || (web == null && image == null && TextUtils.isEmpty(text))) {
            onError(new IllegalArgumentException("nothing to share: the content is empty"));
            return;
        }
        String clientPackage = UMShareAPI.clientPackage(platform.name());
        if (!UMShareAPI.isInstalled(activity, clientPackage)) {
            onError(new IllegalStateException(clientPackage + " is not installed"));
            return;
        }
        onResult();
    }

    private void onStart() {
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
    }

    private void onResult() {
        if (callback == null) {
            return;
        }
        callback.onResult(platform);
    }

    private void onError(Throwable t) {
        if (callback == null) {
            return;
        }
        callback.onError(platform, t);
    }
}
