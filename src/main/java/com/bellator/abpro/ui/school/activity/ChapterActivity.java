/*
 * Shows a chapter list screen whose title comes from the "type" extra of the launching intent.
 * initData sets the title bar and fills ChapterAD with four fixed ChapterBean entries before
 * attaching it to the list; initView then makes any row open VideoListActivity.
 */
package com.bellator.abpro.ui.school.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.AAAPresentr;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.base.NullView;
import com.bellator.abpro.ui.school.adapter.ChapterAD;
import com.bellator.abpro.ui.school.bean.ChapterBean;

public class ChapterActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {


    @BindView(R.id.lvSchoolChapter)
    ListView lvSchoolChapter;
    private String title;
    private ChapterAD mChapterAD;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_school_chapter;
    }

    @Override
    protected void initData() {

        // A missing extra gives 0 and so the first title; a value other than 0, 1 or 2 matches no
        // case and leaves title null when it is passed to the title bar.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                title = getString(R.string.schoolCurriculum1);
                break;

            case 1:
                title = getString(R.string.schoolCurriculum2);
                break;
            case 2:
                title = getString(R.string.schoolCurriculum3);
                break;
        }
        showStatus();
        mTitleBarLayout.setLefeShow(true, R.drawable.ic_back, title);
        mChapterAD = new ChapterAD(base);
        // The four entries are hard-coded and share the same first argument; only the second
        // argument differs.
        mChapterAD.addItem(new ChapterBean("老挝语日常会话","第一章"));
        mChapterAD.addItem(new ChapterBean("老挝语日常会话","第二章"));
        mChapterAD.addItem(new ChapterBean("老挝语日常会话","第三章"));
        mChapterAD.addItem(new ChapterBean("老挝语日常会话","第四章"));
        lvSchoolChapter.setAdapter(mChapterAD);

    }

    @Override
    protected void initView() {
        lvSchoolChapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position and id are ignored, so every row opens the same screen with no extras.
                startActivity(new Intent(base,VideoListActivity.class));
            }
        });


    }
}
