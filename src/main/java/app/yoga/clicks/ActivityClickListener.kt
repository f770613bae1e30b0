/*
 * Runs one of two click actions picked by actionId, casting activity and host to the types that
 * action expects, so a mismatched pair throws ClassCastException when clicked. Id 0 uses a
 * StartLikeProActivity with an e_2 helper and either calls q() or starts a purchase coroutine; any
 * other id refreshes an Activity_CreateYogaList and dismisses an AlertDialog host.
 */
package app.yoga.clicks

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.pelviro.yoga.health.activities.Activity_CreateYogaList
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import com.zipoapps.premiumhelper.ui.startlikepro.`StartLikeProActivity$a`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActivityClickListener(val activity: AppCompatActivity, val host: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (actionId) {
            // When act.c is null the click does nothing.
            0 -> (activity as StartLikeProActivity).let { act ->
                (host as e_2).let { helper ->
                    act.c?.let { oneTimeOffer ->
                        when (helper.i.b.isDebugMode && oneTimeOffer.a().isEmpty()) {
                            // Taken only when debug mode is on and the offer's a() is empty.
                            true -> act.q()
                            else -> {
                                helper.j.m("onboarding", oneTimeOffer.a())
                                // The purchase flow is the library's own compiled coroutine body
                                @Suppress("UNCHECKED_CAST")
                                val purchase = `StartLikeProActivity$a`(helper, act, oneTimeOffer, null) as suspend CoroutineScope.() -> Unit
                                // lifecycleScope ties the coroutine to the activity, so it is
                                // cancelled when the activity is destroyed.
                                act.lifecycleScope.launch(block = purchase)
                            }
                        }
                    }
                }
            }
            else -> {
                (activity as Activity_CreateYogaList).refreshList()
                (host as AlertDialog).dismiss()
            }
        }
    }
}
