/*
 * Supplies lookup maps from integer ids to display names for cities, sorts and areas, plus a city
 * list. One area map and the city list come from JSON assets parsed with Gson; the other maps are
 * fixed literals. Every map is a LinkedHashMap, so iteration follows insertion order, and each
 * area or sort map puts key 0 first. getareadic(Context,int), getcitysort, getcitydic and
 * gethbcitydic are static; the other three need an instance.
 */
package belneria.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

public class CitySortAreamodel {
	
	/**
	 * Reads the whole asset into one string, parses it as a list of tclass.cityarea and keeps
	 * entries whose city id equals cityid. Example: for cityid 69, an entry with city 69 and area
	 * 476 is added, while one with area 0 is skipped, so key 0 keeps the value put first. A
	 * repeated area id overwrites the name but keeps its first position.
	 */
	public static Map<Integer,String> getareadic(Context context,int cityid)
	{
		String result="";
		Map<Integer,String> areadic=new LinkedHashMap<Integer,String>();
		
		try{
	        InputStream in = context.getAssets().open("myarea.aa");
	        int length=in.available();
	        byte [] buffer=new byte[length];
	        in.read(buffer);
	        result=EncodingUtils.getString(buffer, "UTF-8");
	        
	      }catch(IOException e)
	      {
	    	  // On a read failure result stays empty; parsing then yields null or throws, and the
	    	  // method returns a map holding only key 0.
	    	  e.printStackTrace();
	      }

			try
			{
				Gson gson=new Gson();
				List<tclass.cityarea> arealist=gson.fromJson(result, new TypeToken<List<tclass.cityarea> >(){}.getType());
				areadic.put(0, "不限地区");
				if(arealist!=null)
				{
				for(int i=0;i<arealist.size();i++)
				{
					int areaid=arealist.get(i).getareaid();
					int thecityid=arealist.get(i).getcityid();
					String areaname=arealist.get(i).getareaname();
					if(thecityid==cityid && areaid!=0)
					{
						areadic.put(areaid, areaname);
					}
				}
				return areadic;
				}
				else
					return areadic;
			}
			catch(Exception e)
			{
				
			}
			    
			return areadic;
	}
	
	/**
	 * Parses the city asset into a list of tclass.ordercity; returns null when parsing throws or
	 * yields null, so callers must check.
	 */
	public static List<tclass.ordercity> getcitysort(Context context)
	{
		String result="";
		try{

	        InputStream in = context.getAssets().open("mycity.aa");
	        int length=in.available();
	        byte [] buffer=new byte[length];
	        in.read(buffer);
	        result=EncodingUtils.getString(buffer, "UTF-8");
	        
	      }catch(IOException e)
	      {
	    	  e.printStackTrace();
	      }
		
		List<tclass.ordercity> citylist=null;
		try
		{
			Gson gson=new Gson();
			citylist=gson.fromJson(result, new TypeToken<List<tclass.ordercity> >(){}.getType());
			
			
		}catch(Exception e)
		{
			
		}
		
		return citylist;
		
	}
	
	public static Map<Integer,String> getcitydic()
	{
		Map<Integer,String> citydic=new LinkedHashMap<Integer,String>();
		citydic.put(2, "北京");
		citydic.put(1, "上海");
		citydic.put(5, "广州");
		citydic.put(6, "深圳");
		citydic.put(39, "成都");
		citydic.put(181, "杭州");
		citydic.put(135, "南京");
		citydic.put(3, "天津");
		citydic.put(26, "武汉");
		citydic.put(4, "重庆");
		
		return citydic;
	}
	
	
	public static Map<Integer, String> gethbcitydic()
	{
		Map<Integer,String> hbdic=new LinkedHashMap<Integer,String>();
		
		hbdic.put(69, "石家庄");
		hbdic.put(79, "保定");
		hbdic.put(70, "唐山");
		hbdic.put(73, "廊坊");
		hbdic.put(75, "邯郸");
		hbdic.put(76, "秦皇岛");
		hbdic.put(72, "沧州");
		hbdic.put(74, "邢台");
		hbdic.put(77, "衡水");
		hbdic.put(71, "张家口");
		hbdic.put(78, "承德");
		
		return hbdic;
	}
	
	public int getsjzCityid()
	{
		return 69;
	}
	
	/**
	 * The ids are not in numeric order, so any display order comes from insertion order here.
	 */
	public Map<Integer,String> getsortdic()
	{
		Map<Integer,String> sortdic=new LinkedHashMap<Integer,String>();
		sortdic.put(0, "不限类别");
		sortdic.put(6, "传单派发");
		sortdic.put(20, "话务员/文员");
		sortdic.put(21, "安保人员");
		sortdic.put(19, "促销/导购");
		sortdic.put(9, "临时工/工人");
		sortdic.put(5, "服务员/店员");
		sortdic.put(10, "礼仪/模特");
		sortdic.put(4, "销售/业务");
		sortdic.put(12, "家教/老师");
		sortdic.put(18, "其他");
		
		return sortdic;
	}
	
	/**
	 * Fixed table that ignores the asset, unlike the static overload taking a context and city id.
	 */
	public Map<Integer,String> getareadic()
	{
		Map<Integer,String> areadic=new LinkedHashMap<Integer,String>();
		areadic.put(0, "不限地区");
		areadic.put(476, "长安");
		areadic.put(477, "桥东");
		areadic.put(478, "桥西");
		areadic.put(479, "新华");
		areadic.put(480, "裕华");
		areadic.put(4120, "开发区");
		areadic.put(481, "井陉矿区");
		areadic.put(482, "辛集市");
		areadic.put(483, "藁城市");
		areadic.put(484, "晋州市");
		areadic.put(485, "新乐市");
		areadic.put(486, "鹿泉市");
		
		return areadic;
		
	}

}
