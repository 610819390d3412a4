/*
 * One SMS can arrive split over several PDUs. The receiver decodes each one and appends the bodies
 * in order. The single joined text goes to the listener set through setListener. Other actions,
 * missing extras or a missing listener end it with no callback.
 */
package belneria.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * 短信广播接收器: on android.provider.Telephony.SMS_RECEIVED it joins the bodies of the PDUs and
 * hands the text to the listener, which picks the verification code out of it.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {
	private static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
	private SmsListener listener;

	public SMSBroadcastReceiver() {
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!SMS_RECEIVED_ACTION.equals(intent.getAction()))
			return;
		Bundle bundle = intent.getExtras();
		if (bundle == null)
			return;
		Object[] pdus = (Object[]) bundle.get("pdus");
		if (pdus == null)
			return;
		// The format extra picks the decoding when present. Without it, the single-argument
		// createFromPdu is used.
		String format = bundle.getString("format");
		StringBuilder body = new StringBuilder();
		for (Object pdu : pdus) {
			SmsMessage sms = format != null ? SmsMessage.createFromPdu((byte[]) pdu, format)
					: SmsMessage.createFromPdu((byte[]) pdu);
			if (sms != null && sms.getMessageBody() != null)
				body.append(sms.getMessageBody());
		}
		// An empty string is passed when no PDU had a readable body.
		if (listener != null)
			listener.onSms(body.toString());
	}

	public void setListener(SmsListener listener) {
		this.listener = listener;
	}

	/**
	 * 收到短信时回调，参数为短信内容
	 */
	public interface SmsListener {
		void onSms(String body);
	}
}
