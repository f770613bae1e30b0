/*
 * Raises the dialog's shared selectedTimeValue by one, stopping at max, and always rewrites the
 * label: with max 60, a value of 59 becomes 60 and 60 stays 60.
 */
package callbacks

import android.widget.TextView
import android.view.View
import com.pelviro.yoga.health.activities.Activity_Settings

/** The time dialog's plus: one second more, up to max. */
class MaxTimeClickListener(val host: Activity_Settings, val max: Int, val timeView: TextView) : View.OnClickListener {
    override fun onClick(it: View?) {
        if (host.selectedTimeValue < max) {
            host.selectedTimeValue++
        }
        timeView.text = host.selectedTimeValue.toString()
    }
}
