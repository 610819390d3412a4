/*
 * A centered, titleless dialog where the user rates a job on a star bar and writes a comment; the
 * result goes out through OnCommentSubmitListener. The constructor only stores the context,
 * listener and job id. onCreate inflates the layout, loads the stored user and wires the rating
 * bar and both buttons to listener classes that receive this dialog. When markModify was called
 * earlier, onCreate also relabels the left button and title and starts CommentLoadThread. State
 * such as rating, commentContent, edited and msgAndCode is left package-visible, so the helper
 * classes in this package can reach it.
 */
package belneria.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import belneria.db.UserStore;
import belneria.model.tclass;
import belneria.model.usermodel;

import com.jianzhiku.jianzhi.R;

public class CommentDialog extends Dialog {

	Context context;
	TextView leftButton, rightButton;
	TextView wordsText;
	TextView commentText;
	TextView titleText;
	OnCommentSubmitListener submitListener;			//评论监听
	
	RatingBar ratingBar;
	String commentContent;
	String commentTitle;
	float rating;
	int jobId = 0;							//兼职id
	boolean edited = false;					//是否修改了评论内容
	private boolean modify = false;			//是否是修改兼职评论状态
	tclass.msgandcode msgAndCode;
	usermodel user;
	
	Handler handler = new CommentDialogHandler(this);
	
	/**
	 * jobId is the job the comment is for. markModify must be called before the first show, because
	 * onCreate reads modify only then.
	 */
	public CommentDialog(Context context, OnCommentSubmitListener listener, int jobId) {
		super(context, R.style.TANCStyle);
		this.context = context;
		submitListener = listener;
		this.jobId = jobId;
	}
	
	/**
	 * Maps a whole-star rating to a caption in wordsText. Ratings 0 and 1 share the same caption,
	 * and any other value, such as a half star of 2.5, leaves the text unchanged. wordsText is
	 * assigned in onCreate, so this must not run before the dialog is created.
	 */
	void showScoreText(float rating){
		if(rating == 1){
			wordsText.setText("简直就是个骗子");
		}else if(rating == 2){
			wordsText.setText("垃圾，非常不好");
		}else if(rating == 3){
			wordsText.setText("还行吧");
		}else if(rating == 4){
			wordsText.setText("不错的兼职");
		}else if(rating == 5){
			wordsText.setText("很好，下次还去");
		}else if(rating == 0){
			wordsText.setText("简直就是个骗子");
		}	
	}
	
	
	//修改了评论
	public void markEdited(){
		this.edited = true;
	}
	
	//设置兼职id
	public void setJobId(int jobId){
		this.jobId = jobId;
	}
	
	//修改兼职评论
	public void markModify(){
		this.modify = true;
	}
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // The window feature is requested before setContentView, because Android rejects feature
	    // requests once content has been added.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pinglun);
		titleText = (TextView)findViewById(R.id.dialog_pinglun_title);		//标题
		wordsText = (TextView)findViewById(R.id.pinglun_words);						//“简直就是个骗子”，文字
		commentText = (TextView)findViewById(R.id.pinglun_txt);				//具体的评论
		leftButton = (TextView)findViewById(R.id.dialog_pinglun_leftbtn);
		rightButton = (TextView)findViewById(R.id.dialog_pinglun_rightbtn);
		ratingBar = (RatingBar)findViewById(R.id.pintlun_xingxing);		
		// The saved user is read once per creation, so later changes to the store are not seen by
		// this dialog.
		user = new UserStore(context).loadUser();
		ratingBar.setOnRatingBarChangeListener(new CommentRatingChangeListener(this));
		rightButton.setOnClickListener(new RightButtonClickListener(this));
		leftButton.setOnClickListener(new LeftButtonClickListener(this));
		
		// In modify mode the left button reads as a modify action, and the existing comment is
		// fetched by a separately started thread.
		if(modify){				//修改兼职评论
			leftButton.setText("修改");
			titleText.setText("修改该兼职的评价");
			new CommentLoadThread(this).start();
		}

	}
	
	/**
	 * Back cancels the dialog, which fires any cancel listener, and the key is still passed on to
	 * the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			cancel();
		}
		return super.onKeyDown(keyCode,event);
	}	
	
	/**
	 * Gravity and the window animation are set on every show, before super.show() makes the window
	 * visible.
	 */
	public void show(){
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.mystyle);
		super.show();
	}
	
	public interface OnCommentSubmitListener{
		void onSubmit(String content, float rating, String title);
	}
}
