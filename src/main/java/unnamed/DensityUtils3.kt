package unnamed

import com.blankj.utilcode.util.SizeUtils

/** dp and pixels of this screen, without a context: AndroidUtilCode's SizeUtils. */
object DensityUtils3 {
    @JvmStatic
    fun dp2px(dp: Float): Int = SizeUtils.dp2px(dp)

    @JvmStatic
    fun px2dp(px: Int): Int = SizeUtils.px2dp(px.toFloat())
}
