package com.belneria.jianzhi;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric (whose default TabHost shadow keeps tabs in a
 * list and never adds their indicators to the TabWidget), so the main tabs behave as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/** Robolectric's default shadow of TabSpec keeps the indicator to itself; this one does not. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
