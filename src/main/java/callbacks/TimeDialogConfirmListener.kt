/*
 * On OK, parses the seconds shown in the dialog, stores them through Prefs as the countdown or
 * break time, and writes them into the matching settings label.
 */
package callbacks

import android.content.DialogInterface
import android.widget.TextView
import com.pelviro.yoga.health.activities.Activity_Settings
import utils.Prefs

/** The time dialog's OK: the shown seconds are stored (countdown when true, else break) and the row's label shows them. */
class TimeDialogConfirmListener(val host: Activity_Settings, val timeView: TextView, val countdown: Boolean) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The plus and minus buttons only ever write an integer's string into this view, which
        // toInt reads back.
        val seconds = timeView.text.toString().toInt()
        Prefs.putTime(host, countdown, seconds)
        val label = if (countdown) host.countdownTimeText else host.breakTimeText
        label.text = host.getString(2131886585, seconds)
    }
}
