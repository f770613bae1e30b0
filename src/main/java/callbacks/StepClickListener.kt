/*
 * Lowers the shared selectedTimeValue by one, stopping at 10, and always rewrites the label: 11
 * becomes 10, and 10 stays 10.
 */
package callbacks

import android.widget.TextView
import android.view.View
import com.pelviro.yoga.health.activities.Activity_Settings

/** The time dialog's minus (kind 1): one second less, down to 10. */
class StepClickListener(val host: Activity_Settings, val timeView: TextView, val kind: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        if (host.selectedTimeValue > 10) {
            host.selectedTimeValue--
        }
        timeView.text = host.selectedTimeValue.toString()
    }
}
