/*
 * Loads a user's track. If the reply parses as a message with a positive code, that message is
 * toasted; otherwise the reply is read as a JSON array of points that fill activity.tracks and
 * activity.points, and drawTrack then draws them.
 */
package com.belneria.jianzhi;

import android.widget.Toast;

import belneria.callback.ApiClient;
import belneria.model.MsgAndCode;
import belneria.model.TrackModel;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*获取当前用户的轨迹数据列表*/ class TrackDataCallback implements ApiClient.Callback{
	final TrackMapActivity activity;
	TrackDataCallback(TrackMapActivity activity){this.activity = activity;}
	@Override
	public void onSuccess(String response) {
		try {
			Gson gson = new Gson();
			// A failed parse keeps this default object, so getcode can still be called below.
			MsgAndCode msgAndCode = new MsgAndCode();
			try {
				msgAndCode = gson.fromJson(response, MsgAndCode.class);
			} catch (Exception e) {
			}
			if (msgAndCode.getcode()>0) {
				Toast.makeText(activity.getApplicationContext(), msgAndCode.getmsg(), Toast.LENGTH_SHORT).show();
			}else {
				// tracks is rebuilt on each call, but points is appended to, so repeated loads add
				// to the earlier points.
				activity.tracks = new ArrayList<TrackModel>();
				JSONArray jsonArray = new JSONArray(response);
				for (int mi = 0; mi < jsonArray.length(); mi++) {
					JSONObject jsonObject = jsonArray.getJSONObject(mi);
					LatLng latLng = new LatLng(jsonObject.getDouble("lat"), jsonObject.getDouble("lng"));
					TrackModel trackModel = new TrackModel();
					trackModel.setlatlng(latLng);
					trackModel.setaddr(jsonObject.getString("addr"));
					trackModel.settime(jsonObject.getString("time"));
					// index holds the array position, 0 for the first point.
					trackModel.setindex(mi);
					activity.tracks.add(trackModel);
					activity.points.add(latLng);
				}
				if (activity.points.size()==0) {
					Toast.makeText(activity.getApplicationContext(), "暂未获取到当前用户轨迹", Toast.LENGTH_SHORT).show();
				}
				activity.drawTrack();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onError(String response) {
	}
}
