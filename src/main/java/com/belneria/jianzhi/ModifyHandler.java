/*
 * Does ModifyActivity's UI work on the main thread by message code: 0 ends a profile save, 2
 * stores the user through UserStore, and 4 refreshes the school suggestions.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ModifyHandler extends Handler {
    final ModifyActivity activity;

    ModifyHandler(ModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // A positive statusCode from updateUserInfo counts as success. Zero or a negative
                // code keeps the screen open and shows a network toast.
                if (activity.statusCode > 0) {
                    Toast.makeText(activity.getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    // Only in editing mode does the caller receive result code 12 together with
                    // the sort text.
                    if (activity.editing) {
                        Intent intent = new Intent();
                        intent.putExtra("sort", activity.sortView.getText().toString());
                        activity.setResult(12, intent);
                    }
                    activity.finish();
                } else {
                    Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                new belneria.db.UserStore(activity).saveUser(activity.user);
                break;
            case 4:
                // The list is cleared before addSuggestions refills it from searchText, then the
                // adapter is notified. Any drop-down failure is ignored, and enabled is reset
                // either way.
                activity.schoolAdapter.items.clear();
                activity.addSuggestions(activity.searchText);
                activity.schoolAdapter.notifyDataSetChanged();
                try {
                    activity.schoolView.showDropDown();
                } catch (Exception e) {
                }
                activity.enabled = true;
                break;
        }
    }
}
