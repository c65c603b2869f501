package com.torrerix.page_step.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap

import com.torrerix.page_step.R

import java.io.ByteArrayOutputStream

import unnamed.DensityUtils
import unnamed.RedPacketState
import unnamed.StringDecoder

class WechatMoneyView : ConstraintLayout {

    private lateinit var mNotificationView: View
    private var mHandler: Handler? = null
    private var runnable: Runnable? = null
    private var mAnimIn: ValueAnimator? = null
    private var mAnimOut: ValueAnimator? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.common_sdk_view_wechat_money, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.common_sdk_view_wechat_money, this)
        initView()
    }

    private fun initView() {
        mNotificationView = findViewById(R.id.iv_notification)

        mNotificationView.setOnClickListener {
            this.visibility = GONE
            val intent = Intent()
            intent.component = ComponentName(StringDecoder.decode(""), StringDecoder.decode(""))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        }
    }

    private fun startAnimIn() {
        mAnimIn = ValueAnimator.ofInt(-mNotificationView.height, DensityUtils.dp2px(context, 45))
        mAnimIn?.interpolator = AccelerateInterpolator()
        mAnimIn?.duration = 360
        mAnimIn?.addUpdateListener {
            val update = (it.animatedValue as Int)
            mNotificationView.translationY = update.toFloat()
        }
        mAnimIn?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                startAnimOut()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        mAnimIn?.startDelay = 3000
        mAnimIn?.start()
    }

    private fun startAnimOut() {
        val height = mNotificationView.height
        mAnimOut = ValueAnimator.ofInt(DensityUtils.dp2px(context, 45), -height)
        mAnimOut?.interpolator = OvershootInterpolator(1.0f)
        mAnimOut?.duration = 360
        mAnimOut?.addUpdateListener {
            val update = (it.animatedValue as Int)
            mNotificationView.translationY = update.toFloat()
        }
        mAnimOut?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
                visibility = View.GONE
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationStart(p0: Animator?) {
            }
        })
        mAnimOut?.startDelay = 6000
        mAnimOut?.start()
    }

    private fun stopAnimIn() {
        mAnimIn?.removeAllUpdateListeners()
        mAnimIn?.removeAllListeners()
        mAnimIn?.cancel()
    }

    private fun stopAnimOut() {
        mAnimOut?.removeAllUpdateListeners()
        mAnimOut?.removeAllListeners()
        mAnimOut?.cancel()
    }

    fun getAppIcon(context: Context): Drawable? {
        return try {
            val packageManager: PackageManager = context.packageManager
            packageManager.getApplicationIcon(context.packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getAppName(context: Context): CharSequence? {
        return try {
            val packageManager: PackageManager = context.packageManager
            val applicationInfo: ApplicationInfo =
                packageManager.getApplicationInfo(context.packageName, 0)
            packageManager.getApplicationLabel(applicationInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun performMoneyViewClick() {
        val intent = Intent()
        intent.action = StringDecoder.decode("")
        intent.`package` = StringDecoder.decode("")
        intent.putExtra(StringDecoder.decode(""), context.packageName)
        intent.putExtra(StringDecoder.decode(""), this.getAppName(context))
        val drawable = this.getAppIcon(context)
        val bitmap = drawable?.toBitmap()
        val output = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, output)
        val appIcon = output.toByteArray()
        if (drawable !is BitmapDrawable) bitmap?.recycle() // a BitmapDrawable's bitmap is the shared icon's
        intent.putExtra(StringDecoder.decode(""), appIcon)
        context.sendBroadcast(intent)
        this.startAnimIn()
        RedPacketState.setActive(false)
        RedPacketState.setAmount(0.0F)
    }
}
