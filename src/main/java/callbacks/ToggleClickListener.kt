/*
 * Flips the sound setting (kind 0) or the music setting (every other kind) stored through Prefs,
 * and reports the new state in a short toast.
 */
package callbacks

import android.view.View
import android.widget.Toast
import com.pelviro.yoga.health.R
import com.pelviro.yoga.health.activities.Activity_Settings
import utils.Prefs

/** The settings' on/off rows: kind 0 the sound, 1 the music. */
class ToggleClickListener(val host: Activity_Settings, val kind: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        // The new state is the negation of the stored one: with sound stored on, false is saved
        // and the toast shows switched_off with the sound label.
        val on = !(if (kind == 0) Prefs.isSoundOn(host) else Prefs.isMusicOn(host))
        Prefs.put(host, if (kind == 0) Prefs.SOUND else Prefs.MUSIC, on)
        val name = host.getString(if (kind == 0) R.string.sound else R.string.music)
        Toast.makeText(host, host.getString(if (on) R.string.switched_on else R.string.switched_off, name), Toast.LENGTH_SHORT).show()
    }
}
