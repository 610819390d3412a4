/*
 * Polls a WifiHelper.RetryTask on the calling thread, returning only once the task is marked
 * stopped.
 */
package belneria.util;

class RetryLoop implements Runnable {

	final WifiHelper.RetryTask task;

	RetryLoop(WifiHelper.RetryTask retryTask) {
		task = retryTask;
	}

	public void run() {
		do {
			if (task.stopped)
				return;
			task.attempts++;
			// Once attempts reach maxAttempts, onFinished is called instead. The loop keeps going
			// until onFinished or onAttempt stops the task.
			if (task.attempts < task.maxAttempts) {
				task.onAttempt();
				try {
					Thread.sleep(task.delay);
				} catch (InterruptedException e) {
					e.printStackTrace();
					task.stop();
				}
			} else {
				task.onFinished();
			}
		} while (true);
	}
}
