/*
 * Gets a location fix from the Baidu location client and passes it on by reflection. The
 * constructor loads a class by name, and init starts the client with GPS off, high-accuracy mode
 * and address data requested. The first non-null fix stores address, latitude and longitude, calls
 * getpoint(String, Float, Float) on the object given to setthepointerinterface, and stops the
 * client. That object has to be set before the fix arrives; reflection failures are swallowed.
 */
package belneria.ui;

import android.content.Context;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class GetPoint {
	private LocationClient locationClient;
	
    private float latitude;
    private float longitude;
	private String addr ="";
	private Context context;
	
	Class pointClass = null;
	Object pointInterface = null;
	private AddrListener addrListener;
   
    
	public GetPoint(){
        try {
			pointClass = Class.forName("com.belneria.jianzhi.thepointinterface");
		} catch (Exception e) {}   

	}
	
	public String getaddr(){
		return "";
	}
	
    private LocationReceiver locationListener = new LocationReceiver();
	
	public void init(Context cxt){
		this.context = cxt;
		Toast.makeText(this.context.getApplicationContext(), "开始获取", Toast.LENGTH_SHORT).show();
		locationClient = new LocationClient(cxt); 
		  locationClient.registerLocationListener(locationListener);
		  LocationClientOption option = new LocationClientOption();
		  option.setOpenGps(false);// 是否打开GPS

	      option.setCoorType("bd09ll");// 设置返回值的坐标类型。
	      option.setScanSpan(800);// 设置发起定位请求的间隔时间为800ms
	      option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
	      option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
	      option.setAddrType("all");// 返回的定位结果包含*地址信息
	      
	      locationClient.setLocOption(option);
	      locationClient.start();
		  locationClient.requestLocation();	  
	}
	
    public interface AddrListener {
    	
    }
    
    public void runit(){
        try {
			// The float fields are boxed to Float, matching the parameter types looked up; a
			// missing class, method or target ends in the empty catch.
			pointClass.getMethod("getpoint", Class.forName("java.lang.String"),Class.forName("java.lang.Float"),Class.forName("java.lang.Float")).invoke(pointInterface,addr,latitude,longitude);
		} catch (Exception e1) {
			
		}
    }

	public void setgetaddrmsglistener(AddrListener addrListener) {
		this.addrListener = addrListener;	   
	}
	
	public void setthepointerinterface(Object pointObject){	
		if (pointObject!=null){
			this.pointInterface = pointObject;
		}
	}
	
    public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			Toast.makeText(context.getApplicationContext(), "获取到了", Toast.LENGTH_SHORT).show();
			if(location!=null){
				try {
				// addr changes only when the fix names a non-empty city; otherwise the previous
				// value, initially empty, is passed on.
				if(location.getCity()!=null&&!location.getCity().equals("")){
					addr = location.getAddrStr();
				}
				}catch (Exception e){}
				
				 // Narrowed to float because getpoint is looked up with Float parameters.
				 latitude = (float) location.getLatitude();
			     longitude = (float) location.getLongitude();
			     runit();
			     // Stopping here ends the repeated 800 ms requests after the first non-null fix.
			     if(locationClient!=null){
			    	locationClient.stop();
			     }
			}
			
		}
    }
}
