/*
 * Maps a click to one of nine actions by actionId, casting host to the type that action needs, so
 * a host of the wrong type throws ClassCastException. The actions close screens or dialogs, build
 * and show a sound-setting dialog or a reminder dialog, run the rating flow from a RateBarDialog,
 * or re-show an OptionsDialog's list. Nothing is kept between clicks: each call reads only host
 * and actionId.
 */
package app.yoga.clicks

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.pelviro.yoga.health.R
import com.pelviro.yoga.health.activities.Activity_Asanas
import com.pelviro.yoga.health.activities.Activity_ChallengeYoga
import com.pelviro.yoga.health.activities.Activity_CreateYogaList
import androidx.appcompat.app.AppCompatActivity
import com.pelviro.yoga.health.activities.Activity_Settings
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import com.zipoapps.premiumhelper.util.G_2
import listeners.DialogDismissListener
import listeners.DismissListener
import listeners.SettingsDialogListener
import listeners.SoundToggleListener
import utils.ExitHelper
import utils.Prefs
import selection.OptionSelector
import dialogs.OptionsDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DialogClickListener(val host: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (actionId) {
            0 -> (host as StartLikeProActivity).q()
            1 -> (host as Activity_Asanas).let { act ->
                ExitHelper.show(act)
                // ExitHelper.show receives the activity before finish is called on it.
                act.finish()
            }
            2 -> (host as Activity_ChallengeYoga).showExitDialog()
            3 -> (host as AlertDialog).dismiss()
            4 -> (host as AppCompatActivity).let { act ->
                var volumeDialog: AlertDialog.Builder? = null
                // Only OutOfMemoryError is caught. If it is thrown while building, no dialog is
                // shown and the stack trace is printed.
                try {
                    volumeDialog = AlertDialog.Builder(act)
                    volumeDialog.setTitle(act.resources.getString(R.string.yoga_class_setting1))
                    val inflater = LayoutInflater.from(act.applicationContext)
                    val dialogView: View = inflater.inflate(R.layout.dialog_sound_option, null)
                    volumeDialog.setView(dialogView)
                        (dialogView.findViewById(R.id.sound_option) as TextView?)!!.text =
                            act.resources.getString(R.string.fitness_setting_sound)
                        // The cast throws if the layout has no view with this id. The switch
                        // starts from the stored sound setting.
                        val sdSwitch = dialogView.findViewById(R.id.switch_sound) as Switch
                        sdSwitch.isChecked = Prefs.isSoundOn(act)
                        volumeDialog.setPositiveButton(
                            act.resources.getString(R.string.dialog_ok),
                            SoundToggleListener(act, sdSwitch)
                        )
                        volumeDialog.setNegativeButton(
                            act.resources.getString(R.string.action_cancel),
                            DismissListener()
                        )
                    volumeDialog.create().show()
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }
            }
            5 -> (host as Activity_Settings).let { act ->
                val dialog = AlertDialog.Builder(act)
                val inflater = act.layoutInflater
                val dialogView = inflater.inflate(R.layout.dialog_reminder, null)
                dialog.setView(dialogView)
                // The dialog is created before the buttons are wired, so both listeners receive
                // the same instance that show() displays below.
                val alertDialog = dialog.create()
                val dialogText = dialogView.findViewById(R.id.dialog_text) as TextView
                val customYesButton = dialogView.findViewById(R.id.yes) as Button
                val customNoButton = dialogView.findViewById(R.id.no) as Button
                    dialogText.text = act.getString(R.string.reminder_set)
                    customYesButton.setOnClickListener(
                        SettingsDialogListener(
                            act, alertDialog
                        )
                    )
                    customNoButton.setOnClickListener(DialogDismissListener(alertDialog, 1))
                alertDialog.show()
            }
            6 -> (host as RateBarDialog).let { act ->
                val activity = act.requireActivity()
                // Falls back to false when the fragment has no arguments or the key is absent.
                val rateSource = act.arguments?.getBoolean("rate_source", false) ?: false
                // The rate flow is the library's own compiled coroutine body
                @Suppress("UNCHECKED_CAST")
                val rateFlow = G_2(rateSource, activity, null) as suspend CoroutineScope.() -> Unit
                // The flow runs in the hosting activity's lifecycleScope, not the dialog's, so it
                // keeps running after the dialog is dismissed below, until the activity is
                // destroyed.
                activity.lifecycleScope.launch(block = rateFlow)
                // The calls on e_2.a_2.a() and act.c run right after launch returns, without
                // waiting for the rate flow.
                e_2.a_2.a().h.m("positive")
                act.c(5, "rate")
                e_2.a_2.a().j.q("Rate_us_positive")
                act.d = true
                // dismissAllowingStateLoss does not throw if the activity has already saved its
                // state.
                act.dismissAllowingStateLoss()
            }
            7 -> (host as OptionsDialog).let { o ->
                val i = o.selectedOption
                // With no selected option the select step is skipped, but the list is still reset
                // and the dialog shown.
                if (i != null) {
                    OptionSelector.select(o, i)
                }
                // Skipped when the builder's listView is null.
                o.builder.listView?.apply {
                    setSelectionAfterHeaderView()
                }
                o.builder.show()
            }
            else -> (host as RelaunchPremiumActivity).finish()
        }
    }
}
