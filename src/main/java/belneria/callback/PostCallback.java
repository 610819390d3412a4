/*
 * Adapts FileDownloader results for postAction to the caller's Callback. Success passes on the
 * response text and failure passes on the error message. The error type, progress and start events
 * are ignored.
 */
package belneria.callback;

import belneria.callback.ApiClient.Callback;

import com.jianzhiku.http.error.DownloadError;
import com.jianzhiku.http.request.DownloadResult;
import com.jianzhiku.http.request.callback.AbstractDownloadCallback;

class PostCallback extends AbstractDownloadCallback<String> {
	private final Callback callback;

	PostCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onFailure(DownloadError errorType, String errorMessage) {
		// A null callback turns every outcome into a no-op.
		if (callback != null) {
			callback.onError(errorMessage);
		}
	}

	@Override
	public void onSuccess(DownloadResult<String> result) {
		if (callback != null) {
			callback.onSuccess(result.result);
		}
	}

	@Override
	public void onStart() {

	}
}
