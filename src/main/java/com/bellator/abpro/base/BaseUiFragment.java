/*
 * Base fragment that builds a shared frame around each subclass layout once its lazy creation
 * runs. onCreateViewLazy creates and attaches the presenter, inflates the flm_ui_base frame, puts
 * the subclass layout inside it and binds ButterKnife to it, then sizes the status-bar spacer.
 * Only after that does it call initData and then initView, so bound fields and helpers are ready
 * in both. onDestroy undoes the presenter attachment, the tagged network requests and the
 * ButterKnife binding.
 */
package com.bellator.abpro.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.bellator.abpro.R;
import com.bellator.abpro.base.view.NetworkLayout;
import com.bellator.abpro.base.view.TitleBarLayout;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.GlideManager;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.tools.SignUtils;

public abstract class BaseUiFragment<V, T extends MVPBasePresenter<V>> extends LazyFragment {
    /**
     * The hosting activity, taken in onCreateViewLazy and reused as the context for helpers and
     * preference reads.
     */
    protected FragmentActivity base;
    protected FrameLayout fl_baseFragment_bottom;
    protected TitleBarLayout mTitleBarLayout;
    protected GlideManager Gm;
    protected T mPresenter;
    protected NetworkLayout failnetworkd;
    protected SignUtils mSignUtils;
    protected GlobalTools tools;
    private Unbinder mUnbinder;
    protected View view;
    private View mBaseView;
    /**
     * Status-bar spacer whose height is set to the status bar height so content starts below it.
     */
    protected View stater;

    protected abstract void initView();

    protected abstract void initData();

    protected abstract int setLayoutResID();

    protected abstract T createPresenter();
    @Override
    protected View getPreviewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layempty, container, false);
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Set before the helpers below, because GlideManager, getUserInfo and getCurrentLanguage
        // all use base as their context.
        base = getActivity();
        mPresenter = createPresenter();
        // Attaches the fragment itself, so a subclass must implement the V type it declares.
        mPresenter.attachView(this);
        tools = GlobalTools.getInstance();
        mSignUtils = new SignUtils();
        Gm = new GlideManager(base);
        // Uses the inflater inherited from LazyFragment; the frame is inflated with no parent and
        // is attached later by setContentView.
        view = inflater.inflate(R.layout.flm_ui_base, null);
        fl_baseFragment_bottom = view.findViewById(R.id.fl_baseFragment_store);
        failnetworkd = view.findViewById(R.id.failnetworkd);
        // The subclass layout must be bound before initData and initView run, or their ButterKnife
        // fields would still be null.
        fl_baseFragment_bottom.addView(addChildView(fl_baseFragment_bottom, setLayoutResID()));
        mTitleBarLayout = view.findViewById(R.id.tlb_flm_base_titlebar);
        // Hides the title bar's left button by default.
        mTitleBarLayout.setLefeShow(false, 0, null);
        stater = view.findViewById(R.id.view_base_flm_state);
        int statusBarHeight = GlobalTools.getInstance().getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = stater.getLayoutParams();
        layoutParams.height = statusBarHeight;
        stater.setLayoutParams(layoutParams);
        setContentView(view);
        initData();
        initView();
    }

    /**
     * 父统一加一个子
     *
     * @param fragmentview
     * @param layoutResId
     */
    private View addChildView(FrameLayout fragmentview, int layoutResId) {
        // Inflated against the FrameLayout for its layout params but not attached, because the
        // caller adds it itself.
        mBaseView = LayoutInflater.from(base).inflate(layoutResId, fragmentview, false);
        mUnbinder = ButterKnife.bind(this, mBaseView);
        return mBaseView;
    }

    protected UserInfo getUserInfo() {
        // Reads the object saved under the USER_INFO file and key and casts it to UserInfo.
        return (UserInfo) tools.readObject(base, "USER_INFO", "USER_INFO_NAME");
    }

    protected <T extends View> T BaseFindView(int resId) {
        // The search covers the whole base frame, title bar included; a wrong T shows up as a
        // ClassCastException where the result is assigned.
        return (T) view.findViewById(resId);
    }

    protected void hideFlmTitleBarLayout() {
        mTitleBarLayout.setVisibility(View.GONE);
    }

    protected void setFullScreen() {
        hideFlmTitleBarLayout();
        // Below API 19 only the title bar is hidden and the window keeps its normal status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    protected void showStateView(boolean isTag){
        // Below API 19 this does nothing, so the spacer keeps its current visibility.
        if (Build.VERSION.SDK_INT >= 19) {
            if(isTag){
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                stater.setVisibility(View.VISIBLE);
            }else{
                stater.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null && mPresenter.isViewAttached()) {
            mPresenter.detachView();
        }
        // Cancels OkGo requests tagged with this fragment, so their callbacks don't reach the
        // destroyed views.
        OkGo.getInstance().cancelTag(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    protected boolean getCurrentLanguage() {
        // Reads "country" from the "Language" preferences, false when it was never saved.
        return tools.getSpInstance(base, "Language").getBoolean("country", false);
    }
}
