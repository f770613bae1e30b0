/*
 * Puts nine actions behind one Runnable. The constructor stores an integer kind, a target and a
 * payload. When run is called, it casts the target and payload to the types that kind expects and
 * acts on them. Any kind outside 0 to 7 goes to the last branch. A target or payload of the wrong
 * type fails with a ClassCastException only when run executes, not at construction.
 */
package app.listeners

import S2.o_2

import Y1.u_2
import Y1.v_2

import android.content.Context
import android.content.Intent

import androidx.fragment.app.O_2

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.pelviro.yoga.health.MainActivity
import com.vungle.ads.i0_2
import com.vungle.ads.internal.j_2
import com.vungle.ads.t_2

import java.util.concurrent.CountDownLatch

// Runs one of several actions on a target with a payload, chosen by kind.
class DispatchRunnable(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            // Scrolls the activity's list to the WORKOUT_INDEX extra of the intent, or to position
            // 0 when the extra is absent.
            0 -> (target as MainActivity).recyclerView
                .scrollToPosition((payload as Intent).getIntExtra("WORKOUT_INDEX", 0))
            1 -> (target as o_2).run {
                val provider = payload as p3.b_2<Any>
                // Locking on the target keeps the null check of b and the add as one step: while b
                // is null the provider itself is queued in a, otherwise its value is fetched now
                // and added to b.
                synchronized(this) {
                    if (b == null) a.add(provider)
                    else b!!.add(provider.get())
                }
            }
            2 -> (target as O_2).run {
                val operation = payload as O_2.a_2
                b.remove(operation)
                c.remove(operation)
            }
            3 -> com.monetization.ads.exo.drm.f_2.a_2.f(
                target as com.monetization.ads.exo.drm.f_2.a_2,
                payload as com.monetization.ads.exo.drm.f_2,
            )
            4 -> t_2.a.b(target as t_2, payload as i0_2)
            5 -> j_2.a(target as j_2, payload as i0_2)
            6 -> com.vungle.ads.internal.util.a_2.b(
                target as Context,
                payload as com.vungle.ads.internal.util.a_2,
            )
            7 -> {
                val transport = (target as d3.b_2).g
                // If the transport is not a u_2, this throws IllegalArgumentException and the
                // latch is never counted down.
                if (transport !is u_2) {
                    throw IllegalArgumentException("Expected instance of TransportImpl.")
                }
                // The latch is released only after both calls here return without throwing.
                val transportContext = transport.a.e(V1.d_2.HIGHEST)
                v_2.a().d.a(transportContext, 1)
                (payload as CountDownLatch).countDown()
            }
            else -> {
                val source = payload as TaskCompletionSource<Any?>
                val messaging = target as FirebaseMessaging
                // Any exception from messaging.a() goes to the task source instead of escaping
                // run, so callers of the task see a failure rather than a task that never
                // completes.
                try {
                    source.setResult(messaging.a())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
        }
    }
}
