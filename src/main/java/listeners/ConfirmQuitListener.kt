/*
 * Finishes the host screen on yes; every kind is handled the same way.
 */
package listeners

import android.app.Activity
import android.content.DialogInterface

/**
 * The quit dialog's yes (kind 0 Activity_CustomYoga, 1 Activity_Yoga, 2 Activity_ChallengeYoga): the
 * screen closes.
 */
class ConfirmQuitListener(val host: Activity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        host.finish()
    }
}
