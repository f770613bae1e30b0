/*
 * Maps a click to one of six actions by actionId, casting host to the activity or dialog it needs.
 * Two ids pause the current exercise on a workout screen and then start WorkoutNavigator with that
 * exercise's data. The others call q(), pause a challenge timer, open Activity_Yoga or dismiss a
 * RateBarDialog.
 */
package app.yoga.clicks

import android.content.Intent
import android.view.View
import com.pelviro.yoga.health.activities.Activity_ChallengeYoga
import com.pelviro.yoga.health.activities.Activity_CustomYoga
import com.pelviro.yoga.health.activities.Activity_Yoga
import com.pelviro.yoga.health.activities.Activity_YogaList
import com.pelviro.yoga.health.pojo.YogaCustomWorkoutDataCreate
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import models.YogaExercise
import utils.WorkoutNavigator

class SwitchClickListener(val host: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (actionId) {
            0 -> (host as StartLikeProActivity).q()
            1 -> (host as Activity_ChallengeYoga).let { act ->
                act.playButton.visibility = View.VISIBLE
                act.pauseButton.visibility = View.GONE
                // The play and pause buttons are swapped first. The countdown timer is cancelled
                // if its view is showing, and nothing happens if it is null; otherwise the
                // exercise timer is cancelled.
                when (act.timerView.visibility == View.VISIBLE) {
                    true -> act.countDownTimer?.cancel()
                    else -> act.cancelExerciseTimer()
                }
            }
            2 -> (host as Activity_CustomYoga).apply {
                // Both paths go through the pause button's own click handler. When the button is
                // hidden, startExercise(currentIndex) runs first.
                when (exercisePauseButton.visibility == View.VISIBLE) {
                    true -> exercisePauseButton.performClick()
                    else -> {
                        startExercise(currentIndex)
                        exercisePauseButton.performClick()
                    }
                }
                // Uses currentIndex after the pause click. The element must be a
                // YogaCustomWorkoutDataCreate or the cast throws.
                WorkoutNavigator.start(
                    this,
                    (exercises[currentIndex] as YogaCustomWorkoutDataCreate).toWorkoutData()
                )
            }
            // Same flow as id 2, but with showExercise and YogaExercise elements.
            3 -> (host as Activity_Yoga).apply {
                when (pauseButton.visibility == View.VISIBLE) {
                    true -> pauseButton.performClick()
                    else -> {
                        showExercise(currentIndex)
                        pauseButton.performClick()
                    }
                }
                WorkoutNavigator.start(
                    this,
                    (exercises[currentIndex] as YogaExercise).toWorkoutData()
                )
            }
            // Opens Activity_Yoga with no extras.
            4 -> (host as Activity_YogaList).let { act ->
                act.startActivity(
                    Intent(act, Activity_Yoga::class.java)
                )
            }
            else -> (host as RateBarDialog).dismissAllowingStateLoss()
        }
    }
}
