/*
 * Closes the host screen with finish, whichever button of the finish dialog this is attached to.
 */
package listeners

import android.app.Activity
import android.content.DialogInterface

/** The finish dialog's button of a player (kind 0 Activity_CustomYoga, 1 Activity_Yoga): the screen closes. */
class ConfirmFinishListener(val host: Activity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        host.finish()
    }
}
