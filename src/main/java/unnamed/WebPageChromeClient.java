/*
 * Drives the WebPageView progress bar from page load progress and shows JavaScript alerts as
 * native dialogs.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebPageChromeClient extends WebChromeClient
{
    final WebPageView webPageView;
    
    WebPageChromeClient(final WebPageView webPageView) {
        super();
        this.webPageView = webPageView;
    }
    
    @Override
    public boolean onJsAlert(final WebView webView, final String s, final String message, final JsResult jsResult) {
        // Returning true claims the alert. The dialog cannot be cancelled, so OK, and with it
        // JsResult.confirm in JsAlertClickListener, is the only way out and the script is always
        // released.
        new AlertDialog.Builder(this.webPageView.getActivity()).setTitle("javaScript dialog").setMessage(message).setPositiveButton(android.R.string.ok, new JsAlertClickListener(this, jsResult)).setCancelable(false).create().show();
        return true;
    }
    
    @Override
    public void onProgressChanged(final WebView webView, final int progress) {
        this.webPageView.progressBar.setProgress(progress);
        // Progress runs from 0 to 100; the bar stays visible below 100 and hides once the page
        // reports 100.
        if (progress == 100) {
            this.webPageView.progressBar.setVisibility(View.GONE);
        }
        else {
            this.webPageView.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
