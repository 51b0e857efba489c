/*
 * Shows the recruitment screen, whose only interactive element is a row that opens a bottom dialog
 * listing four contact entries. Tapping an entry either opens the phone dialer with a number or
 * copies a text to the clipboard, and then closes the dialog. The dialog's list is rebuilt inside
 * the convert callback, so the row order set there also fixes the positions that the click switch
 * reacts to. The two private helpers do the dialing and copying, and both can be reached only from
 * that switch.
 */
package com.bellator.abpro.ui.study.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.AAAPresentr;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.base.NullView;
import com.bellator.abpro.bean.ADZhaopinInfo;
import com.bellator.abpro.ui.study.adapter.ZhaopinAD;
import com.bellator.abpro.view.dialogflm.BaseDialog;
import com.bellator.abpro.view.dialogflm.CommonDialog;
import com.bellator.abpro.view.dialogflm.DialogViewHolder;
import com.bellator.abpro.view.dialogflm.ViewConvertListener;

public class ZhaopinActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {


    /**
     * Bound from the layout by the companion binding class, so it is non-null only after binding
     * and before unbind; initView attaches the dialog-opening listener to it.
     */
    @BindView(R.id.llZplainxshf)
    LinearLayout llZplainxshf;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_zhaopin;
    }


    @Override
    protected void initData() {

        // Runs before the title bar is configured; the title bar gets a back icon on the left and
        // the recruitment title string.
        showStatus();

        mTitleBarLayout.setLefeShow(true, R.drawable.ic_back, getString(R.string.zhaopin));


    }

    @Override
    protected void initView() {

        // Each tap creates a new CommonDialog instance, so the adapter and its rows below are
        // built from scratch every time the dialog opens.
        llZplainxshf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonDialog.newInstance()
                        .setLayoutId(R.layout.dialog_zhaopin_info)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            public void convertView(DialogViewHolder holder, final BaseDialog dialog) {
                                ListView view = holder.getView(R.id.lvDialogZpinfo);

                                // The adapter is created with the activity context (base) and
                                // filled right after being attached, so the list shows exactly the
                                // four rows added below.
                                final ZhaopinAD mZhaopinAD = new ZhaopinAD(base);
                                view.setAdapter(mZhaopinAD);

                                // Each label joins a localized title string, a full-width colon
                                // and the number as it is displayed; the dialed form in the switch
                                // below drops the brackets.
                                final String zls = getString(R.string.zhangxiansheng) + "："+"(856)2000000001";
                                final String gls = getString(R.string.gaonvshi) + "："+"(856)02000000002";


                                // The order of these addItem calls sets positions 0 to 3: two
                                // phone rows without an icon (resource 0) and a dial caption, then
                                // two rows with WeChat and mail icons and a copy caption. The
                                // leading spaces in the last two texts pad them visually next to
                                // the icon.
                                mZhaopinAD.addItem(new ADZhaopinInfo(0, gls, getString(R.string.zhaopinBoda)));
                                mZhaopinAD.addItem(new ADZhaopinInfo(0, zls, getString(R.string.zhaopinBoda)));
                                mZhaopinAD.addItem(new ADZhaopinInfo(R.drawable.ic_zp_weixin, "    examplewx", getString(R.string.zhaopinFuzhi)));
                                mZhaopinAD.addItem(new ADZhaopinInfo(R.drawable.ic_zp_youxiang, "    jobs@mail.example", getString(R.string.zhaopinFuzhi)));

                                mZhaopinAD.setOnTvZhaoInfoType(new ZhaopinAD.OnTvZhaoInfoType() {
                                    @Override
                                    public void onTvZhaoInfoItem(int position) {
                                        // Cases must stay aligned with the addItem order above:
                                        // position 0 is the gls row, so it dials the gls number,
                                        // and position 1 dials the zls number. If rows are
                                        // reordered without updating this switch, taps will
                                        // trigger the wrong action.
                                        switch (position) {
                                            case 0://打电话
                                                startPhone("85602000000002");
                                                break;
                                            case 1:
                                                startPhone("8562000000001");
                                                break;
                                            case 2:
                                                setClipData("examplewx");
                                                break;
                                            case 3:
                                                setClipData("jobs@mail.example");
                                                break;
                                        }
                                        // Runs after every callback, including any position
                                        // outside 0 to 3, so the dialog always closes once a row
                                        // is tapped.
                                        dialog.dismiss();
                                    }
                                });

                            }
                        })

                        .setShowBottom(true)
                        .show(getSupportFragmentManager());

            }
        });

    }

    //打电话
    private void startPhone(String itemText) {
        // ACTION_DIAL only pre-fills the dialer with the tel: URI; the user still has to confirm
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + itemText));
        // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task instead of stacking it onto
        // this activity's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        startActivity(intent);

    }


    //复制
    private void setClipData(String itemText) {
        // The "Label" text is only the clip's description; setPrimaryClip replaces whatever the
        // clipboard held before.
        ClipData mClipDatas = ClipData.newPlainText("Label", itemText);
        ClipboardManager mClipboardManagers = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mClipboardManagers.setPrimaryClip(mClipDatas);

        // Gives the user visible confirmation, since copying produces no other on-screen change.
        tools.showToast(base, getString(R.string.zhaopinFzcg));

    }

}
