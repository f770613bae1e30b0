/*
 * Dismisses the dialog whose button was pressed, whichever button it is.
 */
package listeners

import android.content.DialogInterface

/** A dialog button that only closes its dialog. */
class DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
