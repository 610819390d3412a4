package belneria.adapter;

import belneria.network.JobRequests;

/**
 * 删除任务线程
 */
class DeleteJobThread extends Thread {
    private final int jobId;
    final DeleteJobListener owner;

    @Override
    public void run() {
        // Runs off the UI thread. Credentials are read from the adapter's user when the thread
        // runs, and the result is discarded.
        JobRequests.deleteApply(this.owner.owner.adapter.user.getuserid(),
                this.owner.owner.adapter.user.getchannelid(),
                this.owner.owner.adapter.user.getuseremail(),
                this.owner.owner.adapter.user.getpassword(),
                jobId);
    }

    DeleteJobThread(DeleteJobListener deleteJobListener, int jobId) {
        this.owner = deleteJobListener;
        this.jobId = jobId;
    }
}
