/*
 * Stand-in for the premium helper library's purchase coroutine (a billing service, not rebuilt here):
 * the store answers unpaid, so nothing is bought.
 */
package com.zipoapps.premiumhelper.ui.startlikepro

import com.zipoapps.premiumhelper.e_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// A compiled suspend lambda is a function of its receiver and a continuation.

class `StartLikeProActivity$a`(
    val helper: e_2,
    val activity: StartLikeProActivity,
    val offer: StartLikeProActivity.Offer,
    val continuation: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        helper.j.m("purchase_unpaid", offer.a())
        return Unit
    }
}
