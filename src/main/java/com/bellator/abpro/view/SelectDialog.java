/*
 * The caller builds it with a listener and the labels, then shows it. onCreate inflates
 * dialog_select and fills its list from the names through an ArrayAdapter on item_select_dialog.
 * It also wires the list and the cancel row, and pins the window to the bottom at full width. The
 * listener gets the list's own parent, view, position and id.
 */
package com.bellator.abpro.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellator.abpro.R;

import java.util.List;

/**
 * A list of choices at the bottom of the screen with a cancel row beneath it. Tapping a choice
 * closes the dialog and reports the choice's position to the listener; cancel only closes it.
 */
public class SelectDialog extends Dialog {

    private final SelectDialogListener mListener;
    private final List<String> mNames;

    public SelectDialog(Activity activity, SelectDialogListener listener, List<String> names) {
        super(activity, R.style.ViewsDialogStyle);
        mListener = listener;
        mNames = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        ListView lvSelectDialog = findViewById(R.id.lvSelectDialog);
        TextView tvSelectDialogCancel = findViewById(R.id.tvSelectDialogCancel);
        lvSelectDialog.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_select_dialog,
                R.id.tvSelectDialogItem, mNames));
        lvSelectDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs, so the listener is called with
                // this dialog already closing.
                dismiss();
                mListener.onItemClick(parent, view, position, id);
            }
        });
        tvSelectDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // These attributes replace the window's defaults with full width, height fitted to the
        // content, and placement at the bottom edge.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // A touch outside the dialog closes it the same way cancel does, without calling the
        // listener.
        setCanceledOnTouchOutside(true);
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
