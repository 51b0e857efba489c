/*
 * Lets the user type text and have a speech synthesizer read it aloud, refusing to speak until the
 * engine reports it is ready. initData creates the message handler that initView then passes to
 * BDTTSUtlis.initTTs, so initData must run first or the synthesizer gets a null handler. Engine
 * messages arrive in handlerMessage, which sets isBdtts on INIT_SUCCESS. speak checks that flag
 * and the input before calling the synthesizer. onDestroy releases the synthesizer and clears
 * pending handler messages.
 */
package com.bellator.abpro.ui;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.AAAPresentr;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.base.NullView;
import com.bellator.abpro.bdtts.control.MySyntherizer;
import com.bellator.abpro.bdtts.util.BDTTSUtlis;
import com.bellator.abpro.tools.HandlerTools;

public class BDTTSActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView, HandlerTools.OnReceiveMessageListener {


    @BindView(R.id.etBDInput)
    EditText etBDInput;
    @BindView(R.id.btnBDInput)
    Button btnBDInput;
    private HandlerTools.HandlerHolder mHandler;
    /**
     * Set to true only in handlerMessage on INIT_SUCCESS; until then speak shows a waiting toast
     * instead of calling the synthesizer.
     */
    private boolean isBdtts = false;
    protected MySyntherizer synthesizer;

    protected String offlineVoice = "M";// 离线发音选择

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_bd_tts;
    }

    @Override
    protected void initData() {
        mHandler = new HandlerTools.HandlerHolder(this);
    }

    @Override
    protected void initView() {
        initPermission();
        synthesizer = BDTTSUtlis.initTTs(mHandler, base);
        btnBDInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speak();
            }
        });
    }

    /**
     * A result of 0 is treated as success; any other code is logged with the calling method's name
     * and nothing else is done.
     */
    private void checkResult(int result, String method) {
        if (result != 0) {
            tools.logD("error code :" + result + " method:" + method + ", 错误码文档:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }


    private void speak() {
        if (isBdtts) {
            String content = etBDInput.getText().toString();
            // Empty input is rejected with a toast, so the synthesizer is never asked to speak an
            // empty string.
            if (TextUtils.isEmpty(content)) {
                tools.showToast(base, "输入不能为空!");
            } else {
                int result = synthesizer.speak(content);
                checkResult(result, "speak");
            }
        } else {
            tools.showToast(base, "语言引擎初始化中...");
        }
    }

    private void pause() {
        int result = synthesizer.pause();
        checkResult(result, "pause");
    }

    private void resume() {
        int result = synthesizer.resume();
        checkResult(result, "resume");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both null checks cover a destroy that happens before initView or initData assigned these
        // fields.
        if (synthesizer != null) {
            synthesizer.release();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void handlerMessage(Message msg) {
        if (msg.obj != null) {
            tools.logD("===========print:" + msg.obj.toString());
        }
        switch (msg.what) {
            // engine initialised
            case MySyntherizer.INIT_SUCCESS:
                tools.logD("=====初始化成功");
                isBdtts = true;
                msg.what = 0;
                break;
            default:
                break;
        }
    }
}
