/*
 * Clickable text span that routes a tap by the link's content. A link containing tel: opens a
 * confirmation dialog whose left button starts a call with the whole link as its URI. A link
 * containing http: opens MyWebViewActivity with the link and a fixed title.
 */
package belneria;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import belneria.dialog.MessageDialog;

import com.belneria.jianzhi.MyWebViewActivity;

public class LinkSpan extends ClickableSpan {

    private String link;
    Context context;

    public LinkSpan(String _link, Context _c) {
        link = _link;
        context = _c;
    }

    protected void dialPhone(String _phone) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setTitleAndBody("提示", "确认要拨打电话吗？");
        dialog.setLeftListener(new CallConfirmAction(this, _phone));
        dialog.show();
    }

    @Override
    public void onClick(View widget) {
        if(link.contains("tel:")) {
            dialPhone(link);
        }
        // This check runs separately from the tel: check, so a link that contains both substrings
        // triggers both actions.
        if(link.contains("http:")){
            Intent intent = new Intent(context, MyWebViewActivity.class);
            intent.putExtra("title", "兼职库");
            intent.putExtra("theurl", link);
            context.startActivity(intent);
        }
    }

}
