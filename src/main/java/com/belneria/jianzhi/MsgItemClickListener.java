/*
 * Opens MyMsgActivity for a tapped message row, passing that message's user id as "fromid" and its
 * name as "linkman". The row position indexes the activity's messages list directly.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MsgItemClickListener implements AdapterView.OnItemClickListener {
    final MsgListActivity activity;

    MsgItemClickListener(MsgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, MyMsgActivity.class);
        intent.putExtra("fromid", activity.messages.get(position).getuserid());
        intent.putExtra("linkman", activity.messages.get(position).getname());
        activity.startActivity(intent);
    }
}
