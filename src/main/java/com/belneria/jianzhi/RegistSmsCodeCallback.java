package com.belneria.jianzhi;

import belneria.push.SMSBroadcastReceiver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SMS broadcast listener that extracts a 4-digit verification code
 * from the received SMS text and inserts it into the code input field.
 */
class RegistSmsCodeCallback implements SMSBroadcastReceiver.SmsListener {
    final RegistActivity activity;

    RegistSmsCodeCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(String messageText) {
        // Null or empty text is ignored.
        if (messageText != null && !messageText.equals("")) {
            String code = messageText;
            try {
                code = messageText.replace("\n", "");
                // Text longer than 20 characters is cut to characters 2 through 17 before
                // searching.
                if (code.length() > 20) {
                    code = code.substring(2, 18);
                }
                Pattern pattern = Pattern.compile("\\d{4}");
                Matcher matcher = pattern.matcher(code);
                // If several 4-digit runs match, the last one found wins.
                while (matcher.find()) {
                    code = matcher.group();
                    activity.codeInput.setText(code);
                }
            } catch (Exception e) {
            }
            // With no match, the field gets the newline-stripped text, possibly cut, not a code.
            activity.codeInput.setText(code);
        }
    }
}
