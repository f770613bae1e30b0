/*
 * Kind 0 runs the host's handleBackPress. For play, the running countdown or rest timer is
 * cancelled, the resume button is hidden, and the exercise at currentIndex starts at once.
 */
package listeners

import android.view.View
import com.pelviro.yoga.health.activities.Activity_CustomYoga
import com.pelviro.yoga.health.activities.Activity_Yoga
import com.pelviro.yoga.health.activities.BackPressActivity

/**
 * Kind 0: a player's toolbar up, the screen's own back press. Kinds 1 (Activity_Yoga) and 2
 * (Activity_CustomYoga): play, which ends the running countdown and starts the current exercise now.
 */
class StartClickListener(val host: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (kind) {
            0 -> (host as BackPressActivity).handleBackPress()
            1 -> (host as Activity_Yoga).apply {
                // The ?. skips the cancel when countdownTimer is null, as when play is pressed
                // before any countdown was created.
                countdownTimer?.cancel()
                resumeButton.visibility = View.GONE
                showExercise(currentIndex)
            }
            else -> (host as Activity_CustomYoga).apply {
                restTimer?.cancel()
                pauseButton.visibility = View.GONE
                startExercise(currentIndex)
            }
        }
    }
}
