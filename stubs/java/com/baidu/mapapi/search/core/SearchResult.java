// Stand-in for the Baidu search result base: the error code of an answer.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_ROURE_ADDR }

    public ERRORNO error;

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}
