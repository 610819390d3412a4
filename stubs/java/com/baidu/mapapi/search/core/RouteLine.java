// Stand-in for the Baidu search route line: a list of steps.
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;

public class RouteLine<T extends RouteStep> {
    private final List<T> steps;

    public RouteLine(List<T> steps) {
        this.steps = steps != null ? steps : new ArrayList<T>();
    }

    public List<T> getAllStep() {
        return steps;
    }
}
