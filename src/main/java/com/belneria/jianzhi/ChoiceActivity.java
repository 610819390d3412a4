/*
 * Shows a single-choice list of strings passed in the intent extras: "title" for the bar, an int
 * "type" and a "body" string array for the rows. The OK button is hidden, and item clicks and back
 * presses go to listener objects that receive this activity. onCreate stores the instance in a
 * static field; selectedIndex and value are public with defaults 0 and "".
 */
package com.belneria.jianzhi;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import belneria.adapter.WordListAdapter;
import belneria.ui.StatActivity;

import com.jianzhiku.jianzhi.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceActivity extends StatActivity {
    /**
     * Set to the current instance in onCreate and never cleared in this class.
     */
    private static ChoiceActivity choiceActivity = null;

    private Button okButton;
    private Button backButton;
    private TextView titleView;
    private ListView listView;
    /**
     * Rows shown by WordListAdapter, taken from the "body" extra.
     */
    public String[] items;
    private List<Integer> selected = new ArrayList<Integer>();
    /**
     * Defaults before any choice: index 0 and an empty value.
     */
    public int selectedIndex = 0;
    public String value = "";
    int type = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            choiceActivity = this;
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.check_list);

            okButton = (Button)findViewById(R.id.check_list_ok);
            backButton = (Button)findViewById(R.id.content_bar_back);
            titleView = (TextView)findViewById(R.id.content_bar_title);
            listView = (ListView)findViewById(R.id.check_list_listview);

            Bundle extras = this.getIntent().getExtras();
            titleView.setText(extras.getString("title"));
            // getInt returns 0 when the extras have no "type".
            type = extras.getInt("type");
            items = extras.getStringArray("body");

            WordListAdapter adapter = new WordListAdapter(ChoiceActivity.this, items);
            listView.setAdapter(adapter);

            // 隐藏确定按钮
            okButton.setVisibility(View.GONE);

            listView.setOnItemClickListener(new ChoiceItemClickListener(this));

            backButton.setOnClickListener(new ChoiceBackClickListener(this));
        }


}
