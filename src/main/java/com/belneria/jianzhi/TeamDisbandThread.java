/*
 * Sends a team leave or disband request for the confirm dialog's activity, stores the reply in
 * apiMessages and sends message 1 to its handler.
 */
package com.belneria.jianzhi;

import belneria.network.TeamGeoApi;

class TeamDisbandThread extends Thread {
    final ConfirmDialogClickListener owner;

    TeamDisbandThread(ConfirmDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String type = "disband";
        // The button label picks the action: the disband label sends "disband", and any other
        // label sends "shotoff".
        if (!owner.activity.signOutButton.getText().toString().equals("解散该团队")) {
            type = "shotoff";
        }
        owner.activity.apiMessages = TeamGeoApi.joinTeam(owner.activity.groupId, owner.activity.theUid, "", type);
        owner.activity.handler.sendEmptyMessage(1);
    }
}
