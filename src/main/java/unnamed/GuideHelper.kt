package unnamed

import android.content.Context
import android.view.View

/** The guide finger and tap guard of the limited-time dialog: [ClickFilter]'s. */
object GuideHelper {
    fun showGuide(finger: View, context: Context) = ClickFilter.startFingerGuide(finger, context)

    fun isClickBlocked() = ClickFilter.isFastClick()
}
