/*
 * Chains a player's second animation. When the first ends, Activity_CustomYoga's image plays
 * scaleUpAnimation, and any other host, cast to Activity_Yoga, plays slideInAnimation. Start and
 * repeat events are ignored.
 */
package listeners

import android.view.animation.Animation
import com.pelviro.yoga.health.activities.Activity_CustomYoga
import com.pelviro.yoga.health.activities.Activity_Yoga

/** When a player's entrance animation ends, its exercise image plays the image animation. */
class AnimationEndListener(val host: Any) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        when (host) {
            is Activity_CustomYoga -> host.exerciseImageView.startAnimation(host.scaleUpAnimation)
            else -> (host as Activity_Yoga).exerciseImage.startAnimation(host.slideInAnimation)
        }
    }
}
