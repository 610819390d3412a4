/*
 * Lists companies whose jobs the user can subscribe to, loaded page by page. onCreate shows the
 * loading dialog, hides the OK button, shows the saved city name on the right of the bar and calls
 * loadCompanies. loadCompanies sends the logged-in user's credentials, channel id, saved city id
 * and the current page to PushApi, and the reply goes to CompanyDataCallback. The companies lists,
 * page, hasMore, handler, adapter and image getter are package-visible, and the scroll,
 * item-click, callback and handler helpers each receive this activity.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import belneria.AppPrefs;
import belneria.network.PushApi;
import belneria.model.usermodel;
import belneria.ui.LoadingDialog;
import belneria.ui.MyApplication;
import belneria.ui.StatActivity;

import com.jianzhiku.jianzhi.R;

import java.util.ArrayList;
import java.util.List;

public class CheckCompanyActivity extends StatActivity implements View.OnClickListener{
    ListView listView ;
    private Button backButton ;
    private TextView titleView;
    private TextView rightView ;
    private View okView ;
    private AppPrefs preferences ;
    private usermodel user ;
    
    /**
     * Page number sent with each request; it starts at 1.
     */
    int page = 1 ;
    
    Context context   ;
    private LoadingDialog progressDialog;
    
    List<CompanyItem> companies = new ArrayList<CompanyItem>() ;
    List<CompanyItem> loadedCompanies = new ArrayList<CompanyItem>() ;
    
    /**
     * Starts true, before any page has been loaded.
     */
    boolean hasMore = true;
    
    Handler handler = new CompanyHandler(this);
    
    BaseAdapter adapter = new CompanyListAdapter(this) ;
    
    Html.ImageGetter imageGetter = new CompanyImageGetter(this);
    
    /**
     * Cancels the loading dialog only if it exists and the activity is not finishing.
     */
    final void dismissProgress() {
        if(progressDialog != null && !isFinishing()) {
            progressDialog.cancel();
        }
    }
    
    /**
     * One company row: id, level and name are private with getters, while count is also
     * package-visible.
     */
    class CompanyItem {
        private int id ;
        private int level ;
        private String name ;
        int count ;
        
        
        public int getCount() {
            return count;
        }
        public int getId() {
            return id;
        }
        public int getLevel() {
            return level;
        }
        public String getName() {
            return name;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.check_list);
        
        context = this ;
        preferences = new AppPrefs(this, "saveUser");
        // loadCompanies reads credentials from this user, so it must be non-null when onCreate
        // runs.
        user = MyApplication.getInstance().getuser();
        progressDialog = new LoadingDialog(context) ;
        
        backButton = (Button)findViewById(R.id.content_bar_back);
        titleView = (TextView)findViewById(R.id.content_bar_title);
        rightView = (TextView)findViewById(R.id.content_bar_right);
        listView = (ListView)findViewById(R.id.check_list_listview);
        okView = findViewById(R.id.check_list_ok);
        // Hidden because this screen shares the check_list layout but has no confirm step.
        okView.setVisibility(View.GONE);
        
        titleView.setText("订阅企业发布的兼职");
        
        backButton.setOnClickListener(this);
        
        rightView.setVisibility(View.VISIBLE);
        // Shows the city name saved in preferences; loadCompanies uses the matching saved city id.
        rightView.setText(preferences.getCityName()) ;
        rightView.setOnClickListener(this);
        
        progressDialog.show();
        
        loadCompanies();
        listView.setOnScrollListener(new CompanyScrollListener(this));
        listView.setOnItemClickListener(new CompanyItemClickListener(this));
    }
    
    final void loadCompanies() {
        
        PushApi.requestCompanyList(user.getuseremail(), user.getpassword(), user.getuserid(), 
                user.getchannelid(), preferences.getCityId(), page, new CompanyDataCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.content_bar_back:
            finish() ;
            break ;
            
        case R.id.content_bar_right:
            // Tapping the city only shows a toast.
            Toast.makeText(this, "修改城市", Toast.LENGTH_SHORT).show() ;
            break ;
        }
    }
        
    
}
