/*
 * Kind 2 and every other kind run the same steps on their player. The pause button returns in
 * place of the resume one. Then the visibility of the countdown progress shows which phase was
 * paused. If it is visible, the countdown resumes from its seconds left; otherwise the exercise
 * timer resumes from exerciseSecondsLeft with the exercise's full currentDuration.
 */
package listeners

import android.view.View
import com.pelviro.yoga.health.activities.Activity_CustomYoga
import com.pelviro.yoga.health.activities.Activity_Yoga

/**
 * Resume after a pause (kind 2 Activity_CustomYoga, 3 Activity_Yoga): the pause button comes back,
 * and while the countdown ring shows the countdown restarts from its seconds left, else the exercise
 * timer restarts from exerciseSecondsLeft.
 */
class ExerciseClickListener(val host: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (kind) {
            2 -> (host as Activity_CustomYoga).apply {
                pauseButton.visibility = View.GONE
                exercisePauseButton.visibility = View.VISIBLE
                when (preparationProgress.visibility == View.VISIBLE) {
                    true -> startRest(restSecondsLeft)
                    else -> startExerciseTimer(exerciseSecondsLeft, currentDuration)
                }
            }
            else -> (host as Activity_Yoga).apply {
                resumeButton.visibility = View.GONE
                pauseButton.visibility = View.VISIBLE
                when (mainProgress.visibility == View.VISIBLE) {
                    true -> startCountdown(secondsLeft)
                    else -> startExerciseTimer(exerciseSecondsLeft, currentDuration)
                }
            }
        }
    }
}
