/*
 * Shows a sign-in dialog with seven day slots that reflect a stored day count, and records a new
 * sign-in after a video attempt. onViewInflate collects the seven slot bindings into an ordered
 * set, wires the buttons, loads images, applies the isMan == 3 theme and marks the slots already
 * signed. Tapping the sign-in button plays a video. Whether the video fails or closes, saveSignIn
 * stores the new count and today's flag through SignInViewmodel, marks the matching slot, disables
 * the button, dismisses and runs callback. The button is also disabled on open when the viewmodel
 * reports a sign-in today.
 */
package com.torrerix.page_step.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.page_step.data.StepViewData
import com.torrerix.page_step.databinding.CommonSdkStepDialogSignInBinding
import com.torrerix.page_step.databinding.CommonSdkStepIncludeSignInBinding
import com.torrerix.page_step.utils.VideoUtils
import com.torrerix.page_step.viewmodel.SignInViewmodel
import com.relax.game.business.ad.BusinessAdLoader
import unnamed.ButtonStyler
import unnamed.ClickFilter
import unnamed.StringDecoder

class SignInDialog(
    context: Context, private val activity: Activity, private val stepViewData: StepViewData, private val callback: () -> Unit
) : BaseDialog<CommonSdkStepDialogSignInBinding>(context) {

    private val viewmodel = SignInViewmodel()
    /**
     * Holds the seven slot bindings in insertion order, since mutableSetOf keeps insertion order,
     * so elementAt(i) is day slot i + 1. onViewInflate refills it before anything reads it.
     */
    private var signInSet = mutableSetOf<CommonSdkStepIncludeSignInBinding>()


    /**
     * Loads the default images for every slot's check background and red packet, plus the panel
     * background and close icon. initDefStyle may replace them afterwards.
     */
    private fun initData() {
        Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.first.signInBg)
        Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.second.signInBg)
        Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.third.signInBg)
        Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.four.signInBg)
        Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.five.signInBg)
        Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.six.signInBg)
        Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.seven.signInBg)
        GlideUtils.loadBackground(StringDecoder.decode(""), binding.layout_2)
        Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.close)

        Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.first.redPacket)
        Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.second.redPacket)
        Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.third.redPacket)
        Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.four.redPacket)
        Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.five.redPacket)
        Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.six.redPacket)
        Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.seven.redPacket)
    }


    private fun initDefStyle(){
        // Only value 3 restyles the dialog. Values 0, 1 and any other value keep the images set by
        // initData.
        when(stepViewData.isMan){
            0-> {

            }
            1->{

            }

            3->{

                binding.layoutSign.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.first.signInBg)
                Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.second.signInBg)
                Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.third.signInBg)
                Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.four.signInBg)
                Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.five.signInBg)
                Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.six.signInBg)
                Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.seven.signInBg)
                GlideUtils.loadBackground(StringDecoder.decode(""), binding.layout_2)
                binding.signIn.setText("")
                GlideUtils.loadBackground(StringDecoder.decode(""), binding.signIn)
                Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.first.redPacket)
                Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.second.redPacket)
                Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.third.redPacket)
                Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.four.redPacket)
                Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.five.redPacket)
                Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.six.redPacket)
                Glide.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.seven.redPacket)

                // Relies on signInSet being filled already, which onViewInflate does before
                // calling this.
                for (itemData in signInSet){
                    itemData.day.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    itemData.day.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                    itemData.root.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                }

            }
        }
    }


    private fun initView() {

        ButtonStyler.apply(binding.signIn)

        binding.close.setOnClickListener {
            dismiss()
        }

        binding.signIn.setOnClickListener {
            // Ignore repeated taps in quick succession
            if (ClickFilter.isFastClick()) {
                return@setOnClickListener
            }
            // A failed video and a closed video both lead to saveSignIn, so the sign-in is
            // recorded whether or not the video is watched. onShow does nothing.
            VideoUtils.playVideo(activity, object : BusinessAdLoader.BackListener {

                override fun onFail() {
                    saveSignIn()
                }

                override fun onClose(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlaform: String?) {
                    saveSignIn()
                }

                override fun onShow(ecpm: Int?) {}

            })
        }

    }

    /**
     * Writes the new count and today's flag before reading the count back, so signInDay already
     * includes this sign-in.
     */
    private fun saveSignIn(){
        viewmodel.saveSignInDay(context)
        viewmodel.saveIsSignToday(context)
        val signInDay = viewmodel.getSignInDay(context)
        // The last day of each seven-day cycle maps to the last slot
        var signPosition: Int = signInDay % 7
        // Turns the count into a zero-based slot. Day 8 gives 8 % 7 = 1, minus 1, which is slot 0.
        // Day 7 gives remainder 0, so slot 6, the seventh. Day 3 gives slot 2.
        if (signPosition == 0 && signInDay != 0) {
            signPosition = 6
        } else {
            signPosition -= 1
        }
        val redP = signInSet.elementAt(signPosition)
        redP.signInBg.visibility = View.VISIBLE
        setIsSignInStyle()
        ButtonStyler.refresh()
        // callback runs only after dismiss has been called, so the caller acts once the dialog is
        // closing.
        dismiss()
        callback()
    }

    /**
     * Recolors and disables the sign-in button so no second sign-in can start from this dialog. It
     * is used after saving and on open when today is already signed.
     */
    private fun setIsSignInStyle(){
        binding.signIn.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        binding.signIn.isEnabled = false
        ButtonStyler.refresh()
        binding.signIn.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }


    /**
     * Numbers the slots 1 to 7 and marks the first remainder slots as signed. With a count of 10,
     * 10 % 7 = 3, so slots 1 to 3 show their check background.
     */
    private fun setSignState() {
        val signPositionInit: Int = viewmodel.getSignInDay(context) % 7
        for (z in signInSet.indices) {
            val redP = signInSet.elementAt(z)
            redP.day.text = "${z + 1}"
            if (z < signPositionInit) {
                // Theme 3 also recolors the day label and hides the red packet of each signed
                // slot.
                if (stepViewData.isMan == 3) {
                    redP.day.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    redP.day.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                    redP.redPacket.visibility = View.INVISIBLE
                }
                redP.signInBg.visibility = View.VISIBLE
            }
            // A remainder of 0 (count 0, 7, 14 and so on) marks all seven slots when today is
            // signed. Otherwise it marks none, so a completed week stays visible only on the day
            // it finished.
            if (signPositionInit == 0) {
                if (viewmodel.getIsSignInToday(context)){
                    redP.signInBg.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Fills signInSet first because initDefStyle, setSignState and saveSignIn iterate or index it.
     * initDefStyle runs after initData so the theme 3 images replace the defaults instead of being
     * overwritten by them.
     */
    override fun onViewInflate() {
        signInSet = mutableSetOf()
        signInSet.add(binding.first)
        signInSet.add(binding.second)
        signInSet.add(binding.third)
        signInSet.add(binding.four)
        signInSet.add(binding.five)
        signInSet.add(binding.six)
        signInSet.add(binding.seven)

        initView()
        initData()
        initDefStyle()
        setSignState()
        if (viewmodel.getIsSignInToday(context)) {
            setIsSignInStyle()
        }
    }

    /**
     * Inflates the dialog layout with a LayoutInflater taken from the dialog's context.
     */
    override fun createViewBinding(): CommonSdkStepDialogSignInBinding {
        return CommonSdkStepDialogSignInBinding.inflate(LayoutInflater.from(context))
    }

}
