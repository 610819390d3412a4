/*
 * Refreshes the stored ad images on a worker thread. It sends the stored image code, or a fixed
 * default when none is stored, together with the city id. When a list comes back, the old images
 * are cleared and each entry is stored with the bytes IdListFormatter.loadBytes returns for its
 * url, plus its links and code.
 */
package com.belneria.jianzhi;

import belneria.network.MiscApi;
import belneria.db.ImgDao;
import belneria.model.tclass;
import belneria.push.IdListFormatter;

import java.util.List;

class HomeAdCacheThread extends Thread {

    final HomeActivity homeActivity;

    HomeAdCacheThread(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void run() {
        ImgDao localData = new ImgDao(homeActivity.context);
        String imgcode = localData.getImgCode();
        if (imgcode == null) {
            imgcode = "8";
        }
        List<tclass.imgclass> imgclass = MiscApi.getImgCodes(imgcode, homeActivity.userPrefs.getCityId());
        // A null list keeps the images already stored.
        if (imgclass != null) {
            localData.clearImgs();
            for (int i = 0; i < imgclass.size(); i++) {
                byte[] bis = IdListFormatter.loadBytes(imgclass.get(i).getimgurl());
                localData.insertImg(imgclass.get(i).getimgurl(), bis, imgclass.get(i).getadurl(), imgclass.get(i).getimgcode(), imgclass.get(i).getoutside());
            }
        }
    }
}
