/*
 * Puts fifteen deferred actions behind one Runnable. The target is stored with an integer kind,
 * and run casts the target to the type that kind expects and makes one call on it. Any kind
 * outside 0 to 13 finishes the target as a PhDeleteAccountActivity. A target of the wrong type
 * fails with a ClassCastException only when run executes, not at construction.
 */
package app.tasks

import android.content.Context
import android.util.Log

import androidx.appcompat.widget.e0_2

import com.google.firebase.messaging.FirebaseMessaging
import com.pelviro.yoga.health.MainActivity
import com.vungle.ads.K_2
import com.vungle.ads.t_2
import com.zipoapps.premiumhelper.ui.settings.delete_account.PhDeleteAccountActivity

import w3.E_2

// Runs one of several deferred actions on the target, chosen by kind.
class DeferredActionRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 ->
                PendingAction.execute(target as PendingAction)
            1 ->
                (target as MainActivity).run {
                    scrollView.fullScroll(130)
                }
            2 ->
                androidx.activity.g_2.a(target as androidx.activity.g_2)
            3 ->
                (target as e0_2).run {
                    a()
                }
            4 ->
                (target as com.applovin.exoplayer2.ui.f_2).run {
                    b()
                }
            5 ->
                com.monetization.ads.mediation.banner.e_2.b(target as com.monetization.ads.mediation.banner.d_2)
            6 ->
                t_2.a.e(target as t_2)
            7 ->
                K_2.b.b(target as K_2)
            8 ->
                com.vungle.ads.internal.presenter.g_2.f(target as com.vungle.ads.internal.presenter.g_2)
            9 ->
                (target as f4.b_2).run {
                    // Calls a() on each callback in b in iteration order; an empty b does nothing.
                    for (callback in b) callback.a()
                }
            10 ->
                androidx.profileinstaller.c_2.b(
                    target as Context,
                    m0.g_2(),
                    androidx.profileinstaller.c_2.a,
                    false,
                )
            11 ->
                (target as q3.c_2).run {
                    c()
                }
            12 ->
                (target as FirebaseMessaging).run {
                    // f runs only when g.b() returns true; otherwise this branch does nothing.
                    if (g.b()) f()
                }
            13 ->
                (target as E_2.a_2).run {
                    // Logs a warning that includes the intent's action, then calls
                    // trySetResult(null) on b.
                    Log.w(
                        "FirebaseMessaging",
                        "Service took too long to process intent: ${this.a.getAction().toString()} Releasing WakeLock.",
                    )
                    b.trySetResult(null)
                }
            else ->
                (target as PhDeleteAccountActivity).run {
                    // Every kind not matched above ends up here, so an unexpected kind value
                    // finishes the activity.
                    finish()
                }
        }
    }
}
