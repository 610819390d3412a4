/*
 * Shows an editable resume form filled from the stored user record. onCreate loads the user
 * through UserStore and turns the stored education and experience indices into labels from the two
 * local arrays. It also parses the comma-separated free-time and sort-id strings and picks the
 * city name for the user's city id. Picker screens report back through onActivityResult, which
 * writes the choice into the fields and into user. Listener classes built with this activity
 * handle saving and the remaining taps, sharing the package-visible fields, the handler and the
 * user object.
 */
package com.belneria.jianzhi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import belneria.AppPrefs;
import belneria.adapter.SearchSuggestAdapter;
import belneria.db.UserStore;
import belneria.model.CitySortAreamodel;
import belneria.model.tclass;
import belneria.model.usermodel;
import belneria.push.IdListFormatter;
import belneria.ui.MySwitch;
import belneria.ui.StatActivity;

import com.jianzhiku.jianzhi.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 修改简历
 */
public class ModifyActivity extends StatActivity implements  TextWatcher{
	
	TextView titleView;
	View backView;
	EditText nickView;
	EditText qqView;
	EditText  phoneView;
	EditText  nameView;
	TextView sortView;
	EditText selfIntroView;
	Button   okButton;
	TextView educationView; //学历
	TextView workLevelView; //工作经验
	TextView freeTimeView; //空闲时间
	TextView schoolAddrView;
	TextView cityView;
	View cityLayout;
	private String[] photoOptions=new String[]{"选择本地图片","拍照"};
	boolean enabled=true;
	MySwitch sexSwitch;
	MySwitch studentSwitch; //是否学生
	MySwitch  healthSwitch; //健康证
	EditText titleEdit;
	SearchSuggestAdapter  schoolAdapter;
	AutoCompleteTextView schoolView; //学校
	EditText heightView; //身高
	EditText birthdayView; //生日
	EditText emailView; //邮箱
	View sortLayout;
	private AppPrefs prefs;
	String searchText="";
	List<String> suggestions=null;
	/**
	 * Static, so every instance shares one model; sortNames is read from it at construction and
	 * maps a sort id to its display name.
	 */
	static CitySortAreamodel sortModel=new CitySortAreamodel();
	Map<Integer, String> sortNames=sortModel.getsortdic();
	//学历
	final String[] educationLevels=new String[] { "保密","初中及以下", "高中/中专", "大专", "本科","研究生及以上" }; 
	int educationIndex;
	//工作经验
	final String[] workYears=new String[]{"在读学生","1年及以下","2-3年","3-5年","5-10年","10年以上"};
	int workLevelIndex;
	usermodel user;
	/**
	 * Parsed from the user's comma-separated free-time string, for example "1,3,5" gives [1, 3,
	 * 5]; an empty or null string leaves the list empty.
	 */
	List<Integer>  freeTimeIds=new ArrayList<Integer>();
	boolean changed=false;
	private int cityId;
    private List<String>  cityNameList=new ArrayList<String>();
    private List<Integer>  cityIdList=new ArrayList<Integer>();
    private String freeTime;
    boolean editing=false;
	Handler handler=new ModifyHandler(this);
	
	
	
