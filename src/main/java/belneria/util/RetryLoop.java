package belneria.util;

class RetryLoop implements Runnable {

	final WifiHelper.RetryTask task;

	RetryLoop(WifiHelper.RetryTask retryTask) {
		task = retryTask;
	}

	public void run() {
		int i;
		do {
			if (task.stopped)
				return;
			i = task.attempts;
			task.attempts = i + 1;
			if (task.attempts < task.maxAttempts) {
				task.onAttempt();
				try {
					Thread.sleep(task.delay);
				} catch (InterruptedException interruptedexception) {
					interruptedexception.printStackTrace();
					task.stop();
				}
			} else {
				task.onFinished();
			}
		} while (true);
	}
}
