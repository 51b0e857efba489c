// Stand-in for CardBanner (com.xuezj.cardbanner.CardBanner): a banner of image cards, built in code on
// a ViewPager with the neighbouring cards peeking in at the sides. setDatas / setCardImageLoader /
// setPlay set it up and start() shows the cards (loaded through the loader). With play on, the cards
// rotate every few seconds (last to first) between startAutoPlay and stopAutoPlay; a swipe also turns.
package com.xuezj.cardbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class CardBanner extends FrameLayout {

    private static final long PLAY_INTERVAL_MS = 3000;

    private final ViewPager pager;
    private final List<ImageData> datas = new ArrayList<>();
    private MyImageLoader loader;
    private boolean play;
    private boolean playing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            int count = datas.size();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, PLAY_INTERVAL_MS);
        }
    };

    public CardBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        int side = dp(30);
        pager.setPadding(side, 0, side, 0);
        pager.setClipToPadding(false);
        pager.setPageMargin(dp(10));
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CardBanner setDatas(List<ImageData> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        return this;
    }

    public CardBanner setCardImageLoader(MyImageLoader loader) {
        this.loader = loader;
        return this;
    }

    public CardBanner setPlay(boolean play) {
        this.play = play;
        return this;
    }

    /** Shows the cards from the first; starts rotating when play is on. */
    public void start() {
        pager.setAdapter(new Cards());
        pager.setCurrentItem(0, false);
        startAutoPlay();
    }

    public void startAutoPlay() {
        if (!play) {
            return;
        }
        playing = true;
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, PLAY_INTERVAL_MS);
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class Cards extends PagerAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView card = new ImageView(getContext());
            card.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loader.load(getContext(), card, datas.get(position).getImage());
            container.addView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return card;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
