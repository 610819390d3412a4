// Stand-in helper for the route overlays of the Baidu map demo: keeps its route line; its options are
// a line through the step entrances plus optional start/end markers; draws nothing.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

abstract class RouteOverlay<L extends RouteLine<? extends RouteStep>> extends OverlayManager {
    private L route;

    RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(L route) {
        this.route = route;
    }

    public L getData() {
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
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        if (route == null) {
            return options;
        }
        List<LatLng> points = new ArrayList<LatLng>();
        for (RouteStep step : route.getAllStep()) {
            if (step.getEntrance() != null && step.getEntrance().getLocation() != null) {
                points.add(step.getEntrance().getLocation());
            }
        }
        if (points.isEmpty()) {
            return options;
        }
        options.add(new PolylineOptions().points(points));
        BitmapDescriptor start = getStartMarker();
        BitmapDescriptor end = getTerminalMarker();
        if (start != null) {
            options.add(new MarkerOptions().position(points.get(0)).icon(start));
        }
        if (end != null) {
            options.add(new MarkerOptions().position(points.get(points.size() - 1)).icon(end));
        }
        return options;
    }
}
