// Stand-in helper for the route overlays: a line through the step entrances plus optional start/end markers.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

final class RouteOptions {
    private RouteOptions() {
    }

    static List<OverlayOptions> of(RouteLine<? extends RouteStep> route, BitmapDescriptor start, BitmapDescriptor end) {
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
        if (start != null) {
            options.add(new MarkerOptions().position(points.get(0)).icon(start));
        }
        if (end != null) {
            options.add(new MarkerOptions().position(points.get(points.size() - 1)).icon(end));
        }
        return options;
    }
}
