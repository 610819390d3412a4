// Stand-in for the SMSSDK event handler; afterEvent is called on a background thread.
package cn.smssdk;

public abstract class EventHandler {
    /** result is SMSSDK.RESULT_COMPLETE (-1) on success; otherwise data is a Throwable. */
    public abstract void afterEvent(int event, int result, Object data);
}
