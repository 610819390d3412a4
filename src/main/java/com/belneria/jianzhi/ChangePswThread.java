package com.belneria.jianzhi;

class ChangePswThread extends Thread {
    final ChangePswClickListener listener;

    ChangePswThread(ChangePswClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.user.setpassword(listener.activity.oldPswView.getText().toString());
        String oldPsw = listener.activity.oldPswView.getText().toString();
        String newPsw = listener.activity.newPswView.getText().toString();
        // Sends the stored email with the old and new password texts. changeResult is assigned
        // before message 0 is sent. A null changeResult there means the request failed.
        listener.activity.changeResult = belneria.network.UserApi.modifyPassword(listener.activity.user.getuseremail(), oldPsw, newPsw);
        listener.activity.handler.sendEmptyMessage(0);
    }
}
