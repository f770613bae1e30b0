/*
 * Stand-in for the premium helper library's rate flow (a rating service, not rebuilt here): it only
 * logs that the flow ran.
 */
package com.zipoapps.premiumhelper.util

import androidx.fragment.app.FragmentActivity
import com.zipoapps.premiumhelper.e_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// A compiled suspend lambda is a function of its receiver and a continuation.

class G_2(
    val relaunch: Boolean,
    val activity: FragmentActivity,
    val continuation: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        e_2.a_2.a().j.m("rate_flow", relaunch)
        return Unit
    }
}
