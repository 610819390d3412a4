/*
 * Wraps one private SharedPreferences file, opened by name in the constructor, with typed getters
 * and setters under fixed string keys. Every setter writes through one shared editor and commits
 * at once. Each getter supplies its own default for a key that was never written. saveTime and
 * isTimeExpired work as a pair: the first stores a formatted timestamp, and the second compares
 * that timestamp's date part with today's.
 */
package belneria;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppPrefs { //定义自己的偏好文件类
    /**
     * The editor is created once from prefs and reused for every write; each put is followed by
     * commit, so the value is saved to disk before the setter returns.
     */
    private SharedPreferences.Editor editor; // 直接在这里声明了, 然后在构造函数里初始化
    private SharedPreferences prefs;

    public AppPrefs(Context _context, String _filename) {
        prefs = _context.getSharedPreferences(_filename, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static final String IS_FIRST = "isFirst1";

    public void setFirst(boolean _isfirst) {
        editor.putBoolean(IS_FIRST, _isfirst);
        editor.commit();
    }

    // defaults to true when nothing has been stored yet
    public boolean isFirst() {
        return prefs.getBoolean(IS_FIRST, true);
    }

    public void setLat(float lat) {
        // Only positive values are stored; a zero or negative call keeps the previous value, so
        // getLat returns its 0 default until a positive latitude has been saved.
        if (lat > 0.f) {
            editor.putFloat("lat", lat);
            editor.commit();
        }
    }

    public void setLng(float lng) {
        // Same rule as setLat: non-positive longitudes are ignored rather than stored.
        if (lng > 0.f) {
            editor.putFloat("lng", lng);
            editor.commit();
        }
    }

    public void setOneId(int id) {
        editor.putInt("oneid", id);
        editor.commit();
    }

    public void setGroupAddr(String addr) {
        editor.putString("groupaddr", addr);
        editor.commit();
    }

    public void setAllShowAd(boolean _isall) {
        editor.putBoolean("allshowad", _isall);
        editor.commit();
    }

    public boolean isAllShowAd() {
        return prefs.getBoolean("allshowad", false);
    }

    public void setSecId(int id) {
        editor.putInt("secid", id);
        editor.commit();
    }

    public void setOneItem(String item) {
        editor.putString("oneitem", item);
        editor.commit();
    }

    public void setShowStart(boolean show) {
        editor.putBoolean("showstart", show);
        editor.commit();
    }

    public void setSincerity(int sincerity) {
        if (sincerity > 0) {
            // Integer division drops the remainder, so 250 is stored as "2" and 99 as "0"; the
            // value is saved as a string so it shares a key with the text placeholder below.
            sincerity = sincerity / 100;
            editor.putString("sincerity", sincerity + "");
            editor.commit();
        }else{
            // Non-positive input stores the same placeholder that getSincerity returns by default.
            editor.putString("sincerity", "未缴纳");
            editor.commit();
        }
    }

    public void setSecItem(String item) {
        editor.putString("secitem", item);
        editor.commit();
    }

    public void setHasTrack(boolean track) {
        editor.putBoolean("hastrack", track);
        editor.commit();
    }

    // 判断是否超过一天了
    public boolean isTimeExpired(){
        String time = getTime();
        // An empty string means saveTime has never run, so the check counts as expired.
        if(time.equals(""))
            return true;
        boolean retb = false;
        Date ds = new Date();
        // Must match the pattern used in saveTime so the stored string parses; hh is a 12-hour
        // field, but only the yyyy-MM-dd prefix is compared below, so the hour does not matter.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String now = df.format(ds);
        Date ds2 = new Date();
        try {
            // If parsing fails, ds2 keeps the current time, so the dates match and the method
            // returns false.
            ds2 = df.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This compares calendar dates, not elapsed time: a time saved just before midnight counts
        // as expired a minute later, while any time saved earlier on the same day does not.
        if(!now.substring(0, 10).equals(df.format(ds2).substring(0, 10))) //隔了一天
            retb = true;
        return retb;
    }

    public void setCityName(String _name) {
        editor.putString("cityname", _name);
        editor.commit();
    }

    public void setCityId(int id) {
        editor.putInt("thecity", id);
        editor.commit();
    }

    public void saveTime() {
        //获取当前日期
        Date ds = new Date();
        // This format is read back by isTimeExpired, so the two patterns must stay identical.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String now = df.format(ds);
        editor.putString("thetime", now);
        editor.commit();
    }

    public void setLadUrl(String ladurl) {
        editor.putString("ladurl", ladurl);
        editor.commit();
    }

    public void setLadImg(String ladimg) {
        editor.putString("ladimg", ladimg);
        editor.commit();
    }

    public void setSplashAdUrl(String url) {
        editor.putString("hadurl", url);
        editor.commit();
    }

    public void setSplashAdImg(String img) {
        editor.putString("hadimg", img);
        editor.commit();
    }

    public String getSplashAdUrl() {
        return prefs.getString("hadurl", "");
    }

    public String getSplashAdImg() {
        return prefs.getString("hadimg", "");
    }

    public float getLat() {
        return prefs.getFloat("lat", 0);
    }

    public float getLng() {
        return prefs.getFloat("lng", 0);
    }

    public int getOneId() {
        return prefs.getInt("oneid", 1);
    }

    public int getCityId() {
        return prefs.getInt("thecity", 0);
    }

    public String getGroupAddr() {
        return prefs.getString("groupaddr", "获取位置失败");
    }

    public int getSecId() {
        return prefs.getInt("secid", 3);
    }

    public String getOneItem() {
        return prefs.getString("oneitem", "日结兼职");
    }

    public String getSecItem() {
        return prefs.getString("secitem", "周末兼职");
    }

    public void setCompanyMode(boolean company) {
        editor.putBoolean("iscompany", company);
        editor.commit();
    }

    public boolean isCompany() {
        return prefs.getBoolean("iscompany", false);
    }

    public boolean isShowStart() {
        return prefs.getBoolean("showstart", true);
    }

    public String getSincerity() {
        return prefs.getString("sincerity", "未缴纳");
    }

    public boolean isHasTrack() {
        return prefs.getBoolean("hastrack", false);
    }

    public String getTime(){
        return prefs.getString("thetime", "");
    }

    public String getCityName(){
        return prefs.getString("cityname", "");
    }

}
