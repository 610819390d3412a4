/*
 * Untitled dialog that shows one drawable with a close button and a delete button. The image is
 * kept from the constructor, and the views are built in onCreate, which Dialog runs when it is
 * first shown. Close cancels the dialog; delete calls the ImageDeleteListener and then cancels.
 */
package belneria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.jianzhiku.jianzhi.R;

public class ImageDialog extends Dialog {
	private Drawable image;
	private ImageView imageView;
	private Button deleteButton;
	private Button closeButton;
	/**
	 * Package-private so ConfirmClickListener can call onDelete; it has to be set before the
	 * delete button is pressed.
	 */
	ImageDeleteListener listener;

	public ImageDialog(Context context, Drawable image) {
		super(context);
		this.image = image;
	}

	public void setListener(ImageDeleteListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.imglayout);
		imageView = (ImageView) findViewById(R.id.main_img);
		closeButton = (Button) findViewById(R.id.close_btn);
		deleteButton = (Button) findViewById(R.id.delete_btn);
		closeButton.setOnClickListener(new CancelClickListener(this));
		deleteButton.setOnClickListener(new ConfirmClickListener(this));
		imageView.setImageDrawable(image);
	}

	public interface ImageDeleteListener {
		public void onDelete();
	}
}
