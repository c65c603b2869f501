/*
 * Shows a list of game entries built from JSON in the fragment arguments, and opens a red-packet
 * reward dialog whenever the app-wide red-packet event fires. onViewInflate registers both
 * observers on the view lifecycle owner before parsing the arguments, so the observers are removed
 * along with the view. The parsed view data supplies the theme color for each row and the image
 * URLs for the dialog. Confirming the dialog plays a video ad. Closing the ad asks the view model
 * for a non-doubled reward, which RewardObserver relays to the event bus.
 */
package com.torrerix.page_step.fragment

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.page_step.data.TopGeniusGameViewData
import com.torrerix.page_step.data.TopGeniusListData
import com.torrerix.page_step.databinding.CommonSdkFragmentGameEntranceBinding
import com.torrerix.page_step.dialog.RedPacketRewardDialog
import com.torrerix.page_step.utils.VideoUtils
import com.torrerix.page_step.view.TopGeniusGameView
import com.relax.game.business.ad.BusinessAdLoader
import unnamed.AppStateStore
import unnamed.RewardViewModel
import unnamed.StringDecoder
import unnamed.ToastUtils

class TopGeniusGameFragment : BaseFragment<CommonSdkFragmentGameEntranceBinding>(){
    /**
     * Replaced by the parsed JSON in initData; if no JSON is passed, the default instance supplies
     * the theme color and the dialog URLs.
     */
    private var data = TopGeniusGameViewData()
    private var dataList = mutableListOf<TopGeniusListData>()
    private val viewmodel = RewardViewModel()


    private fun initData() {
        val scenarioedStr = arguments?.getString(StringDecoder.decode("")) ?: ""
        if (scenarioedStr.isNotBlank()) {
            data = Gson().fromJson(scenarioedStr, TopGeniusGameViewData::class.java)
        }
        val scenarioedListStr = arguments?.getString(StringDecoder.decode("")) ?: ""
        if (scenarioedListStr.isNotBlank()) {
            // The TypeToken keeps the element type of the generic list, which a plain class
            // literal cannot express.
            dataList =
                Gson().fromJson(scenarioedListStr, object : TypeToken<List<TopGeniusListData>>() {}.type)
            // Each entry adds one row to the container, tinted with data.themeColor, so the view
            // data has to be parsed before this loop. If the list JSON is blank, no rows are
            // added.
            dataList.forEach {
                val layout = TopGeniusGameView(requireContext())
                    .bind(it).setStartColor(data.themeColor)
                binding.container.addView(layout)
            }
        }

    }

    private fun showRedPacketDialog() {
        RedPacketRewardDialog(
            requireContext(),
            data.redPacketUrl,
            "",
            data.conUrl,
            onClose = {}
        ) {
            VideoUtils.playVideo(requireActivity(),object : BusinessAdLoader.AdListener {
                override fun onClose(
                    ecpm: Int?,
                    sameResource: Boolean?,
                    adType: Int?,
                    adPlaform: String?
                ) {
                    // doubling = false requests the plain reward once the ad is closed, whatever
                    // ecpm or platform is reported.
                    viewmodel.requestDoubledReward(doubling = false)
                    ToastUtils.showToast(requireContext(), StringDecoder.decode(""), 1000L)
                }

                override fun onFail() {
                    ToastUtils.showToast(requireContext(), StringDecoder.decode(""), 1000L)
                }

                override fun onShow(ecpm: Int?) {
                }
            })
        }.show()
    }

    override fun onViewInflate() {
        // One shared RewardObserver instance handles every registration, so rewards from any
        // instance of this fragment reach the same bus.
        viewmodel.rewardLiveData.observe(viewLifecycleOwner,RewardObserver)
        AppStateStore.redPacketEvent().observe(viewLifecycleOwner, Observer<Boolean> {
            showRedPacketDialog()
        })
        initData()
    }

    override fun createViewBinding(): CommonSdkFragmentGameEntranceBinding {
        return CommonSdkFragmentGameEntranceBinding.inflate(LayoutInflater.from(requireContext()))
    }
}
