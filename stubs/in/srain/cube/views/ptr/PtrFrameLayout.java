// Stand-in for the load-more fork of ultra-ptr (in.srain.cube.views.ptr.PtrFrameLayout), not served here (the
// served ultra-ptr 1.0.11 has no load-more). A FrameLayout whose first child is its content. Pulling the
// content down, when the mode allows a refresh and the handler (PtrDefaultHandler2) says it can refresh, and
// letting go after TRIGGER_DP starts a refresh (handler.onRefreshBegin); pulling it up, when the mode allows
// a load-more and the handler says it can load more (by default: the content is at its bottom), starts a
// load-more (handler.onLoadMoreBegin). The content follows the finger and slides back on release;
// refreshComplete() ends the refresh or load-more under way, so that the next pull can start one. No header
// or footer is drawn.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {

    // Which pulls the frame answers: none, a pull down (refresh), a pull up (load more), or both.
    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    // How far the content has to be pulled, in dp, for letting go to start a refresh or a load-more.
    private static final int TRIGGER_DP = 60;
    // The content follows the finger at this share of the distance pulled.
    private static final float RESISTANCE = 0.5f;

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING_MORE = 2;

    private final int touchSlop;
    private final int triggerDistance;
    private Mode mode = Mode.BOTH;
    private PtrDefaultHandler2 handler;
    private int state = IDLE;
    private float downY;
    // 1 while the content is pulled down, -1 while it is pulled up, 0 otherwise.
    private int pull;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // In ultra-ptr the release point follows the header's height; with no header, this stub
        // uses a fixed 60 dp.
        triggerDistance = (int) (TRIGGER_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setPtrHandler(PtrDefaultHandler2 handler) {
        this.handler = handler;
    }

    // Ends the refresh or load-more under way.
    public void refreshComplete() {
        state = IDLE;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPull() {
        return state == IDLE && handler != null && getContent() != null;
    }

    // Starts following a pull of dy pixels from where the finger went down, if the mode and the handler let it.
    private boolean startPull(float dy) {
        View content = getContent();
        boolean refresh = mode == Mode.REFRESH || mode == Mode.BOTH;
        boolean loadMore = mode == Mode.LOAD_MORE || mode == Mode.BOTH;
        if (dy > touchSlop && refresh && handler.checkCanDoRefresh(this, content, null)) {
            pull = 1;
        } else if (dy < -touchSlop && loadMore && handler.checkCanDoLoadMore(this, content, null)) {
            pull = -1;
        }
        return pull != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return pull != 0 || startPull(ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return super.onTouchEvent(ev);
        }
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pull == 0 && !startPull(dy)) {
                    return true;
                }
                float offset = dy * RESISTANCE;
                content.setTranslationY(pull > 0 ? Math.max(0, offset) : Math.min(0, offset));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    boolean far = Math.abs(content.getTranslationY()) >= triggerDistance;
                    content.animate().translationY(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && far) {
                        if (pull > 0) {
                            state = REFRESHING;
                            handler.onRefreshBegin(this);
                        } else {
                            state = LOADING_MORE;
                            handler.onLoadMoreBegin(this);
                        }
                    }
                    pull = 0;
                }
                return true;
            default:
                return true;
        }
    }
}
