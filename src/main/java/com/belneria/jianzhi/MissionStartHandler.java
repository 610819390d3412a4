/*
 * Drives the mission start screen from messages. Message 0 builds the step list. Message 2 reports
 * a successful submit and closes the screen with result code 2. Message 3 shows the server's
 * message.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MissionStartHandler extends Handler {
    final MissionStart start;

    MissionStartHandler(MissionStart start) {
        this.start = start;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                start.populateSteps();
                break;
            case 2:
                Toast.makeText(start, "提交成功", Toast.LENGTH_SHORT).show();
                // The caller receives result code 2 as its sign of a successful submit.
                start.setResult(2);
                start.finish();
                break;
            case 3:
                // result must be set on the screen before message 3 is sent.
                Toast.makeText(start, start.result.getmsg(), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
