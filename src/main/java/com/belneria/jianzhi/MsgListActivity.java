/*
 * Lists message conversations loaded from MessageDao.getMsgUsers into a MsgListAdapter. When the
 * list is null or empty, onCreate shows an empty-state text and a short toast; otherwise it hides
 * that text. onResume reloads the list from the store and hands it to the adapter, so returning
 * from a conversation shows fresh data. Item taps and the edit toggle are handled by listener
 * classes given this activity.
 */
package com.belneria.jianzhi;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import belneria.adapter.MsgListAdapter;
import belneria.db.MessageDao;
import belneria.model.Msgmodel;
import belneria.ui.StatActivity;

import com.jianzhiku.jianzhi.R;

import java.util.List;

/**
 * 消息列表
 */
public class MsgListActivity extends StatActivity {
	
	ListView  msgListView;
	MsgListAdapter msgAdapter;
	Button backButton;
	List<Msgmodel>  messages;
	TextView titleView;
	TextView editView;
	TextView  emptyView; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.person_msg_list);
		emptyView=(TextView) this.findViewById(R.id.middle_text);
		titleView=(TextView) this.findViewById(R.id.content_bar_title);
		backButton=(Button) this.findViewById(R.id.content_bar_back);
		editView=(TextView) this.findViewById(R.id.content_bar_right);
		editView.setText("编辑");
		editView.setVisibility(View.VISIBLE);
		titleView.setText("我的消息");
		// The right-hand title-bar text is turned into an edit toggle, made visible just above.
		editView.setOnClickListener(new EditToggleClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		messages=new MessageDao(this).getMsgUsers();
		msgAdapter=new MsgListAdapter(this, messages,true);
		msgListView=(ListView) this.findViewById(R.id.person_msg_listview);
		msgListView.setAdapter(msgAdapter);
		// The null check comes first, so a null result from the store takes the empty branch
		// rather than failing on size().
		if(messages==null || messages.size()==0){
			emptyView.setText("暂无信息");
			emptyView.setVisibility(View.VISIBLE);
			Toast.makeText(getApplicationContext(), "暂无消息", Toast.LENGTH_SHORT).show();
		}else{
			emptyView.setText("");
			emptyView.setVisibility(View.GONE);
		}
		msgListView.setOnItemClickListener(new MsgItemClickListener(this));
	}

	@Override
	public void onResume(){
		super.onResume();
		// onResume also runs right after onCreate, so the store is queried twice on first display;
		// the null check guards against a missing adapter.
		if(msgAdapter!=null){
			 messages=new MessageDao(this).getMsgUsers();
			 msgAdapter.setMessages(messages);
		}
	}
}
