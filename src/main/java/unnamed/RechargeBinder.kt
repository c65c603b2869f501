package unnamed

import android.content.Context
import android.view.View

/** The red packet recharge button of the step page breathes to draw the eye. */
object RechargeBinder {
    fun bind(rechargeView: View, context: Context) {
        rechargeView.breathe()
    }
}
