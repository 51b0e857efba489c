// Stand-in for ImagePicker's com.lzy.imagepicker.ui.ImagePreviewDelActivity, built in code: shows the
// images of extra "extra_image_items" one at a time (swipe between them), starting at
// "selected_image_position"; "删除" removes the one shown. Back (the button or the system back) returns
// the images left as result 1005 under "extra_image_items"; removing the last one returns at once.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePreviewDelActivity extends Activity {

    private final ArrayList<ImageItem> items = new ArrayList<>();
    private ViewPager pager;
    private TextView title;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        items.addAll((List<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS));
        int position = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new Pages());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int p) {
                updateTitle();
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TopBar bar = new TopBar(this, "删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithItems();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        title = bar.title;
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        setContentView(root);
        pager.setCurrentItem(position, false);
        updateTitle();
    }

    private void deleteCurrent() {
        int current = pager.getCurrentItem();
        items.remove(current);
        if (items.isEmpty()) {
            finishWithItems();
            return;
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(Math.min(current, items.size() - 1), false);
        updateTitle();
    }

    private void updateTitle() {
        title.setText((pager.getCurrentItem() + 1) + "/" + items.size());
    }

    private void finishWithItems() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, new ArrayList<>(items));
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithItems();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(ImagePreviewDelActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(ImagePreviewDelActivity.this).load(new File(items.get(position).path)).fitCenter().into(image);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a removal.
            return POSITION_NONE;
        }
    }
}
