/*
 * Both players run the same three calls. All timers stop and the exercise timer is cancelled
 * before nextExercise runs, so nothing from the skipped exercise keeps counting into the next one.
 */
package listeners

import android.view.View
import com.pelviro.yoga.health.activities.Activity_CustomYoga
import com.pelviro.yoga.health.activities.Activity_Yoga

/** Skip (kind 3 Activity_CustomYoga, 4 Activity_Yoga): the timers stop and the next exercise comes. */
class SkipClickListener(val host: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (kind) {
            3 -> (host as Activity_CustomYoga).apply {
                stopAllTimers()
                cancelExerciseTimer()
                nextExercise()
            }
            else -> (host as Activity_Yoga).apply {
                stopAllTimers()
                cancelExerciseTimer()
                nextExercise()
            }
        }
    }
}
