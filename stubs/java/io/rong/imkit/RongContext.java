// Stand-in for the Rong IM kit context handed to input providers.
package io.rong.imkit;

public class RongContext {
    private static final RongContext INSTANCE = new RongContext();

    private RongContext() {
    }

    public static RongContext getInstance() {
        return INSTANCE;
    }
}
