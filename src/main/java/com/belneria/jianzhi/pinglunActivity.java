/*
 * Shows a job's comments and lets the user reply to one. onCreate reads the job id, binds the
 * views and starts LoadFirstPageThread. Results come back through CommentHandler, which is created
 * with the activity, and CommentScrollListener pulls later pages. A reply target is picked through
 * ReplyClickListener, sent from onClick by PostReplyThread and confirmed in CommentHandler. The
 * fields below are the state these classes share.
 */
package com.belneria.jianzhi;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import belneria.adapter.PingLunListAdapter;
import belneria.adapter.ReplyListAdapter;
import belneria.model.commentreply;
import belneria.model.pinglun;
import belneria.model.usermodel;
import belneria.ui.MyApplication;
import belneria.ui.StatActivity;

import com.jianzhiku.jianzhi.R;

import java.util.List;

/**
 * Activity displaying the comment list for a job.
 */
public class pinglunActivity extends StatActivity implements View.OnClickListener {
    Button backButton;
    Button sendButton;
    ListView commentList;
    TextView titleView;
    View inputBar;
    EditText inputText;

    int jobId;
    List<pinglun> comments;
    List<pinglun> nextComments;
    PingLunListAdapter commentAdapter;
    ReplyListAdapter replyAdapter;
    List<commentreply> replies;
    int replyPosition;
    int pageIndex;
    View replyAnchorView;
    usermodel user;
    /**
     * hasMore starts true so the first scroll to the bottom can ask for page 2; the scroll
     * listener clears it and CommentHandler sets it again.
     */
    boolean hasMore;
    Handler handler;

    public pinglunActivity() {
        user = null;
        hasMore = true;
        // The handler is built in the constructor, so it exists before onCreate starts any thread
        // that posts to it.
        handler = new CommentHandler(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_bar_back:
                finish();
                break;
            case R.id.mymsg_send:
                String text = inputText.getText().toString();
                // An empty reply is refused with a toast, and the input bar stays open.
                if (text == null || text.equals("")) {
                    Toast.makeText(getApplicationContext(), "\u56de\u590d\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The bar is hidden before the post. CommentHandler clears the text only on
                // success, so a failed reply keeps what was typed.
                inputBar.setVisibility(View.GONE);
                new PostReplyThread(this).start();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activit_pinglun);
        if (user == null) {
            user = ((MyApplication) getApplication()).getuser();
        }
        backButton = (Button) findViewById(R.id.content_bar_back);
        titleView = (TextView) findViewById(R.id.content_bar_title);
        titleView.setText("\u8bc4\u8bba\u5217\u8868");
        commentList = (ListView) findViewById(R.id.pinglun_listview);
        inputBar = findViewById(R.id.mymsg_lin);
        inputText = (EditText) findViewById(R.id.mymsg_text);
        sendButton = (Button) findViewById(R.id.mymsg_send);
        Bundle bundle = getIntent().getExtras();
        // The id may arrive as an int or as a string extra. getInt gives 0 when the extra is
        // absent or is a string, so 0 triggers the string fallback, which turns "42" into 42.
        jobId = bundle.getInt("ptjobid");
        if (jobId == 0) {
            String idStr = bundle.getString("ptjobid");
            if (idStr != null && !idStr.equals("")) {
                jobId = Integer.parseInt(idStr);
            }
        }
        sendButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        new LoadFirstPageThread(this).start();
        commentList.setOnItemClickListener(new EmptyItemClickListener(this));
        commentList.setOnScrollListener(new CommentScrollListener(this));
    }
}
