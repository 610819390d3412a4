/*
 * Shows a centered calendar grid in which the user toggles dates and then confirms or cancels. The
 * list given to the constructor is kept by reference and shared with the adapter and with the
 * listeners in this package, which reach it through package-private fields. Item clicks add or
 * remove positions in that list in place, so the caller's list already holds the edits even after
 * a cancel. Confirm hands that same list to the select listener.
 */
package belneria.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import belneria.adapter.CalendarAdapter;

import com.jianzhiku.jianzhi.R;

import java.util.List;

/**
 * 日期选择对话框
 */
public class DateDialog extends Dialog {

    private View confirmButton, cancelButton;

    private GridView grid;

    List<Integer> selected;

    CalendarAdapter adapter;

    SelectListener listener;

    private Context context;

    public DateDialog(Context context, List<Integer> selected) {
        super(context, R.style.TANCStyle);

        this.selected = selected;

        this.context = context;

        initViews();
    }

    private void initViews() {

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.dialog_riqi);

        grid = (GridView) findViewById(R.id.mygrid);

        adapter = new CalendarAdapter(context, selected);

        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new DateItemClickListener(this));

        confirmButton = findViewById(R.id.dialog_riqi_leftbtn);
        cancelButton = findViewById(R.id.dialog_riqi_rightbtn);

        cancelButton.setOnClickListener(new DateCancelListener(this));

        confirmButton.setOnClickListener(new DateConfirmListener(this));
    }

    public void setListener(SelectListener listener) {

        this.listener = listener;
    }

    public interface SelectListener {

        public void onSelected(List<Integer> selected);
    }

    /**
     * 安全dismiss
     */
    @Override
    public void dismiss() {

        // Dismisses only while the owning activity is alive; when the activity is finishing or the
        // context is null, the call does nothing.
        Activity activity = (Activity) context;
        if (activity != null && !activity.isFinishing()) {
            super.dismiss();
        }
    }

    /**
     * 覆写show方法
     */
    @Override
    public void show() {

        Window window = this.getWindow();

        window.setGravity(Gravity.CENTER);

        window.setWindowAnimations(R.style.mystyle);

        super.show();
    }
}
