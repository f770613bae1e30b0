/*
 * Handles two settings rows by starting another app through an intent. Kind 0 starts a mail with
 * no recipient, whose subject joins the app name and the help label. Every other kind offers the
 * share text, filled with the package name, in a chooser titled with the share label.
 */
package callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import com.pelviro.yoga.health.R
import com.pelviro.yoga.health.activities.Activity_Settings

/** The settings' rows: kind 0 help (a mail about the app), 1 share the app. */
class ItemClickListener(val host: Activity_Settings, val kind: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (kind) {
            // ACTION_SENDTO with a bare "mailto:" limits the choice to mail apps.
            0 -> host.startActivity(
                Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_SUBJECT, host.getString(R.string.app_name) + " - " + host.getString(R.string.help))
            )
            else -> host.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, host.getString(R.string.share_text, host.packageName)),
                    host.getString(R.string.share),
                )
            )
        }
    }
}
