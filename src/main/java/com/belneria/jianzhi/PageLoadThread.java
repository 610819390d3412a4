package com.belneria.jianzhi;

class PageLoadThread extends Thread {
    final ListScrollListener loader;

    PageLoadThread(ListScrollListener loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // Loads the page after activity.page without advancing it. Message 1 is sent only after
        // list is assigned.
        loader.activity.list = loader.activity.loadPage(loader.activity.page + 1, loader.activity.filter);
        loader.activity.handler.sendEmptyMessage(1);
    }
}
