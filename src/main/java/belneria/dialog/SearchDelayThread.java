/*
 * Waits 500 ms off the main thread, then asks the dialog's handler to show the keyboard.
 */
package belneria.dialog;

class SearchDelayThread extends Thread {

	final SearchDialog dialog;
	
	SearchDelayThread(SearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			sleep(500);
		} catch (Exception e) {}
		dialog.handler.sendEmptyMessage(0);
	}
}
