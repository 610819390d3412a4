/*
 * Runs a one-to-one chat with the contact named by the "fromid" extra. A static instance lets
 * receiveMessage, called from outside the activity, append an incoming message to the open screen.
 * The static chatOpen and currentChatId flags say whether a chat is in front and with whom;
 * onResume sets them and onPause clears them. Loading, unread clearing and refresh run on helper
 * threads and runnables. UI updates go through MyMsgHandler by message code.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import belneria.adapter.MyMsgAdapter;
import belneria.db.ChipDao;
import belneria.db.MessageDao;
import belneria.model.ComChipmodel;
import belneria.model.Msgmodel;
import belneria.push.MyPushMessageReceiver;
import belneria.ui.StatActivity;
import belneria.ui.msglist.MsgListView;

import com.jianzhiku.jianzhi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 单对单聊天
 */
public class MyMsgActivity extends StatActivity implements MsgListView.RefreshListener {
	
	MsgListView  msgList;
	MyMsgAdapter msgAdapter;
	EditText    inputView;
	Button   sendButton;
	MessageDao msgStore;
	View backView;
	TextView titleView;
	String  linkman;
	List<Msgmodel>  messages=new ArrayList<Msgmodel>();
	int sendResult=0;
	public Handler handler=new MyMsgHandler(this);
	int page=1;
	/**
	 * Set in onCreate before initViews and cleared in onDestroy.
	 */
	static MyMsgActivity  instance;
	Context context;
	String  userPic="";
	/**
	 * True only between onResume and onPause; currentChatId holds fromId over the same span.
	 */
	public static boolean chatOpen=false;
	public static String  currentChatId="";
	String fromId;
	Msgmodel newMsg=new Msgmodel();
	String  sentText="";
	SimpleDateFormat  dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
	View comChipLayout;
	TextView comChipText;
	ComChipmodel comChip;
	
	/**
	 * Appends the message, hands the list to the adapter, starts MyMsgClearUnreadThread and posts message
	 * 1. Does nothing while no instance exists.
	 */
	public static void  receiveMessage(Msgmodel theMsg){
		// Also needs the message list and the adapter to be non-null, so a message arriving before
		// the adapter is assigned is not added.
		if(instance!=null && instance.messages!=null && instance.msgAdapter!=null){
			instance.messages.add(theMsg);
			instance.msgAdapter.setMessages(instance.messages);
			instance.clearUnread();
			instance.handler.sendEmptyMessage(1);
		}
	}
	
	
	private    void  initViews(){
		setContentView(R.layout.mymsg);
		msgList=(MsgListView) this.findViewById(R.id.mymsg_list);
		sendButton=(Button) this.findViewById(R.id.mymsg_send);
		inputView=(EditText) this.findViewById(R.id.mymsg_text);
		backView=this.findViewById(R.id.content_bar_back);
		titleView=(TextView) this.findViewById(R.id.content_bar_title);
		comChipLayout=this.findViewById(R.id.comchiplayout);
		comChipText=(TextView) this.findViewById(R.id.comchiptxt);
		// Uses context, which onCreate assigns before calling initViews; a chip found for this
		// contact posts message code 4.
		comChip=new ChipDao(context).queryChipByFromId(this.fromId);
		if(comChip!=null){
			handler.sendEmptyMessage(4);
		}
		titleView.setText(linkman);
		backView.setOnClickListener(new MyMsgCloseListener(this));
		new MyMsgLoadThread(this).start();
		sendButton.setOnClickListener(new MyMsgSendListener(this));
	}
	
	
	@Override
	public void onRefresh() {
	     // The refresh work is delayed by 1000 ms on the list view.
	     msgList.postDelayed(new MyMsgRefreshRunnable(this), 1000);
	}




	@Override
	public void onLoadMore() {
		// No further paging is done here; the toast shows and load-more stops at once.
		Toast.makeText(getApplicationContext(), "加载数据中", Toast.LENGTH_SHORT).show();
		msgList.stopLoadMore();
	}
	
	
    
	public	void   clearUnread(){
		new MyMsgClearUnreadThread(this).start();
	}




	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The launching intent must carry extras holding "fromid" and "linkman".
		Bundle bundle=this.getIntent().getExtras();
		fromId=bundle.getString("fromid");
		linkman=bundle.getString("linkman");
		context=this;
		msgStore=new MessageDao(context);
		instance=this;
		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		instance=null;
	}




	@Override
	public void onPause(){
		super.onPause();
		chatOpen=false;
		currentChatId="";
		// Drops pending messages 0, 1, 3 and 4 so queued UI updates are not handled while the
		// screen is paused.
		handler.removeMessages(0);
		handler.removeMessages(1);
		handler.removeMessages(3);
		handler.removeMessages(4);
	}




@Override
public void onResume(){
	super.onResume();
	MyPushMessageReceiver.lastSenderId="";
	chatOpen=true;
	currentChatId=this.fromId;
	
}










}
