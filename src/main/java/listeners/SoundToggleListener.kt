/*
 * Saves the switch's checked state as the sound setting only when OK is pressed; closing the
 * dialog any other way leaves the stored setting unchanged.
 */
package listeners

import android.content.Context
import android.content.DialogInterface
import android.widget.Switch
import utils.Prefs

/** The sound dialog's OK: the switch's state is stored as the sound setting. */
class SoundToggleListener(val host: Context, val soundSwitch: Switch) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        Prefs.put(host, Prefs.SOUND, soundSwitch.isChecked)
    }
}
