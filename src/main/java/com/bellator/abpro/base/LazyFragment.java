/*
 * Defers building the real content until the fragment is visible. onCreateView returns a bare
 * FrameLayout: it holds the preview, or the built content if the fragment is already visible.
 * setUserVisibleHint, onStart and onStop move the isInit and isStart flags so that the start and
 * stop hooks fire in alternating pairs. onDestroyView clears both flags, so a recreated view shows
 * the preview and builds its content again.
 */
package com.bellator.abpro.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A fragment that shows getPreviewLayout first and builds its real content in onCreateViewLazy
 * the first time it is visible to the user (a fragment outside a pager is visible at once).
 * onFragmentStartLazy runs when the built fragment becomes visible and started,
 * onFragmentStopLazy when it stops being so.
 */
public class LazyFragment extends Fragment {
    protected LayoutInflater inflater;
    private FrameLayout layout;
    private Bundle savedInstanceState;
    /**
     * True once onCreateViewLazy has run for the current view.
     */
    private boolean isInit = false;
    /**
     * True between a delivered onFragmentStartLazy and its matching onFragmentStopLazy, so neither
     * hook fires twice in a row.
     */
    private boolean isStart = false;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        layout = new FrameLayout(inflater.getContext());
        // Already visible at creation, as when outside a pager, so the preview is skipped and the
        // content is built at once.
        if (getUserVisibleHint()) {
            initLazy();
        } else {
            View preview = getPreviewLayout(inflater, layout);
            if (preview != null) {
                layout.addView(preview);
            }
        }
        return layout;
    }

    private void initLazy() {
        isInit = true;
        // Drops the preview before the subclass builds into the same layout.
        layout.removeAllViews();
        onCreateViewLazy(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (layout == null) {
            // No view yet: onCreateView reads the hint itself.
            return;
        }
        if (isVisibleToUser && !isInit) {
            initLazy();
            // The fragment may have resumed before it was built, and then onResume skipped the
            // hook, so the missed resume is delivered here.
            if (isResumed()) {
                onResumeLazy();
            }
        }
        // Acts only while resumed; otherwise onStart and onStop deliver the pair.
        if (isInit && isResumed()) {
            if (isVisibleToUser && !isStart) {
                isStart = true;
                onFragmentStartLazy();
            } else if (!isVisibleToUser && isStart) {
                isStart = false;
                onFragmentStopLazy();
            }
        }
    }

    protected View getPreviewLayout(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    /**
     * Replaces what the fragment shows (the preview) with the given content.
     */
    public void setContentView(View view) {
        // Needs a live view, since layout is null before onCreateView and after onDestroyView.
        layout.removeAllViews();
        layout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Covers a fragment that was built and visible before it started again, such as one coming
        // back from the background.
        if (isInit && !isStart && getUserVisibleHint()) {
            isStart = true;
            onFragmentStartLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isInit && isStart) {
            isStart = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With layout null, setUserVisibleHint waits for the next view instead of building into a
        // dead one.
        isInit = false;
        isStart = false;
        layout = null;
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onResumeLazy() {
    }
}
