/*
 * Binds collected sentences to list rows that reuse the ad_study_list layout, and passes taps on a
 * row to a callback set from outside. getView fills two text views from the item's cntext, with
 * yuyan choosing their order, picks the collection icon from isColl, and shows or hides the
 * llStudyADLaosView section from isShowLaos. Each click handler sends the row position and the
 * current flags to the callback. The callback is null until setOnStudyListADCallBack is called,
 * and taps before then do nothing. The adapter never changes a bean itself, so a row shows a new
 * state only after the bean is updated and the row is bound again.
 */
package com.bellator.abpro.ui.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseUiAdapter;
import com.bellator.abpro.base.ViewHolder;
import com.bellator.abpro.ui.personal.bean.MyCollectionBean;
import com.bellator.abpro.ui.study.adapter.StudyListAD;

public class MyCollectionAdapter extends BaseUiAdapter<MyCollectionBean> {

    public MyCollectionAdapter(Context mContext) {
        super(mContext);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows skip inflation, so every view below must be set on each call or it keeps
        // the values of the row it last showed.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ad_study_list, null);
        }
        LinearLayout llStudyADLaosView = ViewHolder.get(convertView, R.id.llStudyADLaosView);
        LinearLayout llStudyADCnView = ViewHolder.get(convertView, R.id.llStudyADCnView);
        ImageView ivADstudyCollection = ViewHolder.get(convertView, R.id.ivADstudyCollection);
        TextView ivADstudyCnText = ViewHolder.get(convertView, R.id.ivADstudyCnText);
        TextView tvADstudyPayNum = ViewHolder.get(convertView, R.id.ivADstudyPayNum);
        TextView ivADstudyLaosText = ViewHolder.get(convertView, R.id.ivADstudyLaosText);
        TextView tvADstudyPinyinText = ViewHolder.get(convertView, R.id.ivADstudyPinyinText);
        ImageView ivStudyAdPayLaosMp3 = ViewHolder.get(convertView, R.id.ivStudyAdPayLaosMp3);
        final MyCollectionBean item = getItem(position);
        // Expects cntext, zh and lao to be set, since trim is called on both strings.
        final MyCollectionBean.CntextBean demoSen = item.getCntext();
        // When yuyan is true, zh goes to ivADstudyCnText and lao to ivADstudyLaosText; when it is
        // false the two swap.
        if (demoSen.isYuyan()) {
            ivADstudyCnText.setText(demoSen.getZh().trim());
            ivADstudyLaosText.setText(demoSen.getLao().trim());
        } else {
            ivADstudyCnText.setText(demoSen.getLao().trim());
            ivADstudyLaosText.setText(demoSen.getZh().trim());
        }
        // Listeners are attached again on every bind so that a recycled view reports this
        // position, not the one it was first built for.
        llStudyADLaosView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放并展示当前老挝文内容
                if (onStudyListADCallBack != null) {
                    // Passes the lao_mp3 value with the trimmed zh text whatever yuyan is, and
                    // hands over the icon view so the callback can update it.
                    onStudyListADCallBack.OnPayMp3CallBack(demoSen.getLao_mp3(), demoSen.getZh().trim(), ivStudyAdPayLaosMp3);
                }
            }
        });
        llStudyADCnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换中文老挝文展示
                if (onStudyListADCallBack != null) {
                    // Sends the current isShowLaos, not a toggled one, so the receiver decides the
                    // new value.
                    onStudyListADCallBack.OnShowLaosStatus(position, demoSen.isShowLaos(), demoSen.getLao_mp3(), demoSen.getZh().trim(), ivStudyAdPayLaosMp3);
                }
            }
        });
        // isColl defaults to true in the bean, so an entry shows shoucangyxuanzhong unless the
        // flag was set to false.
        int ivCollection = demoSen.isColl() ? R.drawable.shoucangyxuanzhong : R.drawable.shoucangweixuan;
        ivADstudyCollection.setImageResource(ivCollection);
        ivADstudyCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStudyListADCallBack != null) {
                    // Reports the collected state as it is now; the icon changes only after the
                    // bean changes and the row is rebound.
                    onStudyListADCallBack.OnCollectionStatus(position, demoSen.isColl());
                }
            }
        });
        // Both branches set visibility so a reused row never keeps the previous item's state.
        if (demoSen.isShowLaos()) {
            llStudyADLaosView.setVisibility(View.VISIBLE);
        } else {
            llStudyADLaosView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private StudyListAD.OnStudyListADCallBack onStudyListADCallBack;

    public void setOnStudyListADCallBack(StudyListAD.OnStudyListADCallBack onStudyListADCallBack) {
        this.onStudyListADCallBack = onStudyListADCallBack;
    }

    public interface OnStudyListADCallBack {
        void OnCollectionStatus(int position, boolean isColl);

        void OnPayMp3CallBack(String url, String text, ImageView ivStudyAdPayLaosMp3);

        void OnShowLaosStatus(int position, boolean isShowLaos, String mp3, String yuanText, ImageView ivStudyAdPayLaosMp3);
    }
}
