/*
 * Shows a splash animation and moves to WelcomeActivity once it has played through. initData sets
 * the status and navigation bars. loadData loads the animation with Glide and, once it is ready,
 * adds up the frame delays and posts a delayed navigation message to the handler. If loading
 * fails, the message is sent at once. onDestroy removes any pending message, so leaving early does
 * not open the next screen.
 */
package com.demo.aibici.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.demo.aibici.R;
import com.demo.aibici.secondmvp.basemvp.NewMyBaseMvpActivity;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.disposables.Disposable;

public class NewWelcomeActivity extends NewMyBaseMvpActivity {


    @BindView(R.id.new_welcome_imag_id)
    ImageView newWelcomeImagId;

    /**
     * Sum of frame delays in milliseconds, e.g. three frames of 100 ms give 300. It is never
     * reset, so each ready callback adds to it.
     */
    private int totalDelay;

    /**
     * The only message code the handler reacts to.
     */
    private static final int NAVIGATE_MSG = 999;

    private ImmersionBar statusBar;

    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_welcome;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        statusBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        statusBar.fullScreen(true).init();
        // On devices with a navigation bar, both branches turn full screen off and paint the
        // navigation bar black.
        if (ImmersionBar.hasNavigationBar(this)) {
            if (statusBar.getBarParams().fullScreen) {
                statusBar.fullScreen(false).navigationBarColor(R.color.black).init();
            } else {
                statusBar.fullScreen(false).navigationBarColor(R.color.black).init();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NAVIGATE_MSG:
                    // Finishing after starting WelcomeActivity keeps Back from returning to the
                    // splash.
                    startActivity(new Intent(NewWelcomeActivity.this, WelcomeActivity.class));
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void loadData() {

        // DiskCacheStrategy.SOURCE caches the original data of the drawable resource rather than
        // decoded frames.
        Glide.with(this).load(R.drawable.new_welcome_imag)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<Integer, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide. NAVIGATE_MSG is sent
                        // at once on this path, so the next screen still opens.
                        handler.sendEmptyMessage(NAVIGATE_MSG);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Integer model,
                                                         Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The resource is read as a GifDrawable so its decoder can report
                        // per-frame delays.
                        GifDrawable drawable = (GifDrawable) resource;

                        GifDecoder decoder = drawable.getDecoder();

                        // sum all frame delays so the next screen opens after one full loop of the gif
                        for (int i = 0; i < drawable.getFrameCount(); i++) {
                            totalDelay += decoder.getDelay(i);
                        }

                        handler.sendEmptyMessageDelayed(NAVIGATE_MSG, totalDelay);
                        return false;
                    }
                })
                .into(new GlideDrawableImageViewTarget(newWelcomeImagId, 1));
    }

    @Override
    protected void onDestroy() {
        // Drops a pending navigation so a destroyed splash does not start WelcomeActivity.
        handler.removeMessages(NAVIGATE_MSG);
        super.onDestroy();
    }

}
