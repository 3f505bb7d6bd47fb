/*
 * Completes a JavaScript alert when its dialog's OK button is pressed, so the page script waiting
 * on alert() can go on.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertClickListener implements DialogInterface.OnClickListener
{
    final WebPageChromeClient chromeClient;
    private final JsResult jsResult;
    
    JsAlertClickListener(final WebPageChromeClient chromeClient, final JsResult jsResult) {
        super();
        this.chromeClient = chromeClient;
        this.jsResult = jsResult;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.jsResult.confirm();
    }
}
