/*
 * Adapter that turns SeekBean items into tag views. Each view takes its selected state, text and
 * icon visibility from its bean, and a tap reports the item's position to a callback registered by
 * the owner.
 */
package com.bellator.abpro.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.abpro.R;
import com.bellator.abpro.bean.SeekBean;
import com.bellator.abpro.view.flowtag.OnInitSelectedPosition;

public class SeekTagAdapter extends BaseUiAdapter<SeekBean> implements OnInitSelectedPosition {
    private OnSeekItemCallBack onSeekItemCallBack;
    private final Context mContext;

    public SeekTagAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow the current order of the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, so no state carries over from a reused view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.seek_tag_item, null);
        TextView textView = view.findViewById(R.id.tv_seek_tag);
        LinearLayout ll_seek_tag= view.findViewById(R.id.ll_seek_tasssg);
        final ImageView ivFanyixlb = view.findViewById(R.id.ivFanyixlb);
        SeekBean hotSearch = getItem(position);
        // The selected look comes from the bean, so the caller changes selection by updating beans
        // and refreshing the list.
        ll_seek_tag.setSelected(hotSearch.isSelect());
        textView.setText(hotSearch.getName());
        ll_seek_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSeekItemCallBack != null) {
                    // Reports the position this view was built for; taps do nothing while no
                    // callback is set.
                    onSeekItemCallBack.onSeekItem(position);
                }
            }
        });
        if(hotSearch.isShowImage()){
            ivFanyixlb.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the icon's space, so tag widths stay the same
            // either way.
            ivFanyixlb.setVisibility(View.INVISIBLE);

        }
        return view;
    }


    public void setOnSeekItemCallBack(OnSeekItemCallBack onSeekItemCallBack) {
        this.onSeekItemCallBack = onSeekItemCallBack;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Reports every position as not selected at start; selection comes from each bean instead.
        return false;
    }

    public interface OnSeekItemCallBack {
        void onSeekItem(int position);
    }
}
