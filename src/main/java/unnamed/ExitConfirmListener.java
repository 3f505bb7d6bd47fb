/*
 * Positive-button handler for the exit dialog; it ignores the dialog and button arguments and
 * calls exitAll on the shared ExitApplication instance.
 */
package unnamed;

import android.content.DialogInterface;

import com.elrevia.util.ExitApplication;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final MoreView host;

    ExitConfirmListener(MoreView moreView) {
        host = moreView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ExitApplication.getInstance().exitAll();
    }
}
