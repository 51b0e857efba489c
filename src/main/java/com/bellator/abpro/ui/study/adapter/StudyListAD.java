/*
 * Binds example sentences to study list rows and forwards row actions to a single
 * OnStudyListADCallBack. Each row shows the sentence in the item's chosen language on top and the
 * other language below, with pinyin in the non-Chinese-first mode. A Lao section is shown or
 * hidden according to the item's showLaos flag. Tapping a section or the collection icon does not
 * change state here; it only reports the position, the current flags and the play-icon view to the
 * callback, which must update the data and refresh the list.
 */
package com.bellator.abpro.ui.study.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.BaseUiAdapter;
import com.bellator.abpro.base.ViewHolder;
import com.bellator.abpro.ui.study.bean.DemoSen;
import com.bellator.abpro.ui.study.bean.StudyListBean;

public class StudyListAD extends BaseUiAdapter<StudyListBean> {



    /**
     * Optional listener; every click handler checks it for null, so rows work without a callback
     * and simply do nothing when tapped.
     */
    private OnStudyListADCallBack onStudyListADCallBack;


    public StudyListAD(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.ad_study_list, null);
        }


        // Final so that the click listeners created below can capture it.
        final LinearLayout llStudyADLaosView = ViewHolder.get(view, R.id.llStudyADLaosView);
        LinearLayout llStudyADCnView = ViewHolder.get(view, R.id.llStudyADCnView);

        ImageView ivADstudyCollection = ViewHolder.get(view, R.id.ivADstudyCollection);
        TextView ivADstudyCnText = ViewHolder.get(view, R.id.ivADstudyCnText);
        TextView ivADstudyPayNum = ViewHolder.get(view, R.id.ivADstudyPayNum);

        TextView ivADstudyLaosText = ViewHolder.get(view, R.id.ivADstudyLaosText);
        TextView ivADstudyPinyinText = ViewHolder.get(view, R.id.ivADstudyPinyinText);

        final ImageView ivStudyAdPayLaosMp3 = ViewHolder.get(view, R.id.ivStudyAdPayLaosMp3);


        final StudyListBean item = getItem(i);

        final DemoSen demoSen = item.getmDemoSen();
        // When isLanguage is true, Chinese goes on top, Lao goes below and pinyin is hidden.
        // Otherwise Lao goes on top, Chinese goes below, and pinyin shows only when it is
        // non-empty. Visibility is set in every branch because recycled rows keep their previous
        // state.
        if (item.isLanguage()) {
            // trim() is applied to both texts, so a null zh or lao in DemoSen would throw here.
            ivADstudyCnText.setText(demoSen.getZh().trim());
            ivADstudyLaosText.setText(demoSen.getLao().trim());
            ivADstudyPinyinText.setVisibility(View.GONE);
        } else {
            ivADstudyCnText.setText(demoSen.getLao().trim());
            ivADstudyLaosText.setText(demoSen.getZh().trim());

            String pinyin = demoSen.getZh_pinyin();
            if (!TextUtils.isEmpty(pinyin)) {
                ivADstudyPinyinText.setVisibility(View.VISIBLE);
                ivADstudyPinyinText.setText(pinyin);
            } else {
                ivADstudyPinyinText.setVisibility(View.GONE);
            }
        }


        // Appends a localized suffix to the play count, for example 12 followed by that string.
        ivADstudyPayNum.setText(item.getPayNum() + mContext.getString(R.string.studADPayNum));


        // Listeners are attached again on every bind, so a recycled row always reports its current
        // item and position i.
        llStudyADLaosView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStudyListADCallBack != null) {
                    // Passes the Lao audio path together with the trimmed Chinese text and the Lao
                    // play icon, so the callback can play the audio and change the icon.
                    onStudyListADCallBack.OnPayMp3CallBack(item.getmDemoSen().getLao_mp3(), item.getmDemoSen().getZh().trim(), ivStudyAdPayLaosMp3);
                }
            }
        });


        llStudyADCnView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onStudyListADCallBack != null) {
                    // Sends the current showLaos value, not a toggled one; the callback decides
                    // the new state and is expected to refresh the row.
                    onStudyListADCallBack.OnShowLaosStatus(i,item.isShowLaos(),item.getmDemoSen().getLao_mp3(), item.getmDemoSen().getZh().trim(), ivStudyAdPayLaosMp3);
                }

            }
        });


        // Chooses the selected or unselected collection icon from the sentence's hadStore flag.
        if (demoSen.isHadStore()) {
            ivADstudyCollection.setImageResource(R.drawable.shoucangyxuanzhong);

        } else {
            ivADstudyCollection.setImageResource(R.drawable.shoucangweixuan);

        }

        ivADstudyCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStudyListADCallBack != null) {
                    // Reports the stored state read at click time, which lets the callback toggle
                    // it.
                    onStudyListADCallBack.OnCollectionStatus(i, demoSen.isHadStore());
                }

            }
        });


        // Applied last, after the listeners, so the Lao section visibility always reflects the
        // current item's flag.
        if (item.isShowLaos()) {
            llStudyADLaosView.setVisibility(View.VISIBLE);
        } else {
            llStudyADLaosView.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Row action events: play audio, toggle the Lao section, and toggle collection. The position
     * arguments are adapter indices.
     */
    public interface OnStudyListADCallBack {

        void OnPayMp3CallBack(String mp3, String zhText, ImageView view);

        void OnShowLaosStatus(int postion, boolean isShowLaos, String mp3, String zhText, ImageView view);

        void OnCollectionStatus(int postion, boolean isHadStore);
    }

    public void setOnStudyListADCallBack(StudyListAD.OnStudyListADCallBack onStudyListADCallBack) {
        this.onStudyListADCallBack = onStudyListADCallBack;
    }
}
