/*
 * Sleeps 4000 ms off the main thread, then messages the dialog's handler to dismiss it.
 */
package belneria.dialog;

class SignDismissThread extends Thread {

	final SignDialog dialog;
	
	SignDismissThread(SignDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			sleep(4000);
		} catch (Exception e) {}
		dialog.handler.sendEmptyMessage(0);
	}
}
