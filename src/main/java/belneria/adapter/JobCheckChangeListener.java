/*
 * Keeps the adapter's selected id list in step with one row's checkbox: checking adds the job id
 * once, and unchecking removes it.
 */
package belneria.adapter;

import android.widget.CompoundButton;

/**
 * 任务选择监听器
 */
class JobCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final int jobId;
    final SelectableJobListAdapter adapter;

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        if (isChecked) {
            if (!this.adapter.selectedIds.contains(jobId)) {
                this.adapter.selectedIds.add(jobId);
            }
        } else if (this.adapter.selectedIds.contains(jobId)) {
            // Boxed so that List.remove drops the element equal to the id and not the element at
            // that index.
            this.adapter.selectedIds.remove(Integer.valueOf(jobId));
        }
    }

    JobCheckChangeListener(SelectableJobListAdapter selectableJobListAdapter, int jobId) {
        this.adapter = selectableJobListAdapter;
        this.jobId = jobId;
    }
}
