package com.bellator.abpro.tools;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bellator.abpro.R;
import com.bellator.abpro.TourismApp;
import com.bellator.abpro.base.BaseUiAdapter;
import com.bellator.abpro.interfaces.OnSelectTimeCallBack;
import com.bellator.abpro.view.NineGridView.ImageInfo;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * App-wide helpers: progress, toast, log, stored values, screen sizes, dates, locale, server
 * error texts, list refresh, WeChat share helpers and the push alias.
 */
public class GlobalTools {
    private static final String TAG = "GlobalTools";
    /** Date text written by dataTime and read by isToday and the birthday picker. */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private static GlobalTools instance;

    private Dialog mProgressDialog;
    private OnSelectTimeCallBack mOnSelectTimeCallBack;

    private GlobalTools() {
    }

    public static GlobalTools getInstance() {
        if (instance == null) {
            synchronized (GlobalTools.class) {
                if (instance == null) {
                    instance = new GlobalTools();
                }
            }
        }
        return instance;
    }

    // ------------------------------------------------------------------ progress, toast, log

    /**
     * Shows the one shared progress dialog over the given screen, replacing an earlier one.
     */
    public void showProgress(Context context) {
        hideProgress();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.shared_loading));
        dialog.setCanceledOnTouchOutside(false);
        mProgressDialog = dialog;
        dialog.show();
    }

    /**
     * Hides the shared progress dialog; does nothing when none is shown.
     */
    public void hideProgress() {
        Dialog dialog = mProgressDialog;
        mProgressDialog = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showToast(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void logD(String msg) {
        Log.d(TAG, msg);
    }

    // ------------------------------------------------------------------ stored values

    public SharedPreferences getSpInstance(Context context, String name) {
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Keeps a Serializable object under the key in the store named spName; null removes it.
     */
    public void saveObject(Context context, String key, String spName, Object obj) {
        SharedPreferences.Editor editor = getSpInstance(context, spName).edit();
        if (obj == null) {
            editor.remove(key).commit();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(obj);
            out.close();
            editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
        } catch (IOException e) {
            throw new IllegalArgumentException("not storable: " + obj.getClass().getName(), e);
        }
    }

    /**
     * The object saveObject kept under the key in the store named spName, or null when there is
     * none or it can no longer be read.
     */
    public Object readObject(Context context, String key, String spName) {
        String text = getSpInstance(context, spName).getString(key, null);
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            Log.w(TAG, "stored object unreadable: " + spName + "/" + key, e);
            return null;
        }
    }

    // ------------------------------------------------------------------ device

    /**
     * 1 when a network is available, 0 when none is.
     */
    public int isNetConnecteds(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable() ? 1 : 0;
    }

    public int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public int Dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screen width in pixels. */
    public int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels. */
    public int getPhoneHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * An id of this installation: made once and kept, so every pre-login sends the same one.
     */
    public String getuniqueId() {
        SharedPreferences sp = getSpInstance(TourismApp.getAppInstance(), "uniqueId");
        String id = sp.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("id", id).commit();
        }
        return id;
    }

    /**
     * Switches the app's texts to the given language and country (e.g. "zh","CN" or "lo","LA").
     * Texts read after this call come in the new language.
     */
    public void initLocaleLanguage(Context context, String language, String country) {
        Locale locale = new Locale(language, country);
        Locale.setDefault(locale);
        applyLocale(context.getResources(), locale);
        applyLocale(context.getApplicationContext().getResources(), locale);
    }

    @SuppressWarnings("deprecation")
    private void applyLocale(Resources res, Locale locale) {
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    // ------------------------------------------------------------------ dates

    public String dataTime(long millis) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date(millis));
    }

    /**
     * Whether the date text (as dataTime writes it) names today.
     */
    public boolean isToday(String time) throws ParseException {
        Date date = new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(time);
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar now = Calendar.getInstance();
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Opens a date picker; the picked date goes, as yyyy-MM-dd, to the callback registered at the
     * moment of picking.
     */
    public void showSelectTime(Activity activity) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                if (mOnSelectTimeCallBack != null) {
                    mOnSelectTimeCallBack.onSelectTimeDate(dataTime(picked.getTimeInMillis()));
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void setOnSelectTimeCallBack(OnSelectTimeCallBack onSelectTimeCallBack) {
        mOnSelectTimeCallBack = onSelectTimeCallBack;
    }

    // ------------------------------------------------------------------ server replies

    /**
     * The text for a server ErrorNo, in the current language.
     */
    public String erroMessage(Context context, int errorNo) {
        int res;
        switch (errorNo) {
            case 0:
                res = R.string.erroCode0;
                break;
            case 1:
                res = R.string.erroCode1;
                break;
            case 2:
                res = R.string.erroCode2;
                break;
            case 3:
                res = R.string.erroCode3;
                break;
            case 4:
                res = R.string.erroCode4;
                break;
            case 5:
                res = R.string.erroCode5;
                break;
            case 6:
                res = R.string.erroCode6;
                break;
            case 7:
                res = R.string.erroCode7;
                break;
            case 8:
                res = R.string.erroCode8;
                break;
            case 9:
                res = R.string.erroCode9;
                break;
            case 10:
                res = R.string.erroCode10;
                break;
            case 11:
                res = R.string.erroCode11;
                break;
            case 12:
                res = R.string.erroCode12;
                break;
            case 13:
                res = R.string.erroCode13;
                break;
            case 14:
                res = R.string.erroCode14;
                break;
            case 15:
                res = R.string.erroCode15;
                break;
            case 1011:
                res = R.string.erroCode1011;
                break;
            default:
                res = R.string.erroCodeOther;
                break;
        }
        return context.getString(res);
    }

    // ------------------------------------------------------------------ lists

    public void initRefreshLayout(RefreshLayout refreshLayout, boolean enableRefresh, boolean enableLoadMore) {
        refreshLayout.setEnableRefresh(enableRefresh);
        refreshLayout.setEnableLoadMore(enableLoadMore);
    }

    /**
     * A first page: replaces the adapter's contents and ends the refresh. The callers pass no
     * empty view (null), so emptyView is not used.
     */
    public <T> void loadRefreshData(List<T> list, BaseUiAdapter<T> adapter, RefreshLayout refreshLayout, View emptyView) {
        adapter.setList(list);
        refreshLayout.finishRefresh();
    }

    /**
     * A further page: appended to the adapter, and the load-more ends.
     */
    public <T> void loadMoreOrderData(List<T> list, BaseUiAdapter<T> adapter, RefreshLayout refreshLayout) {
        if (list != null && !list.isEmpty()) {
            adapter.getList().addAll(list);
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishLoadMore();
    }

    public RecyclerView.LayoutManager getLinearHorizontalLM(Context context, int type) {
        int orientation = type == Configs.LM_HORIZONTAL ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
        return new LinearLayoutManager(context, orientation, false);
    }

    // ------------------------------------------------------------------ images and files

    /**
     * The file's bytes as Base64 text without line breaks.
     */
    public String encodeBase64File(String path) throws IOException {
        File file = new File(path);
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } finally {
            in.close();
        }
    }

    /**
     * Wraps HTML text so that its images fit the width of the view showing it.
     */
    public String imageCss(String html) {
        return "<html><head><style>img{max-width:100%;height:auto;}</style></head><body>"
                + html + "</body></html>";
    }

    /**
     * Opens the images full screen, one page each, with an "n/m" counter, at position (the first
     * one when the position is not in the list); back closes the viewer. The one caller asks for
     * the counter (showIndex true) and no closing by a tap (closeOnTap false), which is what this
     * viewer does; fromView, the view the images were tapped in, is not needed.
     */
    public void gotoLook(Activity activity, final ArrayList<ImageInfo> imageInfo, int position, boolean showIndex,
                         View fromView, boolean closeOnTap) {
        final int size = imageInfo.size();
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(activity);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView tvIndex = new TextView(activity);
        tvIndex.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indexParams.bottomMargin = Dp2Px(activity, 24);
        root.addView(tvIndex, indexParams);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return size;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(container.getContext())
                        .load(imageInfo.get(page).getBigImageUrl())
                        .placeholder(R.drawable.pic_zhanwei_mid)
                        .error(R.drawable.zhanweitu)
                        .into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int page, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                tvIndex.setText((page + 1) + "/" + size);
            }
        });
        int start = position >= 0 && position < size ? position : 0;
        pager.setCurrentItem(start, false);
        tvIndex.setText((start + 1) + "/" + size);
        dialog.setContentView(root);
        dialog.show();
    }

    // ------------------------------------------------------------------ WeChat

    /**
     * PNG bytes of the bitmap (for a WeChat thumbnail); needRecycle frees the bitmap afterwards.
     */
    public byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    /**
     * A transaction name unique to this request: the type followed by the current time.
     */
    public String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    // ------------------------------------------------------------------ push

    /**
     * Push alias of this device: action 2 sets alias, action 4 removes it. sequence tells the
     * push service's answers apart.
     */
    public void setJpAlias(Context context, String alias, int action, int sequence) {
        if (action == 2) {
            JPushInterface.setAlias(context.getApplicationContext(), sequence, alias);
        } else if (action == 4) {
            JPushInterface.deleteAlias(context.getApplicationContext(), sequence);
        }
    }
}
