/*
 * Shows another user's profile and, for a team leader, offers to remove that member or dissolve
 * the team. onCreate reads the theuid, masterid and groupid extras and closes at once when no user
 * with a non-zero uid is logged in. Otherwise it binds the profile views, sets up the sign-out
 * button and starts LoadUserThread. detailUser starts null, and the message button does nothing
 * until it holds a user with a positive uid. The sign-out button always asks for confirmation
 * before ConfirmDialogClickListener acts.
 */
package com.belneria.jianzhi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import belneria.model.tclass;
import belneria.model.usermodel;
import belneria.ui.AsyncImageView;
import belneria.ui.MyApplication;
import belneria.ui.StatActivity;

import com.jianzhiku.jianzhi.R;

public class UserDetailActivity extends StatActivity implements View.OnClickListener{
	private int userId;
	private int masterId;
	int groupId;
	private MyApplication app;
	private usermodel currentUser;
	/**
	 * theUid is the profile being viewed. masterId is the uid of the team's leader, and groupId is
	 * positive only when a team is involved.
	 */
	int theUid;
	usermodel detailUser;
	Button signOutButton;
	
	 @Override
     public void onClick(View v) {
             switch(v.getId()) {
             case R.id.user_msg:
            	 // 跳转消息
            	 if(detailUser != null && detailUser.getuid() > 0){
            		 Intent intent = new Intent(this, MyMsgActivity.class);
            		 intent.putExtra("fromid", this.detailUser.getuserid()); 
            		 intent.putExtra("linkman", this.detailUser.getnickname()); 
            		 this.startActivity(intent);
            	 }
            	 break;
             case R.id.user_sigout:
            	 // The dialog wording follows the label onCreate gave the button. The dissolve
            	 // wording appears only when a leader views their own profile; any other case uses
            	 // the remove-member wording.
            	 String title = "是否踢出团队";
            	 String msg = "确认踢出团队后，该队员将被移出团队";
            	 if(this.signOutButton.getText().toString().equals("解散该团队")){
            		 title = "是否解散该团队";
                	 msg = "解散团队后，团队的所以信息都将删除，是否解散";
            	 }
            	 new AlertDialog.Builder(UserDetailActivity.this).setTitle(title)  
				   .setMessage(msg) // 设置内容  
				   .setPositiveButton("确定", new ConfirmDialogClickListener(this))// 设置确定按钮  
				   .setNegativeButton("取消",new UserDetailDialogListener(this))  
					   .create().show();// 设置取消按钮  
            	break;
             }
     }
     
     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         this.setContentView(R.layout.activity_user_detail);
         Bundle b = getIntent().getExtras();
         // getExtras is dereferenced directly, so the activity must be started with extras. getInt
         // gives 0 for a missing key, and a groupid of 0 hides sign-out.
         theUid = b.getInt("theuid");
         masterId = b.getInt("masterid");
         groupId = b.getInt("groupid");
         
         app = (MyApplication) getApplication();
		 currentUser = app.getuser();
		 // A uid of 0 is treated the same as having no logged-in user.
		 if (currentUser == null || currentUser.getuid() == 0) {
			finish();
		} else {
			userId = currentUser.getuid();

			workLevelView = (TextView) findViewById(R.id.user_worklevel);
			educationView = (TextView) findViewById(R.id.user_xueli);
			schoolView = (TextView) findViewById(R.id.user_school);
			titleView = (TextView) findViewById(R.id.user_title);
			detailView = (TextView) findViewById(R.id.user_detail);
			nicknameView = (TextView) findViewById(R.id.user_nickname);
			sexView = (TextView) findViewById(R.id.user_sex);
			messageButton = (Button) findViewById(R.id.user_msg);
			messageButton.setOnClickListener(this);

			this.signOutButton = (Button) findViewById(R.id.user_sigout);
			// Sign-out is offered only to a team leader (groupId > 0 and own uid equal to
			// masterId). For example, with viewer 7 and master 7, theuid 9 keeps the layout label
			// and removes member 9, while theuid 7 relabels it to dissolve the team. Any other
			// viewer gets the button INVISIBLE, which still takes its space in the layout.
			if(this.groupId > 0 && userId == masterId ){
				// 自己是队首
				if(userId == theUid && userId == this.masterId) {
					this.signOutButton.setText("解散该团队");
				} 
				this.signOutButton.setOnClickListener(this);
				
			} else {
				this.signOutButton.setVisibility(View.INVISIBLE);
			}

			picView = (AsyncImageView) findViewById(R.id.user_pic);
			
			// The load starts only after every view above is bound, and only on the logged-in
			// path.
			new LoadUserThread(this).start();
			
			
		}
     }
     
     TextView workLevelView;
     TextView educationView;
     TextView schoolView;
     TextView titleView;
     TextView detailView;
     TextView nicknameView;
     private Button messageButton;

     TextView sexView;
     AsyncImageView picView;
     /**
      * These are fixed display labels where position i gives the text. Their order must match
      * whatever codes index into them.
      */
     final String[] educationLevels = { "保密", "初中及以下", "高中/中专", "大专",
             "本科", "研究生及以上" };
     final String[] workYears = { "在读学生", "1年及以下", "2-3年", "3-5年", "5-10年",
             "10年以上" };
     final String[] sexes = { "男", "女" };
     Handler handler = new UserDetailHandler(this);
 tclass.msgandcode apiMessages;
 
 
}
