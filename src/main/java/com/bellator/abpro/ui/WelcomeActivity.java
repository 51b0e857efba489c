/*
 * Splash screen that picks the app language and then opens MainActivity after a short delay. On
 * the first launch it takes a Chinese-or-not flag from the device country and stores it. Later
 * launches read the stored flag instead. The flag maps to either zh/CN or lo/LA before the locale
 * is applied.
 */
package com.bellator.abpro.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.bellator.abpro.R;
import com.bellator.abpro.base.AAAPresentr;
import com.bellator.abpro.base.MVPBaseActivity;
import com.bellator.abpro.base.NullView;

import java.util.Locale;

public class WelcomeActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.ivWelcome)
    ImageView ivWelcome;
    private SharedPreferences welcome;
    private String language;
    private String countrys;


    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initData() {
        setFullScreen();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        welcome = tools.getSpInstance(base, "welcome");
        // tag stays false until the delayed start has run once, which marks a first launch.
        boolean tag = welcome.getBoolean("tag", false);
        boolean country;
        if (!tag) {
            //第一次进入
            country = Locale.getDefault().getCountry().equals("CN");
            SharedPreferences sp = tools.getSpInstance(base, "Language");
            // commit writes synchronously, so the stored choice is in place before the language is
            // applied.
            sp.edit().putBoolean("country", country).commit(); //默认的
            language = country ? "zh" : "lo";
            countrys = country ? "CN" : "LA";
        } else {
            // Later launches reuse the stored flag; a missing value defaults to false, which
            // selects Lao.
            country = tools.getSpInstance(base, "Language").getBoolean("country", false);
            language = country ? "zh" : "lo";
            countrys = country ? "CN" : "LA";
        }
        tools.initLocaleLanguage(base, language, countrys);

        startMain();

        tools.logD("===============:" + tools.getPhoneWidth(base));
        tools.logD("===============:" + tools.getPhoneHeight(base));
    }

    @Override
    protected void initView() {
    }

    private void startMain() {
        // The delayed run happens 1500 ms later. The first-launch flag is saved only inside it, so
        // leaving before the delay makes the next launch repeat the device-country check.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                welcome.edit().putBoolean("tag", true).commit();
                startActivity(new Intent(base, MainActivity.class));
                // Finishing keeps the splash out of the back stack once MainActivity is shown.
                finish();
            }
        }, 1500);
    }
}
