package belneria.ui;

/**
 * Told when the user pulls a pullToListview down from its top.
 */
public interface OnRefreshListener {
	void onRefresh(pullToListview view);
}
