/*
 * Stores daily_reminder as true through Prefs, then dismisses the dialog, since a button in a
 * custom view does not close it by itself.
 */
package listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.pelviro.yoga.health.activities.Activity_Settings
import utils.Prefs

/** The reminder dialog's yes: the daily reminder is stored on and the dialog closes. */
class SettingsDialogListener(val host: Activity_Settings, val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(it: View?) {
        Prefs.put(host, "daily_reminder", true)
        dialog.dismiss()
    }
}
