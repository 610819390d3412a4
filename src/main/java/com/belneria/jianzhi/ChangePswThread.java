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
        // Sends the stored email with the old and new password texts. verifyCode is assigned
        // before message 0 is sent. A null verifyCode there means the request failed.
        listener.activity.verifyCode = belneria.network.UserApi.modifyPassword(listener.activity.user.getuseremail(), oldPsw, newPsw);
        listener.activity.handler.sendEmptyMessage(0);
    }
}
