// Stand-in for the Baidu Frontia application base class: a plain Application.
package com.baidu.frontia;

import android.app.Application;
import android.content.Context;

public class FrontiaApplication extends Application {
    public static void initFrontiaApplication(Context context) {
    }
}
