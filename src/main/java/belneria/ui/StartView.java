/*
 * An onboarding pager. setPages builds one StartPageView per background resource, shows the user
 * and company buttons on the last page only, and lights up the matching dots from a dot row in the
 * layout. It then sets up the ViewPager with a page listener, a cube-out page transformer and an
 * adapter over pageViews. Both buttons forward to buttonListener, so setButtonListener has to be
 * called before they can be tapped. currentPoint is shared with PageChangeListener.
 */
package belneria.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import belneria.anim.CubeOutTransformer;

import com.jianzhiku.jianzhi.R;

import java.util.ArrayList;
import java.util.List;

public class StartView extends LinearLayout {

	private ViewPager viewPager;
	private LinearLayout bottomLayout;
	
	private List<Integer> resIds = new ArrayList<Integer>();	//每一页对应的背影图id
	List<View> pageViews = new ArrayList<View>();					//每一页的View
	ImageView[] pointViews;							//指示点
	int currentPoint = 0;
	
	private Context context;
	View.OnClickListener buttonListener;			//最后一页的按钮监听
	
	public StartView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	public StartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	public StartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}
	
	private void initViews() {		
		View rootView=LayoutInflater.from(context).inflate(R.layout.third_view_start, null);
		viewPager=(ViewPager)rootView.findViewById(R.id.third_view_start_viewpager);
		bottomLayout=(LinearLayout)rootView.findViewById(R.id.third_view_start_points_layout);		
		this.addView(rootView);		//将创建完的根View添加进来
	}
		
	
	//设置viewpager的一些初始化数据，主要是设置跳转动画
	private void setupPager(){
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		try {
			// The transformer is created by reflection from its class. If construction fails, the
			// exception is ignored and the pager keeps its default transitions.
			ViewPager.PageTransformer p=new TransformerHolder(CubeOutTransformer.class).transformerClass.newInstance();
			viewPager.setPageTransformer(true, p);
		} catch (Exception ex) {}
		viewPager.setAdapter(new StartPagerAdapter(this));
	}
	
	//设置StartView最后一个界面 按钮监听
	public void setButtonListener(View.OnClickListener listener){
		this.buttonListener = listener;
	}
	
	
	/**
	 * pages must be non-empty and no longer than the number of dot ImageViews in the bottom
	 * layout. An empty array fails at pointViews[0], and a missing child gives null and fails at
	 * setVisibility.
	 */
	public void setPages(int[] pages){
		resIds = new ArrayList<Integer>();
		pointViews = new ImageView[pages.length];
		for(int i=0;i<pages.length;i++){		//添加每一个引导页
			int resId = pages[i];
			resIds.add(resId);
			StartPageView startPageView = new StartPageView(context);
			startPageView.setBackgroundResource(resId);
			if(i == pages.length - 1){			//最后一页显示按钮
				startPageView.showButtons();
			}
			pageViews.add(startPageView);
			// Dots are taken from the layout's existing children by index, so pages[2] uses the
			// third dot.
			pointViews[i] = (ImageView)bottomLayout.getChildAt(i);
			pointViews[i].setVisibility(View.VISIBLE);
			pointViews[i].setImageResource(R.drawable.ic_point_normal);
		}
		pointViews[0].setImageResource(R.drawable.ic_point_pressed);	//设置第一个为选中状态
		// The pager is configured only after pageViews is filled, because the adapter reads its
		// size.
		setupPager();
	}
	
	
	/**
	 * One full-page slide whose background is set by the caller. Its user and company buttons are
	 * wired at construction and made visible by showButtons.
	 */
	class StartPageView extends LinearLayout{
		//外部StartView，供按钮监听读取buttonListener
		final StartView outer = StartView.this;
		private View userButton,companyButton;
		public StartPageView(Context context) {
			super(context);
			View rootView=LayoutInflater.from(context).inflate(R.layout.third_view_start_aview, null);
			userButton=rootView.findViewById(R.id.started_btn_user);
			companyButton=rootView.findViewById(R.id.started_btn_company);
			userButton.setOnClickListener(new UserClickListener(this));
			companyButton.setOnClickListener(new CompanyClickListener(this));
			this.addView(rootView);
		}
		
		public void showButtons(){
			userButton.setVisibility(View.VISIBLE);
			companyButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Pairs a transformer class with its simple name, which toString returns; setupPager uses only
	 * transformerClass.
	 */
	private static final class TransformerHolder {
		final Class<? extends ViewPager.PageTransformer> transformerClass;
		final String name;

		public TransformerHolder(
		    Class<? extends ViewPager.PageTransformer> transformerClass) {
			this.transformerClass = transformerClass;
			this.name = transformerClass.getSimpleName();
		}

		@Override
		public String toString() {
			return name;
		}
	}
	
}
