// Stand-in for the Baidu map demo walking route overlay: keeps its route line; draws nothing.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public class WalkingRouteOverlay extends RouteOverlay<WalkingRouteLine> {

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
