/*
 * Fills the verification code box from an incoming SMS. It strips newlines, trims texts over 20
 * characters to indexes 2 through 17, and writes the last four-digit run it finds. If no run is
 * found, the box ends up with the stripped text. If stripping throws, the box gets the raw
 * message.
 */
package com.belneria.jianzhi;

import belneria.push.SMSBroadcastReceiver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implementation of SMSBroadcastReceiver.SmsListener.
 * Listens for incoming SMS and extracts 4-digit verification code.
 */
class SmsCodeCallback implements SMSBroadcastReceiver.SmsListener {

    final ForgetPswActivity forgetPswActivity;

    SmsCodeCallback(ForgetPswActivity activity) {
        this.forgetPswActivity = activity;
    }

    @Override
    public void onSms(String message) {
        if (message != null && !message.equals("")) {
            String cleanMessage;
            try {
                // Clean the message
                cleanMessage = message.replace("\n", "");
                try {
                    // Extract substring if too long
                    if (cleanMessage.length() > 20) {
                        // Example: a 30-character text keeps only its 16 characters from index 2,
                        // so a code outside them is missed.
                        cleanMessage = cleanMessage.substring(2, 18);
                    }

                    // Extract 4-digit verification code
                    Pattern pattern = Pattern.compile("\\d{4}");
                    Matcher matcher = pattern.matcher(cleanMessage);

                    // Each match overwrites the previous one, and a longer digit run yields its
                    // first four digits, so 123456 gives 1234.
                    while (matcher.find()) {
                        cleanMessage = matcher.group();
                        forgetPswActivity.validateEdit.setText(cleanMessage);
                    }
                } catch (Exception e) {
                }
            } catch (Exception e) {
                cleanMessage = message;
            }
            forgetPswActivity.validateEdit.setText(cleanMessage);
        }
    }
}
