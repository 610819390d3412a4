// Stand-in for the Baidu search route step: where it starts and what to do.
package com.baidu.mapapi.search.core;

public class RouteStep {
    private final RouteNode entrance;
    private final String instructions;

    public RouteStep(RouteNode entrance, String instructions) {
        this.entrance = entrance;
        this.instructions = instructions;
    }

    public RouteNode getEntrance() {
        return entrance;
    }

    public String getInstructions() {
        return instructions;
    }
}
