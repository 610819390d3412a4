package com.belneria.jianzhi;

class PageLoadThread extends Thread {
    final ListScrollListener loader;

    PageLoadThread(ListScrollListener loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // Loads the page after activity.pageIndex without advancing it. Message 1 is sent only after
        // pageJobs is assigned.
        loader.activity.pageJobs = loader.activity.loadJobs(loader.activity.pageIndex + 1, loader.activity.cityId);
        loader.activity.handler.sendEmptyMessage(1);
    }
}
