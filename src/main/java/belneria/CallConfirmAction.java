/*
 * Dialog action that, once accepted, starts a call intent for the stored phone URI using the
 * owning LinkSpan's context; LinkSpan passes it as the dialog's left listener.
 */
package belneria;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

class CallConfirmAction implements DialogAction {
    private final String phone;
    final LinkSpan owner;

    CallConfirmAction(LinkSpan span, String phone) {
        owner = span;
        this.phone = phone;
    }

    @Override
    public void accept(Dialog dialog) {
        Intent intent = new Intent(
                "android.intent.action.CALL", Uri.parse(phone));
        owner.context.startActivity(intent);
    }
}
