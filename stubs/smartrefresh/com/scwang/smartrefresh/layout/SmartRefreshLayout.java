// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.SmartRefreshLayout): a layout
// around one content view. Pulling down when the content (the scrollable view under the finger) is at
// its top (refresh enabled) shows the header and, released past the header's height, calls
// OnRefreshListener; pulling up when it is at its end (load-more enabled) does the same with a footer
// and OnLoadMoreListener. The header and footer stay out until finishRefresh / finishLoadMore. A child
// that implements RefreshHeader is the header; without one a ClassicsHeader is added. Built in code, no
// resources.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private RefreshHeader header;
    private TextView footer;
    private View content;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;

    private int state = IDLE;
    private int drag = DRAG_NONE;
    private float downX;
    private float downY;
    private float offset;
    private final int touchSlop;

    /**
     * Only the superclass reads attrs here; the library also reads its own srl attributes from XML
     * (such as whether refresh or load-more is enabled), which this stub ignores.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpChildren();
    }

    private void setUpChildren() {
        if (footer != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null) {
            ClassicsHeader classics = new ClassicsHeader(getContext());
            header = classics;
            addView(classics, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // The footer is always a plain TextView with fixed Chinese text. The library instead takes
        // a child that implements RefreshFooter as the footer, or adds a ClassicsFooter when there
        // is none.
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(0xff666666);
        int pad = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        footer.setPadding(pad, pad, pad, pad);
        footer.setText("上拉加载更多");
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUpChildren();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header sits just above the top edge and the footer just below the bottom edge; the
        // pull offset (a translation) brings them in.
        if (header != null) {
            View h = header.getView();
            int hh = h.getMeasuredHeight();
            h.layout(h.getLeft(), getPaddingTop() - hh, h.getRight(), getPaddingTop());
        }
        if (footer != null) {
            int fh = footer.getMeasuredHeight();
            int b = bottom - top - getPaddingBottom();
            footer.layout(footer.getLeft(), b, footer.getRight(), b + fh);
        }
        applyOffset(offset);
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            if (header != null) {
                header.onFinish();
            }
            // The library animates the header back after a short delay; this stub drops the offset
            // to 0 at once.
            applyOffset(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            if (footer != null) {
                footer.setText("上拉加载更多");
            }
            // As in finishRefresh, the offset drops at once, without the library's delayed
            // animation back.
            applyOffset(0);
        }
        return this;
    }

    private void startRefresh() {
        setUpChildren();
        state = REFRESHING;
        header.onRefreshing();
        applyOffset(Math.max(header.getView().getMeasuredHeight(), 0));
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setUpChildren();
        state = LOADING;
        footer.setText("正在加载...");
        applyOffset(-Math.max(footer.getMeasuredHeight(), 0));
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void applyOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                drag = DRAG_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (state != IDLE || drag != DRAG_NONE) {
                    return drag != DRAG_NONE;
                }
                return startDragIfPulled(ev);
            default:
                return drag != DRAG_NONE;
        }
    }

    private boolean startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && enableRefresh && !canScrollAtDown(-1)) {
            drag = DRAG_DOWN;
        } else if (dy < 0 && enableLoadMore && !canScrollAtDown(1)) {
            drag = DRAG_UP;
        }
        if (drag != DRAG_NONE) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch (e.g. empty content): follow it here.
                downX = ev.getX();
                downY = ev.getY();
                drag = DRAG_NONE;
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_NONE && (state != IDLE || !startDragIfPulled(ev))) {
                    return true;
                }
                // The pull is a flat half of the finger's travel with no upper limit. The library
                // slows the pull beyond the header's height and caps it.
                float pulled = (ev.getY() - downY) / 2f;
                if (drag == DRAG_DOWN) {
                    pulled = Math.max(0f, pulled);
                    applyOffset(pulled);
                    header.onPulling(pulled / triggerDistance(header.getView()));
                } else {
                    pulled = Math.min(0f, pulled);
                    applyOffset(pulled);
                    footer.setText(-pulled >= triggerDistance(footer) ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                int which = drag;
                drag = DRAG_NONE;
                if (which == DRAG_DOWN && release && offset >= triggerDistance(header.getView())) {
                    startRefresh();
                } else if (which == DRAG_UP && release && -offset >= triggerDistance(footer)) {
                    startLoadMore();
                } else if (which != DRAG_NONE) {
                    if (which == DRAG_DOWN) {
                        header.onFinish();
                    } else {
                        footer.setText("上拉加载更多");
                    }
                    applyOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    private float triggerDistance(View v) {
        int h = v.getMeasuredHeight();
        return h > 0 ? h : 48 * getResources().getDisplayMetrics().density;
    }

    /** Whether the content, or a scrollable view inside it under the point touched, can still scroll that way. */
    private boolean canScrollAtDown(int direction) {
        return content != null && canScroll(content, direction, downX - content.getLeft() - content.getTranslationX(),
                downY - content.getTop() - content.getTranslationY());
    }

    /** Whether the view, or one inside it under the point (x, y in the view's own coordinates), can scroll that way. */
    private static boolean canScroll(View v, int direction, float x, float y) {
        if (v.getVisibility() != VISIBLE || x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (canScroll(c, direction, x + g.getScrollX() - c.getLeft() - c.getTranslationX(),
                        y + g.getScrollY() - c.getTop() - c.getTranslationY())) {
                    return true;
                }
            }
        }
        return false;
    }
}
