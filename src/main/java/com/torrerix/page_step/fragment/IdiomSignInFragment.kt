/*
 * Runs a seven-day sign-in screen where the user can claim a reward once per calendar day.
 * onViewInflate registers the reward observer, then initView fills viewSet, initData applies
 * optional JSON theming and images, and setSignInDayView marks the days already signed. A click
 * checks the stored last sign-in day and then offers a video dialog. The ad callbacks request a
 * reward, and when rewardLiveData emits, a scrolling cash dialog shows the amount. When that
 * dialog's animation ends or is cut short, the sign-in count and today's date are saved, the grid
 * refreshes and the fly animation plays.
 */
package com.torrerix.page_step.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.component.util.CalendarUtil
import com.torrerix.page_step.R
import com.torrerix.page_step.data.SignInViewData
import com.torrerix.page_step.databinding.CommonSdkFunIncludeSignInBinding
import com.torrerix.page_step.databinding.CommonSdkIdiomFragmentSignInBinding
import com.torrerix.page_step.dialog.BaseScrollTurnDialog
import com.torrerix.page_step.dialog.BaseYesNoDialog
import com.torrerix.page_step.utils.VideoUtils
import com.torrerix.page_step.viewmodel.IdiomGuessViewmodel
import com.relax.game.business.ad.BusinessAdLoader
import unnamed.BaseJsonViewBinder
import unnamed.ColorUtils
import unnamed.DensityUtils
import unnamed.RewardViewModel
import unnamed.StringDecoder
import unnamed.ToastUtils

class IdiomSignInFragment:BaseFragment<CommonSdkIdiomFragmentSignInBinding>() {

    private val viewmodel = IdiomGuessViewmodel()
    /**
     * mutableSetOf keeps insertion order, so elementAt(0) is day1 and elementAt(6) is day7. The
     * set stays empty until initView runs.
     */
    private var viewSet = mutableSetOf<CommonSdkFunIncludeSignInBinding>()
    private var data = SignInViewData()
    private val adViewModel = RewardViewModel()

    private fun initData(){

        data.redPackUrl = StringDecoder.decode("")
        data.unSignRedPackUrl = StringDecoder.decode(
            "")

        val dataJson = arguments?.getString(StringDecoder.decode("")) ?: ""

        // Optional JSON config passed in arguments replaces the default theme
        if(dataJson.isNotBlank()){
            // Keeps the instance that holds the default image URLs, so any the parsed JSON lacks
            // can be restored below.
            val defaults = data
            data = Gson().fromJson(dataJson,SignInViewData::class.java)
            // Fall back to the default images when the arguments leave them out
            if (data.redPackUrl.isNullOrBlank()) data.redPackUrl = defaults.redPackUrl
            if (data.unSignRedPackUrl.isNullOrBlank()) data.unSignRedPackUrl = defaults.unSignRedPackUrl
            Glide.with(requireContext().applicationContext).load(StringDecoder.decode(""))
                .into(binding.titleIv)

            // Color.parseColor throws IllegalArgumentException if themeColor is not a colour
            // string it accepts.
            binding.signIn.setBackgroundColor(Color.parseColor(data.themeColor))

            // This only reaches the seven cells because initView runs before initData in
            // onViewInflate. Swapping that order would leave this loop with nothing to style.
            viewSet.forEach {
                it.day.setTextColor(Color.parseColor(data.themeColor))
                it.root.setBackgroundColor(ColorUtils.withAlpha(data.themeColor,0.5f))
            }

            BaseJsonViewBinder.bind(data,binding.root)
        }

        // Writes 1–7 into the cells. setSignInDayView runs afterwards and overwrites the labels of
        // signed days, so this call must come first.
        setSignUrl()
    }

    private fun initView(){
        viewSet = mutableSetOf(binding.day1,binding.day2,binding.day3,binding.day4,binding.day5,binding.day6,binding.day7)
        binding.signIn.setOnClickListener {
            signIn()
        }
    }

    private fun setSignInDayView(){
        // The stored count of signed days indexes into the seven cells, so values above 7 make
        // elementAt throw. For example, day = 3 fades day1–day3, shows their signBg and hides
        // their red pack.
        val day = viewmodel.getFunSignInDay(requireContext())
        for(index in 0 until day){
            viewSet.elementAt(index).day.setTextColor(ColorUtils.withAlpha(data.themeColor,0.5f))
            viewSet.elementAt(index).signBg.visibility = View.VISIBLE
            viewSet.elementAt(index).redPackIv.visibility = View.INVISIBLE
            viewSet.elementAt(index).day.text = StringDecoder.decode("")
        }
        // Uses the same today check as signIn, so the button text reflects a sign-in already made
        // today.
        if(viewmodel.getFunLastSignInDay(requireContext()) == CalendarUtil.dayOf(System.currentTimeMillis())){
            binding.signIn.text = StringDecoder.decode("")
        }

        binding.signInDay.text = StringDecoder.decode("") + day + StringDecoder.decode("")
    }

