/*
 * Helpers for the chat features. They build a fixed share menu, open a RongIM private chat, and
 * request a chat token for the stored user, which TokenResponseHandler then uses to connect.
 */
package belneria.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import belneria.model.usermodel;
import belneria.network.ActionApi;
import belneria.ui.MyApplication;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ChatHelper{
	/*
	 * 取得分享菜单项
	 */
    public static HashMap<Integer,String> getShareMenuItems()
    {
    	// A LinkedHashMap keeps keys in insertion order, so iterating lists items 0 to 6 in order.
    	HashMap<Integer,String> shareitems = new LinkedHashMap<Integer,String>();
    	shareitems.put(0, "分享");
    	shareitems.put(1, "打开网址");
    	shareitems.put(2, "输入文字");
    	shareitems.put(3, "上传图片");
    	shareitems.put(4, "打开网址");
    	shareitems.put(5, "下载软件");
    	shareitems.put(6, "下载图片");
    	return shareitems;
    }
	
    //开始私信
    public static void startPrivateChat(Context context, int toId,String username)
    {
    	try{
	    	// The chat SDK takes the user id as a string. Any exception is logged and shown to the
	    	// user as a short toast instead of being thrown.
	    	RongIM.getInstance().startPrivateChat(context, toId+"", username);
    	}catch (Exception e) {
    		Log.e("a", String.valueOf(e.getMessage()));
    		Toast.makeText(context, "暂未与聊天服务器连接", Toast.LENGTH_SHORT).show();
		}
    }

    //自动登录
	public static void autoLogin(){
		//do auto login
		usermodel umodel = MyApplication.getInstance().getuser();
		// Only a stored user with a positive uid requests a token.
		if(umodel != null && umodel.getuid() > 0)
		{
			ActionApi.getRyToken(umodel.getuseremail(), umodel.getpassword(), new TokenResponseHandler() );
		}
	}
}
