/*
 * Kind 5 opens the app's own store page through a market URI built from the package name; every
 * other kind hands the click to DialogClickListener with kind 4.
 */
package callbacks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.yoga.clicks.DialogClickListener

/** Kind 5: the settings' rate row, the app's store page. Kind 6: a player's sound dialog. */
class ActivityClickListener(val host: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (kind) {
            5 -> host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + host.packageName)))
            else -> DialogClickListener(host, 4).onClick(it)
        }
    }
}
