// Stand-in for the Baidu map demo walking route overlay: keeps its route line; draws nothing.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.List;

public class WalkingRouteOverlay extends OverlayManager {
    private WalkingRouteLine route;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine route) {
        this.route = route;
    }

    public WalkingRouteLine getData() {
        return route;
    }

    /** Icon of the start marker; null puts no start marker. */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** Icon of the end marker; null puts no end marker. */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        return RouteOptions.of(route, getStartMarker(), getTerminalMarker());
    }
}
