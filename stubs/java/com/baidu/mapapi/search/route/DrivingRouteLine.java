// Stand-in for the Baidu search driving route line and its step type.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    public static class DrivingStep extends RouteStep {
        public DrivingStep(RouteNode entrance, String instructions) {
            super(entrance, instructions);
        }
    }

    public DrivingRouteLine(List<DrivingStep> steps) {
        super(steps);
    }
}
