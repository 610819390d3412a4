package com.belneria.jianzhi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import belneria.model.ThirdListModel;

class HomeJobItemClickListener implements AdapterView.OnItemClickListener {

    final HomeJobFragment homeJobFragment;

    HomeJobItemClickListener(HomeJobFragment fragment) {
        this.homeJobFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens MissionDetail by earnid. position is used as an index into jobList; the footer
        // below the last row opens nothing.
        if (position >= homeJobFragment.jobList.size()) return;
        ThirdListModel model = homeJobFragment.jobList.get(position);
        Intent intent = new Intent(homeJobFragment.context, MissionDetail.class);
        intent.putExtra("earnid", model.getearnid());
        homeJobFragment.startActivity(intent);
    }
}
