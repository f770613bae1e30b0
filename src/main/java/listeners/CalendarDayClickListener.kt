/*
 * Passes the clicked day, as the Date of its calendar, to showDate on the host cast to the history
 * screen.
 */
package listeners

import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import com.pelviro.yoga.health.activities.Activity_History

/** A calendar day's click on the history screen (kind 1): that day's records are shown. */
class CalendarDayClickListener(val host: Any, val kind: Int) : OnDayClickListener {
    override fun onDayClick(eventDay: EventDay) {
        (host as Activity_History).showDate(eventDay.calendar.time)
    }
}
