// Stand-in for the Baidu search transit route answer.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Only route lines; Baidu's result also has getSuggestAddrInfo.
 */
public class TransitRouteResult extends SearchResult {
    private final List<TransitRouteLine> routeLines;

    public TransitRouteResult(ERRORNO error, List<TransitRouteLine> routeLines) {
        super(error);
        this.routeLines = routeLines != null ? routeLines : new ArrayList<TransitRouteLine>();
    }

    public List<TransitRouteLine> getRouteLines() {
        return routeLines;
    }
}
