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
                if(activity.qqBound == true)
                    activity.qqButton.setStatusText("");
                if (activity.sinaBound == true)
                    activity.sinaButton.setStatusText("");
                if (activity.renrenBound == true)
                    activity.renrenButton.setStatusText("");
                break;
            case 5:
                plat = (Platform) msg.obj;
                if (plat.getName().equals("Renren"))
                {
                    activity.platformUserId = plat.getDb().getUserId();
                    activity.platformName = plat.getDb().getToken();
                    activity.message = "";
                }
                else if (plat.getName().equals(""))
                {
                    activity.platformUserId = plat.getDb().getUserId();
                    activity.platformName = plat.getDb().getToken();
                    activity.message = "";
                }
                else
                {
                    activity.platformUserId = plat.getDb().getUserId();
                    activity.platformName = plat.getDb().getToken();
                    activity.message = "";
                }

                ActionApi.thirdBinding(activity.email, activity.password, activity.platformUserId, activity.platformName,
                        activity.message, new BindCallback(this));
                break;
            default:
                break;
        }
    }
}
