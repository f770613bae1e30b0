/*
 * Kind 1 calls N3.a_2.d with the host activity and "settings". Every other kind casts the host to
 * BackPressActivity and runs its handleBackPress, so the toolbar arrow does what back does.
 */
package listeners

import android.app.Activity
import android.view.View
import com.pelviro.yoga.health.activities.BackPressActivity

/**
 * Kind 1: the settings' premium row, the premium offer. Kinds 0, 3 and 4 (Activity_Settings,
 * Activity_CustomYoga, Activity_History): toolbar up, the screen's own back press.
 */
class NavigationClickListener(val host: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (kind) {
            1 -> N3.a_2.d(host as Activity, "settings")
            else -> (host as BackPressActivity).handleBackPress()
        }
    }
}