    private fun setSignUrl(){
        // The counter is incremented before use, so the first cell is labelled 1.
        var index = 0
        viewSet.forEach { signInView ->
            index++
            Glide.with(requireContext().applicationContext).load(data.redPackUrl).into(signInView.redPackIv)
            Glide.with(requireContext().applicationContext).load(data.unSignRedPackUrl).into(signInView.signBg)
            signInView.day.text = index.toString()
        }
    }

    /**
     * endMoney comes from getOptionRewardPoint in the rewardLiveData observer. Both callbacks do
     * the same work, so the sign-in is recorded whether the animation finishes or is forced to
     * finish.
     */
    private fun showCashRewardDialog(endMoney:Float){
        val dialog = BaseScrollTurnDialog(requireContext(),endMoney, R.layout.common_sdk_base_dialog_scroll_turn,
            afterAnim = {
                viewmodel.setFunSignInDay(requireContext())
                viewmodel.saveFunLastSignInDay(requireContext())
                setSignInDayView()
                showFlyView()
                binding.signIn.text = StringDecoder.decode("")
            }, forceAnimFinish = {
                viewmodel.setFunSignInDay(requireContext())
                viewmodel.saveFunLastSignInDay(requireContext())
                setSignInDayView()
                showFlyView()
                binding.signIn.text = StringDecoder.decode("")
            })

        // The dialog is shown first, and only then are its images set.
        dialog.show()
        dialog.setBgUrl(StringDecoder.decode(""))
            .setCloseUrl(StringDecoder.decode(""))
            .setFingerUrl(StringDecoder.decode(""))
    }

    private fun showFlyView(){
        // post defers the work until after layout, so root width and height are measured rather
        // than zero.
        binding.flyView.post{
            val flyX = binding.root.width / 2f
            // The gather target is the horizontal centre, 50dp below the top.
            val flyY = DensityUtils.dp2pxFloat(requireContext(),50)

            binding.flyView.setTarget(flyX,flyY)
            binding.flyView.visibility = View.VISIBLE
            // Scatter from the screen center, then gather at the top target point
            binding.flyView.startDisperse(binding.root.width / 2f,binding.root.height / 2f,100f){
                binding.flyView.setTarget(flyX,flyY)
                binding.flyView.startGather(){}
            }

        }
    }

    /**
     * 是否观看视频
     */
    private fun showIsSeeVideoDialog(){
        // The first lambda handles the confirm action and plays the video; the second does
        // nothing.
        val dialog = BaseYesNoDialog(requireContext(),R.layout.common_sdk_base_dialog_is_show_video, {
            val watchVideoCallback = object: BusinessAdLoader.AdListener{
                // A failed ad and a closed ad both request the reward with the same arguments. The
                // result comes back through rewardLiveData, not from here.
                override fun onFail() {
                    adViewModel.requestDoubledReward(false,false)
                }

                override fun onClose(
                    ecpm: Int?,
                    sameResource: Boolean?,
                    adType: Int?,
                    adPlaform: String?
                ) {
                    adViewModel.requestDoubledReward(false,false)
                }

                override fun onShow(ecpm: Int?) {

                }
            }
            VideoUtils.playVideo(requireActivity(),watchVideoCallback)
        },
            {})
        dialog.show()
        dialog.setBackGroundUrl(StringDecoder.decode(""))
            .setCloseUrl(StringDecoder.decode(""))
    }

    private fun signIn(){
        val nowDay = CalendarUtil.dayOf(System.currentTimeMillis())
        val lastSignIn = viewmodel.getFunLastSignInDay(requireContext())
        // Stops a second sign-in on the same calendar day before any dialog or video is shown.
        if(lastSignIn == nowDay){
            ToastUtils.showToast(requireContext(),StringDecoder.decode(""),1000L)
            return
        }

        showIsSeeVideoDialog()
    }

    override fun onViewInflate() {
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed. Each
        // emission opens the cash dialog and saves the points at once, before the dialog's
        // animation finishes.
        adViewModel.rewardLiveData.observe(viewLifecycleOwner){
            val optionPoint = adViewModel.getOptionRewardPoint(it)
            showCashRewardDialog(optionPoint)
            val rewardPoint = adViewModel.getRewardPoint(it)
            adViewModel.saveTotalPointOnce(rewardPoint,requireContext())
            adViewModel.addRewardPoints(it,requireContext())
        }
        initView()
        initData()
        setSignInDayView()
    }

    override fun createViewBinding(): CommonSdkIdiomFragmentSignInBinding {
        // Inflates without a parent, so the base fragment owns the returned root.
        return CommonSdkIdiomFragmentSignInBinding.inflate(LayoutInflater.from(context))
    }

}