	/**
	 * Adds only when both suggestions and theText are non-null, theText is non-empty and not
	 * itself among the suggestions; then every suggestion is appended to the adapter's items
	 * without clearing what is already there, e.g. suggestions ["A","B"] with theText "C" appends
	 * A and B.
	 */
	final void  addSuggestions(String theText){
		if(suggestions!=null && theText!=null){
			if(suggestions.contains(theText)==false  && theText.length()>0){
				for(int i=0;i<suggestions.size();i++){
					schoolAdapter.items.add(suggestions.get(i));
				}
			}
		}
	}
	
	
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}




	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}




	@Override
	public void afterTextChanged(Editable s) {
		// Keeps the school field's latest text; the other two TextWatcher callbacks do nothing.
		searchText=s.toString();
	}
	
	
   
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // Only the request-code branch is skipped on cancel; the result-code switch below runs
		 // for every result.
		 if(resultCode!=Activity.RESULT_CANCELED){
			 switch(requestCode){
			 case 998:
			 if(data!=null){
				 	// The picker returns "cityid" and "cityname"; the id is also written into
				 	// user, so later reads of user see the new city.
				 	this.cityId=data.getExtras().getInt("cityid");
					this.cityView.setText(data.getExtras().getString("cityname"));
					this.user.setcityid(cityId);
			 }
			 break;
			 
			 }
		 }
	    // Sort, education and experience pickers are told apart by result code rather than request
	    // code.
	    switch(resultCode){
	    case 9:
	    	Bundle bundle=data.getExtras();
	    	if(bundle!=null && bundle.containsKey("theids")){
	    		ArrayList<Integer>  theids=bundle.getIntegerArrayList("theids");
	    		// Turns the list's toString form into the comma format onCreate parses, e.g. [3,
	    		// 7, 12] becomes "3,7,12".
	    		sortIds=theids.toString().replace("[", "").replace("]", "").replace(" ", "");
	    		user.setsortids(sortIds);
	    		String sortstr="";
	    		for(int i=0;i<theids.size();i++){
	    			// Builds the shown text with a leading space before each name, e.g. ids 3 and
	    			// 7 give " name3 name7".
	    			sortstr+=" "+sortNames.get(theids.get(i));
	    		}
	    		this.sortView.setText(sortstr);
	    	}
	    	break;
	    case 11://学历
	    	Bundle educationExtras=data.getExtras();
	    	if(educationExtras!=null&& educationExtras.containsKey("index")){
	    		String selectedlevelString=educationExtras.getString("name");
	    		  // Only the index is kept; the label is taken from the "name" extra, not from
	    		  // educationLevels.
	    		  educationIndex=educationExtras.getInt("index");
	    		  this.educationView.setText(selectedlevelString);
	    	}
	    	break;
	    case 22:
		    	Bundle experienceExtras=data.getExtras();
		    	if(experienceExtras!=null&& experienceExtras.containsKey("index")){
		    		String workString=experienceExtras.getString("name");
		    		   workLevelIndex=experienceExtras.getInt("index");  
		    		   workLevelView.setText(workString);
		    	}
		    	break;
	    	
	    }
		super.onActivityResult(requestCode, resultCode, data);
	}




	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		prefs=new AppPrefs(this, "saveUser");
		setContentView(R.layout.activity_modify);
		titleView=(TextView) this.findViewById(R.id.content_bar_title);
		titleView.setText("我的简历");
		Intent theintent=this.getIntent();
		// Any extras on the launching intent mark the screen as editing, whatever they contain.
		if(theintent!=null && theintent.getExtras()!=null){
			editing=true;
		}
		cityView=(TextView) this.findViewById(R.id.modify_city);
		cityLayout=this.findViewById(R.id.modify_city_layout);
		educationView=(TextView) this.findViewById(R.id.modify_xueli);
		workLevelView=(TextView) this.findViewById(R.id.modify_worklevel);
		schoolAddrView=(TextView) this.findViewById(R.id.schooloraddr);
		nickView=(EditText) this.findViewById(R.id.modify_nike);
		qqView=(EditText) this.findViewById(R.id.modify_qq);
		phoneView=(EditText) this.findViewById(R.id.modify_phone);
		nameView=(EditText) this.findViewById(R.id.modify_name);
		selfIntroView=(EditText) this.findViewById(R.id.modify_myself);
		okButton=(Button) this.findViewById(R.id.modify_ok);
		titleEdit=(EditText) this.findViewById(R.id.modify_title);
		sortView=(TextView) this.findViewById(R.id.modify_sort);
		schoolView=(AutoCompleteTextView) this.findViewById(R.id.modify_school);
		sortLayout=this.findViewById(R.id.modify_sort_layout);
		freeTimeView=(TextView) this.findViewById(R.id.kongxian);
		heightView=(EditText) this.findViewById(R.id.modify_height);
		birthdayView=(EditText) this.findViewById(R.id.modify_bd);
		emailView=(EditText) this.findViewById(R.id.modify_eamil);
		healthSwitch=(MySwitch) this.findViewById(R.id.modify_hashealad);
		studentSwitch=(MySwitch) this.findViewById(R.id.modify_isstudent);
		backView=this.findViewById(R.id.content_bar_back);
		backView.setOnClickListener(new FinishClickListener(this));
        schoolAdapter=new SearchSuggestAdapter(this);
		schoolView.setAdapter(schoolAdapter);
		// A threshold of 1 lets suggestions appear after a single typed character.
		schoolView.setThreshold(1);
		// The activity itself is the watcher, so afterTextChanged keeps searchText in step with
		// the school field.
		schoolView.addTextChangedListener(this);
		sexSwitch=(MySwitch) this.findViewById(R.id.modify_sex);
		user=new UserStore(this).loadUser();
		this.educationIndex=user.getxueli();
		workLevelIndex=user.getworklevel();
		this.titleEdit.setText(user.gettitle());
		educationView.setText(educationLevels[educationIndex]);
		workLevelView.setText(workYears[workLevelIndex]);
		nickView.setText(user.getnickname());
		qqView.setText(user.getOicq());
		nameView.setText(user.gettruename());
		selfIntroView.setText(user.getMyself());
		this.phoneView.setText(user.getMobile());
		this.schoolView.setText(user.getschool());
		freeTime=user.getfreetime();
		// A height of 0 counts as unset and leaves the field empty instead of showing "0".
		if(user.getheight()!=0){
			this.heightView.setText(user.getheight()+"");
		}
		birthdayView.setText(user.getbd());
		this.emailView.setText(user.getemail());
		// Height, phone and QQ fields get a numeric keyboard.
		this.heightView.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
		this.phoneView.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
		this.qqView.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
		if(freeTime!=null && !freeTime.equals("")){
			    String[] timeIds=this.freeTime.split(",");
			    for(String aid:timeIds){
			      	this.freeTimeIds.add(Integer.parseInt(aid));
			      }
		}
		freeTimeView.setText(IdListFormatter.format(freeTimeIds));
		freeTimeView.setOnClickListener(new ChoiceDialogClickListener(this));
		// City id 0 means the user has none, so the browsing city from the prefs is used.
		if(user.getcityid()==0){
			this.cityId=new AppPrefs(this, "saveUser").getCityId();
		}else{
			this.cityId=user.getcityid();
		}
		// Fills cityNameList and cityIdList at matching positions; if no city matches cityId,
		// cityView keeps whatever text the layout gave it.
		Iterator<tclass.ordercity>  cities=CitySortAreamodel.getcitysort(this).iterator();
		while(cities.hasNext()){
			tclass.ordercity city=cities.next();
			cityNameList.add(city.getcityname());
			cityIdList.add(city.getcityid());
			if(cityId==city.getcityid()){
				cityView.setText(city.getcityname());
			}
		}
		cityLayout.setOnClickListener(new CityPickClickListener(this));
		if(user.getsortids().equals("")==false){
			// Here sortIds briefly holds display names, e.g. "3,7" gives " name3 name7"; a sort
			// result in onActivityResult replaces it with the id string.
			sortIds="";
			  String[] theids=user.getsortids().split(",");
				  for(int i=0;i<theids.length;i++){
					  sortIds+=" "+sortNames.get(Integer.parseInt(theids[i]));
				  }
			sortView.setText(sortIds);
		}
		// For each of the three switches, a stored value of 0 selects the left option and any
		// other value the right one.
		if(user.getsex()==0){
			sexSwitch.setLeftSelected(true);
		}else{
			sexSwitch.setLeftSelected(false);
		}
		if(user.getisstudent()==0){
			studentSwitch.setLeftSelected(true);
		}else{
			studentSwitch.setLeftSelected(false);
		}
		if(user.gethashealad()==0){
			healthSwitch.setLeftSelected(true);
		}else{
			healthSwitch.setLeftSelected(false);
		}
	    // Each listener gets this activity and works through its fields.
	    sortLayout.setOnClickListener(new CheckPickClickListener(this));
	    birthdayView.setOnClickListener(new InputDialogClickListener(this));
	    okButton.setOnClickListener(new SaveProfileClickListener(this));
		educationView.setOnClickListener(new EducationPickClickListener(this));
		workLevelView.setOnClickListener(new ExperiencePickClickListener(this));
		studentSwitch.setSwitchListener(new SwitchLabelListener(this));
	}
	
	
	int statusCode;
	
	/**
	 * Holds either the shown names or the comma id string, depending on which step wrote it last.
	 */
	String  sortIds;
}
