/*
 * Handler for the binding screen that runs on the thread whose looper it is bound to. Message 0
 * clears the button label of each platform already marked as bound. Message 5 carries a Platform:
 * its stored user id and token are copied into the activity, and then a third-party binding
 * request is sent. The activity fields platformUserId, platformToken and platformType are shared
 * state, and they must be filled before thirdBinding is called because the call reads them
 * straight back.
 */
package com.belneria.jianzhi;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;

import belneria.network.ActionApi;

class BindingHandler extends Handler
{
    final BindingActivity activity;

    BindingHandler(BindingActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        Platform plat;
        switch(msg.what)
        {
            case 0:
                // Each of the three flags is checked on its own, so one message relabels any mix
                // of bound platforms.
                if(activity.qqBound == true)
                    activity.qqButton.setLabel("");
                if (activity.sinaBound == true)
                    activity.sinaButton.setLabel("");
                if (activity.renrenBound == true)
                    activity.renrenButton.setLabel("");
                break;
            case 5:
                // For what 5, msg.obj must be a Platform, because any other object makes this cast
                // throw.
                plat = (Platform) msg.obj;
                // platformType carries the bound platform: it is sent as the binding type and read
                // back by BindCallback to relabel that platform's button.
                if (plat.getName().equals("Renren"))
                {
                    activity.platformUserId = plat.getDb().getUserId();
                    activity.platformToken = plat.getDb().getToken();
                    activity.platformType = "renren";
                }
                else if (plat.getName().equals("QQ"))
                {
                    activity.platformUserId = plat.getDb().getUserId();
                    activity.platformToken = plat.getDb().getToken();
                    activity.platformType = "oicq";
                }
                else
                {
                    // Any platform name other than "Renren" or "QQ" falls through to the "sina"
                    // type.
                    activity.platformUserId = plat.getDb().getUserId();
                    activity.platformToken = plat.getDb().getToken();
                    activity.platformType = "sina";
                }

                // The request's result goes to a BindCallback built on this handler.
                ActionApi.thirdBinding(activity.email, activity.password, activity.platformUserId, activity.platformToken,
                        activity.platformType, new BindCallback(this));
                break;
            default:
                break;
        }
    }
}
