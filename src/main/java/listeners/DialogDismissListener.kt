/*
 * Dismisses the dialog given at construction, because a button inside a custom view does not close
 * its dialog by itself.
 */
package listeners

import android.view.View
import androidx.appcompat.app.AlertDialog

/** A button inside a dialog's own view (kind 1: the reminder dialog's no) that closes the dialog. */
class DialogDismissListener(val dialog: AlertDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        dialog.dismiss()
    }
}
