// Stand-in for the Baidu search driving route answer.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Only route lines; Baidu's result also has getSuggestAddrInfo.
 */
public class DrivingRouteResult extends SearchResult {
    private final List<DrivingRouteLine> routeLines;

    public DrivingRouteResult(ERRORNO error, List<DrivingRouteLine> routeLines) {
        super(error);
        this.routeLines = routeLines != null ? routeLines : new ArrayList<DrivingRouteLine>();
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }
}
