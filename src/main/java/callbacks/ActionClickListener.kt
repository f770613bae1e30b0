/*
 * Opens the settings' time dialog with a 60-second upper bound; kind 0 asks for the countdown
 * time, and every other kind passes false.
 */
package callbacks

import android.view.View
import com.pelviro.yoga.health.activities.Activity_Settings

/** The settings' time rows: kind 0 the countdown between exercises, 1 the get-ready time. */
class ActionClickListener(val host: Activity_Settings, val kind: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        host.showTimeDialog(MAX_SECONDS, kind == 0)
    }

    companion object {
        const val MAX_SECONDS = 60
    }
}
