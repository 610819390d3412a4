/*
 * Lists users, each with an avatar loaded asynchronously, a name and an address. One ImageLoader
 * is created per adapter, with the launcher icon as both its loading and its error image. Every
 * bind hands the row's image view and the image address to that loader, first prefixing
 * ApiClient.baseUrl to relative paths.
 */
package belneria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belneria.callback.ApiClient;
import belneria.model.UserListModel;
import belneria.ui.AsyncImageView;

import com.jianzhiku.image.ImageLoader;
import com.jianzhiku.jianzhi.R;

import java.util.List;

public class UserListAdapter extends BaseAdapter {

	private Context context;

	private List<UserListModel> users;

	private ImageLoader imageLoader;

	private LayoutInflater inflater;

	public UserListAdapter(Context context, List<UserListModel> users) {
		super();
		this.context = context;
		this.users = users;
		// A single loader serves every row of this adapter.
		imageLoader = new ImageLoader(context);
		imageLoader.setLoadingImage(R.drawable.ic_launcher);
		imageLoader.setErrorImage(R.drawable.ic_launcher);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return users == null ? 0 : users.size();
	}

	@Override
	public Object getItem(int arg0) {
		return users == null ? null : users.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_user, null);
			viewHolder = new UserViewHolder();
			viewHolder.imageView = (AsyncImageView) convertView
					.findViewById(R.id.img);
			viewHolder.addrView = (TextView) convertView
					.findViewById(R.id.list_item_user_addr);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.list_item_user_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (UserViewHolder) convertView.getTag();
		}
		UserListModel user = users.get(position);
		String img = user.getimg();
		// A path without "http" (http: or https:) is taken as relative: "/img/a.png" becomes
		// ApiClient.baseUrl + "/img/a.png". getimg must not return null.
		if (!img.contains("http")) {
			img = ApiClient.baseUrl + img;
		}
		// display is called on every bind, including for recycled rows, so the loader always
		// receives the current user's address for that view.
		imageLoader.display(viewHolder.imageView, img);
		viewHolder.addrView.setText(user.getaddr());
		viewHolder.nameView.setText(user.getname());
		return convertView;
	}

	class UserViewHolder {
		AsyncImageView imageView;
		TextView nameView;
		TextView addrView;
	}

}
