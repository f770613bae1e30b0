/*
 * Serves as one click listener for eight screens. The constructor stores a target and an integer
 * kind, and onClick casts the target to the type that kind expects and runs that screen's
 * handling. Kinds 2 and 3 pause an exercise and swap the pause controls, and kind 4 moves a
 * calendar pager forward one page. Any kind outside 0 to 6 handles a positive answer in the rate
 * dialog. The clicked view is passed on only for kinds 5 and 6.
 */
package app.listeners

import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.extensions.CalendarViewPager
import com.pelviro.yoga.health.MainActivity
import com.pelviro.yoga.health.activities.Activity_CreateYogaList
import com.pelviro.yoga.health.activities.Activity_CustomYoga
import com.pelviro.yoga.health.activities.Activity_Yoga
import com.vungle.ads.K_2
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity
import com.zipoapps.premiumhelper.util.G_2

// Handles clicks for several screens, chosen by kind.
class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                // When d_2.b() is true the list-creation screen opens at once; otherwise the
                // activity sets workoutRequested to true and calls N3.a_2.d with the source
                // "workout_screen".
                if (com.zipoapps.premiumhelper.d_2.b()) {
                    activity.startActivity(Intent(activity, Activity_CreateYogaList::class.java))
                } else {
                    activity.workoutRequested = true
                    N3.a_2.d(activity, "workout_screen")
                }
            }
            1 -> (target as AppCompatDialog).dismiss()
            2 -> {
                val yoga = target as Activity_CustomYoga
                yoga.pauseButton.visibility = View.VISIBLE
                yoga.exercisePauseButton.visibility = View.GONE
                // The visible progress view decides which timer to stop: when preparationProgress
                // is shown the rest timer is cancelled, or nothing happens if it is null,
                // otherwise cancelExerciseTimer runs.
                if (yoga.preparationProgress.visibility == View.VISIBLE) {
                    yoga.restTimer?.cancel()
                } else {
                    yoga.cancelExerciseTimer()
                }
            }
            3 -> {
                val yoga = target as Activity_Yoga
                yoga.resumeButton.visibility = View.VISIBLE
                yoga.pauseButton.visibility = View.GONE
                // Same pause logic as kind 2 with this activity's views: a visible mainProgress
                // means countdownTimer is cancelled, otherwise the exercise timer is.
                if (yoga.mainProgress.visibility == View.VISIBLE) {
                    yoga.countdownTimer?.cancel()
                } else {
                    yoga.cancelExerciseTimer()
                }
            }
            4 -> {
                val calendarView = target as CalendarView
                // Moves the pager one page forward from its current item, looking it up by the
                // same id once to read and once to set.
                calendarView.findViewById<CalendarViewPager>(2131362031)
                    .setCurrentItem(calendarView.findViewById<CalendarViewPager>(2131362031).currentItem + 1)
            }
            5 -> K_2.e(target as K_2, view)
            6 -> IntegrationInspectorActivity.d(target as IntegrationInspectorActivity, view)
            else -> {
                val dialog = target as com.zipoapps.premiumhelper.ui.rate.e_2
                // isRelaunch is true only when the arg_rate_source argument equals "relaunch";
                // missing arguments or a missing key give false.
                val isRelaunch = dialog.arguments?.getString("arg_rate_source", null) == "relaunch"
                val activity = dialog.requireActivity()
                // The G_2 block runs in the activity's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed.
                activity.lifecycleScope.launch(block = G_2(isRelaunch, activity, null) as suspend CoroutineScope.() -> Unit)
                com.zipoapps.premiumhelper.e_2.a_2.a().h.m("positive")
                com.zipoapps.premiumhelper.e_2.a_2.a().j.q("Rate_us_positive")
                // d is set before dismissAllowingStateLoss, which dismisses the dialog even after
                // its state has been saved.
                dialog.d = true
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
