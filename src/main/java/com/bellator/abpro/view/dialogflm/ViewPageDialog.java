/*
 * Shows a full-screen, title-less dialog whose ViewPager holds one FlmYindiaoView fragment per
 * item. Each fragment is built on demand from the item's big image, simple voice and write text,
 * plus its index and the item count. The pager opens at the given position without a page
 * animation. The dialog is registered on the EventBus from onCreateView to onDestroyView, and only
 * in that span does onPageArrow turn pages.
 */
package com.bellator.abpro.view.dialogflm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellator.abpro.R;
import com.bellator.abpro.bean.EvViewpager;
import com.bellator.abpro.bean.GsHomeData;
import com.bellator.abpro.ui.study.FlmYindiaoView;

import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Full-screen dialog that pages through chart items, one FlmYindiaoView page each (big image,
 * sound button, arrows), opened at the tapped item. The pages' arrows post EvViewpager: type 0
 * turns to the previous page, any other type to the next one.
 */
public class ViewPageDialog extends DialogFragment {

    private static final String TAG = "charts_view_page_dialog";

    /**
     * The caller's list itself is kept, not a copy; the adapter reads it each time it builds or
     * counts pages.
     */
    private List<GsHomeData.BaseZhDatasBean.ZhWordBean> items;
    private int position;
    private ViewPager vpViewPageDialog;

    /**
     * type is the caller's chart kind (1 = the Chinese pinyin chart, 0 = the Lao chart); the pages
     * of both are alike, so it changes nothing.
     */
    public ViewPageDialog(List<GsHomeData.BaseZhDatasBean.ZhWordBean> items, int position, int type) {
        this.items = items;
        this.position = position;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be set in onCreate, before the dialog is created, for the full-screen theme to
        // take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_view_page, container, false);
        vpViewPageDialog = view.findViewById(R.id.vpViewPageDialog);
        // The child fragment manager keeps the page fragments inside this dialog, and getItem runs
        // only for a page the manager does not already hold.
        vpViewPageDialog.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int page) {
                GsHomeData.BaseZhDatasBean.ZhWordBean item = items.get(page);
                Bundle args = new Bundle();
                args.putString("imageUrl", item.getImg_big());
                args.putString("mp3Url", item.getSimpleVoice());
                args.putString("write", item.getWrite());
                args.putInt("thisItem", page);
                args.putInt("maxItem", items.size());
                FlmYindiaoView fragment = new FlmYindiaoView();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                // A null list gives an empty pager here instead of a crash.
                return items == null ? 0 : items.size();
            }
        });
        // Jumps to the tapped item without animation: with position 3 of 10 items, the fourth page
        // shows, with thisItem 3 and maxItem 10.
        vpViewPageDialog.setCurrentItem(position, false);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPageArrow(EvViewpager event) {
        int current = vpViewPageDialog.getCurrentItem();
        // ViewPager clamps the index to the pages it has, so type 0 on the first page (0 - 1 = -1)
        // stays on page 0, and a forward arrow on the last page stays there.
        vpViewPageDialog.setCurrentItem(event.getType() == 0 ? current - 1 : current + 1);
    }

    @Override
    public void onDestroyView() {
        // This mirrors the registration in onCreateView, so events stop reaching the dialog once
        // its pager view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }
}
