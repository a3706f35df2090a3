// Replacement for the SmartRefreshLayout v1 library's layout (not served by any registry): wraps
// one list; pulling down at its top refreshes, reaching (or pulling up at) its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int TRIGGER_DP = 64;
    private static final int RESET_MS = 200;

    private final int mTouchSlop;
    private final int mTrigger;
    private final ProgressBar mHeader;
    private final ProgressBar mFooter;

    /** Direct child that is moved while dragging, and the scrolling view inside it. */
    private View mContent;
    private View mScrollTarget;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;

    private float mDownY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise. */
    private int mDragDirection;
    private float mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (TRIGGER_DP * getResources().getDisplayMetrics().density);
        mHeader = addIndicator(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mFooter = addIndicator(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar addIndicator(int gravity) {
        ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        bar.setIndeterminate(true);
        bar.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        lp.topMargin = lp.bottomMargin = mTrigger / 4;
        addView(bar, lp);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The indicators were added before the XML children; keep them drawn on top.
        mHeader.bringToFront();
        mFooter.bringToFront();
        findContent();
    }

    private void findContent() {
        for (int i = 0; i < getChildCount() && mContent == null; i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                mContent = child;
            }
        }
        if (mContent == null) return;
        View list = findScrollable(mContent);
        mScrollTarget = list != null ? list : mContent;
        if (mScrollTarget instanceof RecyclerView) {
            ((RecyclerView) mScrollTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && !rv.canScrollVertically(1)) tryLoadMore();
                }
            });
        } else if (mScrollTarget instanceof AbsListView) {
            ((AbsListView) mScrollTarget).setOnScrollListener(new AbsListView.OnScrollListener() {
                private boolean mUserScrolled;

                @Override
                public void onScrollStateChanged(AbsListView view, int state) {
                    mUserScrolled = state != SCROLL_STATE_IDLE;
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (mUserScrolled && total > 0 && first + visible >= total && !view.canScrollVertically(1)) {
                        tryLoadMore();
                    }
                }
            });
        }
    }

    private static View findScrollable(View v) {
        if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                || v instanceof NestedScrollView || v instanceof WebView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && !mLoading && !mRefreshing && mLoadMoreListener != null;
    }

    private void tryLoadMore() {
        if (!canLoadMore()) return;
        mLoading = true;
        mFooter.setAlpha(1f);
        mFooter.setVisibility(VISIBLE);
        mLoadMoreListener.onLoadMore(this);
    }

    private void startRefresh() {
        mRefreshing = true;
        mNoMoreData = false;
        mHeader.setAlpha(1f);
        mHeader.setVisibility(VISIBLE);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    /** Starts a drag when the move goes past the slop in a direction the list cannot scroll. */
    private void startDragIfNeeded(MotionEvent ev) {
        if (mDragDirection != 0 || mRefreshing || mLoading) return;
        if (mContent == null) findContent();
        if (mScrollTarget == null) return;
        float dy = ev.getY() - mDownY;
        if (dy > mTouchSlop && mEnableRefresh && !mScrollTarget.canScrollVertically(-1)) {
            mDragDirection = 1;
        } else if (dy < -mTouchSlop && canLoadMore() && !mScrollTarget.canScrollVertically(1)) {
            mDragDirection = -1;
        }
        if (mDragDirection != 0) {
            mDownY = ev.getY();
            mOffset = 0;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragDirection = 0;
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                if (mDragDirection != 0) {
                    float dy = (ev.getY() - mDownY) / 2f;
                    mOffset = mDragDirection > 0 ? Math.max(0f, Math.min(dy, 2f * mTrigger))
                            : Math.min(0f, Math.max(dy, -2f * mTrigger));
                    mContent.setTranslationY(mOffset);
                    View indicator = mDragDirection > 0 ? mHeader : mFooter;
                    indicator.setVisibility(mOffset != 0 ? VISIBLE : GONE);
                    indicator.setAlpha(Math.min(1f, Math.abs(mOffset) / mTrigger));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                int direction = mDragDirection;
                mDragDirection = 0;
                if (direction != 0) {
                    mContent.animate().translationY(0f).setDuration(RESET_MS).start();
                    if (released && direction > 0 && mOffset >= mTrigger) {
                        startRefresh();
                    } else if (released && direction < 0 && -mOffset >= mTrigger) {
                        tryLoadMore();
                    }
                    if (!mRefreshing) mHeader.setVisibility(GONE);
                    if (!mLoading) mFooter.setVisibility(GONE);
                }
                mOffset = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshing = false;
                mHeader.setVisibility(GONE);
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
                mFooter.setVisibility(GONE);
            }
        }, Math.max(0, delayed));
        return this;
    }
}
