/*
 * Applies registration results on the main thread, branching on msg.what. Worker code stores
 * replies on RegistActivity, such as registReply, msgCode, currentUser and userInfo, before
 * sending a message, and each case reads those fields. A completed registration saves the user
 * locally, puts it on the application object and finishes the activity, while third-party logins
 * are passed on to RegBindingActivity with their ids and tokens.
 */
package com.belneria.jianzhi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import belneria.db.UserStore;
import belneria.model.usermodel;
import belneria.ui.MyApplication;

import cn.sharesdk.framework.Platform;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles main-thread UI updates for registration, login, and validation operations.
 */
class RegistHandler extends Handler {
    final RegistActivity activity;

    RegistHandler(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // The button is reset before the reply is read, so it is usable again whatever the
                // outcome.
                activity.registButton.reset();
                // Null or empty registReply means no reply was received, which falls through to the
                // network toast.
                if (activity.registReply != null && !"".equals(activity.registReply)) {
                    // Reply "2" means a wrong or expired code and "0" an account already taken;
                    // any other text is parsed as a user model.
                    if (activity.registReply.equals("2")) {
                        Toast.makeText(activity.getApplicationContext(), "验证码错误，验证码十分钟内有效", Toast.LENGTH_SHORT).show();
                    } else if (activity.registReply.equals("0")) {
                        Toast.makeText(activity.getApplicationContext(), "该账号已被注册，如忘记密码，请在登陆页面点击忘记密码", Toast.LENGTH_SHORT).show();
                    } else {
                        Gson gson = new Gson();
                        try {
                            // If parsing throws, currentUser keeps its earlier value; only a null
                            // value leads to the already-registered toast below.
                            activity.currentUser = gson.fromJson(activity.registReply, usermodel.class);
                        } catch (Exception e) {
                        }
                        if (activity.currentUser != null) {
                            // remember is set to 1 before the user is stored by UserStore and set
                            // on MyApplication, so later screens see a logged-in user.
                            activity.currentUser.setremember(1);
                            UserStore store = new UserStore(activity);
                            store.saveUser(activity.currentUser);
                            ((MyApplication) activity.getApplication()).setUser(activity.currentUser);
                            // Result code 9 tells a caller that opened this screen for web
                            // registration that an account now exists.
                            if (activity.fromWebReg)
                                activity.setResult(9);
                            // Clear the company flag for every user type; only type 2 (employer)
                            // sets it just below.
                            activity.userPrefs.setCompanyMode(false);
                            // Type 1 goes on to city selection with "forward" and type 2 to the
                            // merchants home; any other type just finishes.
                            if (activity.userType == 1) {
                                Intent intent = new Intent(activity.context, CityActivity.class);
                                intent.putExtra("type", "forward");
                                activity.startActivity(intent);
                            } else if (activity.userType == 2) {
                                activity.userPrefs.setCompanyMode(true);
                                activity.startActivity(new Intent(activity.context, MerchantsHomeActivity.class));
                            }
                            activity.finish();
                            activity.finishFromChild(activity.getParent());
                            Toast.makeText(activity.getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity.getApplicationContext(), "该账号已被注册", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                // msg.obj must be a non-null String here: "1" warns that the phone already has an
                // account and "" means no reply arrived.
                if (msg.obj.equals("1")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("您的手机已注册过账号，再次注册将清除原绑定账号，原帐号将不能使用！建议您用原帐号登录！");
                    builder.setTitle("提示");
                    builder.setNegativeButton("确认", null);
                    builder.create().show();
                }
                if (msg.obj.equals("")) {
                    Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_LONG).show();
                }
                // initViews runs after every phone-check reply, whether it warned, was empty or
                // was something else.
                activity.initViews();
                break;
            case 2:
                if (activity.msgCode != null) {
                    // Code 200 means the mobile was verified and shows nothing; any other code
                    // shows the server's own message.
                    if (activity.msgCode.getcode() != 200) {
                        Toast.makeText(activity.getApplicationContext(), activity.msgCode.getmsg(),
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_LONG).show();
                }
                break;
            case 5:
                Log.e("aaaaaaaa", "" + activity.userInfo);
                // msg.obj carries the Platform that finished authorising, and userInfo must
                // already hold that platform's profile map.
                Platform plat = (Platform) msg.obj;
                Intent intent = new Intent(activity.context, RegBindingActivity.class);
                // Each platform keeps its profile under different keys; Renren's avatar is the url
                // of the first entry in its avatar list, so a missing key or empty list throws.
                if (plat.getName().equals("Renren")) {
                    intent.putExtra("type", "renren");
                    activity.nickname = activity.userInfo.get("name").toString();
                    HashMap<String, Object> avatar = (HashMap<String, Object>) ((ArrayList<Object>) activity.userInfo.get("avatar")).get(0);
                    activity.avatarUrl = avatar.get("url").toString();
                    activity.renrenUserId = plat.getDb().getUserId();
                    activity.renrenToken = plat.getDb().getToken();
                } else if (plat.getName().equals("QQ")) {
                    intent.putExtra("type", "QQ");
                    activity.avatarUrl = activity.userInfo.get("figureurl_qq_2").toString();
                    activity.nickname = activity.userInfo.get("nickname").toString();
                    activity.qqUserId = plat.getDb().getUserId();
                    activity.qqToken = plat.getDb().getToken();
                } else {
                    // Any platform name other than Renren or QQ is handled as Sina.
                    intent.putExtra("type", "sina");
                    activity.avatarUrl = activity.userInfo.get("profile_image_url").toString();
                    activity.nickname = activity.userInfo.get("name").toString();
                    activity.sinaUserId = plat.getDb().getUserId();
                    activity.sinaToken = plat.getDb().getToken();
                }
                // isstart is added only for a positive user type.
                if (activity.userType > 0) {
                    intent.putExtra("isstart", activity.userType);
                }
                intent.putExtra("imgurl", activity.avatarUrl);
                intent.putExtra("nickname", activity.nickname);
                // All six id and token extras are sent; those for platforms not used here keep
                // whatever values the activity already held, possibly null.
                intent.putExtra("qquserid", activity.qqUserId);
                intent.putExtra("qqtoken", activity.qqToken);
                intent.putExtra("renrenuserid", activity.renrenUserId);
                intent.putExtra("renrentoken", activity.renrenToken);
                intent.putExtra("sinauserid", activity.sinaUserId);
                intent.putExtra("sinatoken", activity.sinaToken);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 6:
                Toast.makeText(activity.context, "取消登录", Toast.LENGTH_SHORT).show();
                break;
            case 9:
                // Only a parsed user with a positive uid is accepted; otherwise this message
                // changes nothing on screen.
                if (activity.currentUser != null && activity.currentUser.getuid() > 0) {
                    activity.currentUser.setremember(1);
                    UserStore store = new UserStore(activity);
                    store.saveUser(activity.currentUser);
                    ((MyApplication) activity.getApplication()).setUser(activity.currentUser);
                    // Unlike case 0, this path saves the user and finishes without opening a city
                    // or merchants screen and without touching company mode.
                    if (activity.fromWebReg)
                        activity.setResult(9);
                    activity.finish();
                    activity.finishFromChild(activity.getParent());
                    Toast.makeText(activity.getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case 10:
                // Sent by RegistResponseCallback or handleRegistResponse after a non-null msgCode is
                // set.
                Toast.makeText(activity.context, activity.msgCode.getmsg(), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
