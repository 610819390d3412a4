package belneria.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Turns the guide pages like the outer faces of a cube while they are swiped.
 */
public class CubeOutTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View view, float position) {
		view.setPivotX(position < 0f ? view.getWidth() : 0f);
		view.setPivotY(view.getHeight() * 0.5f);
		view.setRotationY(90f * position);
	}
}
