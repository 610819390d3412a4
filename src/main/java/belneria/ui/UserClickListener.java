/*
 * Forwards a click on a start page's user button to the owning StartView's buttonListener, and
 * throws NullPointerException if no listener was set.
 */
package belneria.ui;

import android.view.View;

class UserClickListener implements View.OnClickListener{

	final StartView.StartPageView pageView;
	
	UserClickListener(StartView.StartPageView pageView){
		this.pageView = pageView;
	}
	
	public void onClick(View v) {
		pageView.outer.buttonListener.onClick(v);
	}	
}
