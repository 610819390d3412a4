// Stand-in for the Baidu Frontia SDK entry point: nothing to set up.
package com.baidu.frontia;

import android.content.Context;

public class Frontia {
    private Frontia() {
    }

    public static boolean init(Context context, String apiKey) {
        return true;
    }
}
