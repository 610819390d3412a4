// Stand-in for the Baidu search transit route line and its step type.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
    public static class TransitStep extends RouteStep {
        public TransitStep(RouteNode entrance, String instructions) {
            super(entrance, instructions);
        }
    }

    public TransitRouteLine(List<TransitStep> steps) {
        super(steps);
    }
}
