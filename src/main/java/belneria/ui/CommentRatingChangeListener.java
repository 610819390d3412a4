/*
 * Copies each new rating, whether set by the user or by code, into the dialog's rating field and
 * updates its score text.
 */
package belneria.ui;

import android.widget.RatingBar;

/**
 * 评分改变时记下分数并显示对应的文字
 */
class CommentRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	final CommentDialog dialog;

	CommentRatingChangeListener(CommentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		dialog.rating = rating;
		dialog.showScoreText(rating);
	}
}
