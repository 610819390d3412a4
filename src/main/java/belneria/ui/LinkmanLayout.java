package belneria.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.belneria.jianzhi.MyWebViewActivity;
import com.belneria.jianzhi.UserListActivity;
import com.jianzhiku.image.ImageLoader;
import com.jianzhiku.jianzhi.R;
import belneria.callback.ApiClient;

import java.util.List;

/**
 * 显示联系人
 */
public class LinkmanLayout extends LinearLayout implements View.OnClickListener{

	private Context context;
	private LayoutInflater inflater;
	private View view;
	
	/**
	 * 存放在本地的用户id
	 */
	private int userId;
	
	/**
	 * 用于绑定点击时的事件
	 */
	private List<Integer> userIds;
	
	/**
	 * 多于5个联系人时的按钮
	 */
	private CircularImage moreAvatar;
	
	/**
	 * 多于5个联系人时,需要到所有联系人界面,需要此id
	 */
	private int jobId;
	
	/*
	 * 显示联系人图标的容器
	 */
	private LinearLayout container;
	
	private ImageLoader imageLoader;
	
	/**
	 * 联系人图像
	 */
	private CircularImage ci1,ci2,ci3,ci4,ci5;
	
	private List<String> imageUrls;

	public LinkmanLayout(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public LinkmanLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public LinkmanLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		// The local user's id is read once, at construction. It becomes the first part of every
		// resume URL.
		userId = MyApplication.getInstance().getuser().getuid();
		imageLoader = new ImageLoader(context);
		imageLoader.setLoadingImage(R.drawable.ic_launcher);
		imageLoader.setFailedImage(R.drawable.ic_launcher);
		
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.layout_linkman, this);
		container = (LinearLayout) view.findViewById(R.id.div);
		
		 ci1 = (CircularImage) view.findViewById(R.id.img1);
		 ci2 = (CircularImage) view.findViewById(R.id.img2);
		 ci3 = (CircularImage) view.findViewById(R.id.img3);
		 ci4 = (CircularImage) view.findViewById(R.id.img4);
		 ci5 = (CircularImage) view.findViewById(R.id.img5);
		 moreAvatar = (CircularImage) view.findViewById(R.id.img_more);
		 
		 ci1.setOnClickListener(this);
		 ci2.setOnClickListener(this);
		 ci3.setOnClickListener(this);
		 ci4.setOnClickListener(this);
		 ci5.setOnClickListener(this);
		 moreAvatar.setOnClickListener(this);
	}
	
	/**
	 * 打开联系人页面
	 * @param index
	 */
	private void openResume(int index){
		// index comes from a fixed slot or from a view tag. An index past the end of userIds opens
		// nothing.
		if (userIds==null)
			return;
		if (userIds.size()<=index)
			return;
		Intent intent = new Intent(context, MyWebViewActivity.class);
		intent.putExtra("title", "用户简历");
		// For local user 7 opening user 42, the path ends in /phone/p_onejianli/7-42.
		intent.putExtra("theurl", ApiClient.baseUrl+"/phone/p_onejianli/"+userId+"-"+userIds.get(index));
		context.startActivity(intent);
		
	}
	
	
	/**
	 * 设置工作ID,在请求更多用户时有用
	 * @param jobId
	 */
	public void setJobId(int jobId){
		this.jobId = jobId;
	}

	/*
	 * 头像url<li>用户id
	 */
	public void showAvatars(List<String> imgUrls,List<Integer> ids) {
		// imgUrls and ids are matched by index. ids may be shorter, and clicks past its end do
		// nothing.
		this.imageUrls = imgUrls;
		this.userIds = ids;
		// The avatars of an earlier call (another job) are removed; their tags index the old ids.
		container.removeAllViews();
			int count = imgUrls.size();
			CircularImage iv;
			int margin;
			int width = ((WindowManager)(context.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay().getWidth(); 
			// The container's width replaces the screen width, so the slot count is only
			// meaningful after layout. Each slot takes 54 px: a 50 px image plus a 2 px margin on
			// each side. At least one slot is kept (the "more" button when the list does not fit),
			// so an unlaid or narrow container does not divide by zero below.
			width = container.getWidth();
			int s = Math.max(1, width / 54);
			if (s>=count){//人少直接显示
				for (int i=0;i<count;i++){
					iv = new CircularImage(context);
					// URLs containing "http" (http: or https:) are used as they are. Anything else
					// is treated as a path under ApiClient.baseUrl.
					if (imageUrls.get(i).contains("http"))
						imageLoader.displayImage(iv, imageUrls.get(i));
					else
						imageLoader.displayImage(iv, ApiClient.baseUrl+imageUrls.get(i));
					
					iv.setTag(i);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(50, 50);
					lp.setMargins(2, 2, 2, 2);
					iv.setLayoutParams(lp);
					iv.setOnClickListener(this);
					container.addView(iv);
				}
			}else {//人多只显示其中一些
				// The leftover width is spread over both sides of each slot. Width 160 gives s = 2
				// and a leftover of 52, so margin = 2 + 52/4 = 15, and 2 × (50 + 30) = 160.
				margin = 2+(width%54)/(s* 2);
				for (int i=0;i<s;i++){//多的显示省略号
					iv = new CircularImage(context);
					// The last slot becomes the "more" button, so only s - 1 avatars are shown
					// when the list does not fit.
					if (i==s-1){
						iv.setBackgroundResource(R.drawable.sort_qita);
						iv.setTag("o");
					}else{
						//异步加载
						if (imageUrls.get(i).contains("http"))
							imageLoader.displayImage(iv, imageUrls.get(i));
						else
							imageLoader.displayImage(iv, ApiClient.baseUrl+imageUrls.get(i));
						iv.setTag(i);
					}
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(50, 50);
					lp.setMargins(margin, 2, margin, 2);
					iv.setLayoutParams(lp);
					iv.setOnClickListener(this);
					container.addView(iv);
				}
			}
	}

	@Override
	public void onClick(View v) {
		// The fixed slots are matched by id. Views added in showAvatars have no id and are handled
		// by their tag below.
		switch (v.getId()){
		case R.id.img1:
			openResume(0);
			break;
		case R.id.img2:
			openResume(1);
			break;
		case R.id.img3:
			openResume(2);
			break;
		case R.id.img4:
			openResume(3);
			break;
		case R.id.img5:
			openResume(4);
			break;
		case R.id.img_more://跳转到所有联系人界面
			Intent intent = new Intent(context,UserListActivity.class);
			intent.putExtra("jobid", jobId);//传递当前工作ID
			context.startActivity(intent);
			break;
		}
		if (v.getTag()!=null){
			if (v.getTag().equals("o")){//更多的的
				Intent intent = new Intent(context,UserListActivity.class);
				intent.putExtra("jobid", jobId);//传递当前工作ID
				context.startActivity(intent);
			}else{
				// A tag that is not a number is ignored.
				try {
					openResume(Integer.parseInt(v.getTag().toString()));
				} catch (Exception e) {
				}
			}
		}
	}
}
