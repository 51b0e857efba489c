/*
 * Base activity that gives every screen a shared frame: a title bar, a status-bar spacer, a
 * pull-to-refresh layout and a slot for the subclass layout. onCreate sets up the helpers, creates
 * and attaches the presenter and registers the activity with the application object, then builds
 * the frame. The subclass layout is inflated and bound by ButterKnife before setContentView, and
 * initData then initView run last, so both can use bound fields. Protected helpers switch the
 * title bar and status area, show an expired-login dialog and request runtime permissions.
 * onDestroy detaches the presenter, cancels tagged OkGo requests and unbinds the views.
 */
package com.bellator.abpro.base;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.bellator.abpro.R;
import com.bellator.abpro.TourismApp;
import com.bellator.abpro.base.view.NetworkLayout;
import com.bellator.abpro.base.view.TitleBarLayout;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.GlideManager;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.tools.SignUtils;
import com.bellator.abpro.view.ClassThisHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public abstract class MVPBaseActivity<V, T extends MVPBasePresenter<V>> extends AppCompatActivity {

    /**
     * Same object as this, kept so anonymous classes and helpers can pass the activity as a
     * context.
     */
    protected MVPBaseActivity base;
    protected TitleBarLayout mTitleBarLayout;
    protected T mPresenter;
    protected NetworkLayout failnetworkd;
    protected GlideManager Gm;
    private Unbinder mUnbinder;
    private View mBaseView;
    /**
     * Refresh container from activity_base, set up by tools.initRefreshLayout with both boolean
     * options false.
     */
    protected RefreshLayout mRefreshLayout;
    private ClassThisHeader mClassicsHeader;
    protected abstract int setLayoutResId();

    protected abstract T createPresenter();
    protected SignUtils mSignUtils;
    /**
     * Only stored by setmOnBaseCallBack; the code here never calls it.
     */
    private OnBaseLifeCallBack mOnBaseLifeCallBack;

    protected abstract void initView();

    protected abstract void initData();

    protected GlobalTools tools;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Helpers are created before createPresenter, so a subclass may use them while building
        // its presenter.
        Gm = new GlideManager(this);
        base = this;
        tools = GlobalTools.getInstance();
        mSignUtils = new SignUtils();
        mPresenter = createPresenter();
        // Attaches the activity itself, so a subclass must implement the V type it declares.
        mPresenter.attachView(this);
        // Passes the activity to the application's addActivity, from which exitApp later closes
        // the app.
        TourismApp.getAppInstance().addActivity(this);
        initAll();
    }

    private void initAll() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_base, null, false);
        initChildView(view);
        // Views are attached before initData and initView, so both can find and change them.
        setContentView(view);
        initData();
        initView();
    }

    private void initChildView(View baseView) {
        mTitleBarLayout = baseView.findViewById(R.id.tlb_base_titlebar);
        failnetworkd = baseView.findViewById(R.id.failnetworkd);
        // The title bar's left button closes the activity.
        mTitleBarLayout.setmOnLefeListener(new TitleBarLayout.OnLefeListener() {
            @Override
            public void onLefeLinstener() {
            finish();
            }
        });
        FrameLayout mBaseFrameLayout = baseView.findViewById(R.id.fl_base_jump_bottom);
        // Puts the subclass layout inside the fl_base_jump_bottom slot of the shared frame.
        mBaseFrameLayout.addView(addChildView(mBaseFrameLayout, setLayoutResId()));
        mRefreshLayout = (RefreshLayout) baseView.findViewById(R.id.refreshLayout);
        mClassicsHeader= baseView.findViewById(R.id.header);
        ll_title_bar_state=baseView.findViewById(R.id.ll_title_bar_state);
        ViewGroup.LayoutParams layoutParams = ll_title_bar_state.getLayoutParams();
        // The spacer matches the status bar height, so content stays clear of it when the status
        // bar is translucent.
        layoutParams.height= GlobalTools.getInstance().getStatusBarHeight(base);
        ll_title_bar_state.setLayoutParams(layoutParams);
        tools.initRefreshLayout(mRefreshLayout, false, false);
    }

    /**父统一加一个子
     *
     * @param parent
     * @param layoutResId
     */
    private View addChildView(FrameLayout parent,int layoutResId){
        // Inflated against the parent only for layout params, since the caller adds it with
        // addView.
        mBaseView = LayoutInflater.from(this).inflate(layoutResId, parent, false);
        mUnbinder = ButterKnife.bind(this, mBaseView);
        return  mBaseView;
    }
    protected UserInfo getUserInfo(){
        // Reads the object saved under the USER_INFO file and key and casts it to UserInfo.
        return (UserInfo) tools.readObject(base,"USER_INFO","USER_INFO_NAME");
    }
    protected void setprogressdrawable(int res){
        // Passes the drawable resource to the refresh header's progress indicator.
        mClassicsHeader.setProgressResource(res);
    }
    protected void setFullScreen(){
        // Below API 19 only the title bar is hidden.
        hideFlmTitleBarLayout();
        if(Build.VERSION.SDK_INT >= 19) {
            this.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
    }
/**
 * Assigned in initChildView, so the status helpers may run only after onCreate.
 */
private View ll_title_bar_state;

    protected void showStatus(){
        // The spacer is shown on every API level, but the translucent flag is added only from API
        // 19.
        ll_title_bar_state.setVisibility(View.VISIBLE);
        if(Build.VERSION.SDK_INT >= 19) {
            this.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    protected <T extends View> T BaseFindView(int resId) {
        // Searches the activity's whole content; a wrong T shows up as a ClassCastException where
        // the result is assigned.
        return (T) findViewById(resId);
    }

    protected void hideFlmTitleBarLayout() {
        mTitleBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detached only when still attached, so a presenter already detached elsewhere isn't
        // detached twice.
        if (mPresenter.isViewAttached()) {
            mPresenter.detachView();
        }
        // Cancels OkGo requests tagged with this activity, so their callbacks don't reach the
        // destroyed activity.
        OkGo.getInstance().cancelTag(this);
       if(mUnbinder!=null){
            mUnbinder.unbind();
       }
    }

    /**
     * A later call replaces any callback stored earlier.
     */
    public void setmOnBaseCallBack(OnBaseLifeCallBack mOnBaseLifeCallBack) {
        this.mOnBaseLifeCallBack = mOnBaseLifeCallBack;
    }

    public interface OnBaseLifeCallBack {
        void OnlifeCallBack();

        void OnRightCallBack();
    }
    /**
     * 提示登录已过期，确定后退出应用
     */
    protected  void showOpenLoginDialog() {
            // The negative button has no listener, so it only closes the dialog.
            new AlertDialog.Builder(this).setTitle("提示").setMessage("登录已过期，是否重新登录?").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    TourismApp.getAppInstance().exitApp();
                }
            }).show();
    }

    protected boolean getCurrentLanguage() {
        // Reads "country" from the "Language" preferences, false when it was never saved.
        return tools.getSpInstance(base, "Language").getBoolean("country", false);
    }

    protected void initPermission() {
        // Eight permissions are checked.
        String[] permissions = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE};
        ArrayList<String> toApplyList = new ArrayList<>();

        for (String perm : permissions) {
            // Only permissions not yet granted are collected; for example, if two of the eight are
            // missing, the request below asks for just those two.
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                toApplyList.add(perm);
                //进入到这里代表没有权限.

            }
        }
        // Sized to the list, so toArray fills this array instead of making a new one.
        String[] tmpList = new String[toApplyList.size()];
        // When everything is already granted, no request is made and the granted answer is given
        // at once.
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 1001);
        } else {
            // The result array is all zeros, and zero is PERMISSION_GRANTED, so each of the eight
            // permissions is reported as granted under request code 1001.
            onRequestPermissionsResult(1001, permissions, new int[permissions.length]);
        }

    }
}
