/*
 * Handles three settings rows. Kind 0 calls showRewardedAd on e_2.a_2.a() with the settings
 * screen, kind 1 searches the store for the app name, and every other kind opens Activity_IAP.
 */
package callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import com.pelviro.yoga.health.R
import com.pelviro.yoga.health.activities.Activity_IAP
import com.pelviro.yoga.health.activities.Activity_Settings
import com.zipoapps.premiumhelper.e_2

/** The settings' rows: kind 0 the rewarded ad, 1 more apps in the store, 2 remove ads. */
class RowClickListener(val host: Activity_Settings, val kind: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (kind) {
            0 -> e_2.a_2.a().showRewardedAd(host)
            1 -> host.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(host.getString(R.string.app_name))))
            )
            else -> host.startActivity(Intent(host, Activity_IAP::class.java))
        }
    }
}
