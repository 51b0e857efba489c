package com.bellator.abpro.base;

import android.content.Context;
import android.widget.BaseAdapter;

import com.bellator.abpro.tools.GlideManager;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list of T. Every change to the list refreshes the attached view.
 */
public abstract class BaseUiAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected GlideManager gm;
    private final List<T> mList = new ArrayList<>();

    public BaseUiAdapter(Context context) {
        mContext = context;
        gm = new GlideManager(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends one item at the end.
     */
    public void addItem(T item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents with the given items; null leaves the adapter empty.
     */
    public void setList(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * The adapter's own list: a change made to it shows after notifyDataSetChanged.
     */
    public List<T> getList() {
        return mList;
    }
}
