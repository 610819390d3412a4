/*
 * Shows a dialog with a report button and a close button, and tapping outside does not close it.
 * Report sends the static userEmail, userPassword and earnId fields of MissionDetail through
 * EarnMissionApi with an empty fourth argument. ReportCallback closes the dialog only when the
 * reply carries a positive code. Close dismisses the dialog at once.
 */
package belneria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import belneria.network.EarnMissionApi;

import com.belneria.jianzhi.MissionDetail;
import com.jianzhiku.jianzhi.R;

public class ForbidDialog extends Dialog implements android.view.View.OnClickListener{

	// property
	Context context;

	// control
	RelativeLayout notSeeLayout;
	View closeButton, reportButton;

	public ForbidDialog(Context context) {

		super(context, R.style.TANCStyle);

		setCanceledOnTouchOutside(false);

		initViews();

	}

	private void initViews(){

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_forbide);

		// Stored so that ReportCallback can use it for its toast.
		context = getContext();

		// init views
		notSeeLayout = (RelativeLayout)findViewById(R.id.nosee);
		closeButton = findViewById(R.id.close);
		reportButton = findViewById(R.id.jubao);

		// init click listeners
		reportButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()){
			case R.id.jubao:
				// report
				EarnMissionApi.reportMission(MissionDetail.userEmail, MissionDetail.userPassword, MissionDetail.earnId, "", new ReportCallback(this));
				break;
			case R.id.close:
				dismiss();
				break;
		}
	}

}
