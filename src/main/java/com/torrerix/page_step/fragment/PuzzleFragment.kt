/*
 * Runs a puzzle screen. The puzzle list and the dialog images come in as JSON arguments, and
 * puzzle images are shown in a reshuffled random order. When a puzzle is finished, a reward dialog
 * opens. One action loads the next puzzle, and the other plays a video ad that can request a
 * reward through the view model. Reward results reset the puzzle image and are forwarded to a
 * shared event bus.
 */
package com.torrerix.page_step.fragment

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.page_step.data.PuzzleListData
import com.torrerix.page_step.data.PuzzleViewData
import com.torrerix.page_step.data.RewardData
import com.torrerix.page_step.databinding.CommonSdkFragmentPuzzleBinding
import com.torrerix.page_step.dialog.RedPacketRewardDialog
import com.torrerix.page_step.utils.VideoUtils
import com.relax.game.business.ad.BusinessAdLoader
import unnamed.RewardEventBus
import unnamed.RewardViewModel
import unnamed.StringDecoder
import unnamed.ToastUtils

class PuzzleFragment:BaseFragment<CommonSdkFragmentPuzzleBinding>(){
    /**
     * All puzzles parsed from the arguments; shuffling never reorders this list.
     */
    private var puzzleList: List<PuzzleListData> = mutableListOf()
    /**
     * Queue of puzzles not yet shown in the current round, refilled by a fresh shuffle once
     * drained. With three puzzles, each appears once per round.
     */
    private var tempList: MutableList<PuzzleListData> = mutableListOf()
    var data: PuzzleViewData = PuzzleViewData()
    val viewmodel=RewardViewModel()

    /**
     * Shows the next queued puzzle and removes it, so each call advances the queue by one.
     */
    fun initPuzzle(){
        if(puzzleList.isNotEmpty()) {
            if (tempList.isEmpty()) {
                tempList = puzzleList.shuffled().toMutableList()
            }
            binding.puzzleView.setImgUrl(tempList[0].puzzleUrl ?: "")
            tempList.removeAt(0)
        }else {
            // With no puzzles parsed, a fixed decoded image is shown instead.
            binding.puzzleView.setImgUrl(StringDecoder.decode(""))
        }
    }
    override fun onViewInflate() {
        val btUrl=StringDecoder.decode("")
        // Bound to the view lifecycle, so rewards arriving after the view is destroyed are not
        // delivered here.
        viewmodel.rewardLiveData.observe(viewLifecycleOwner, Observer<RewardData> {
            binding.puzzleView.setImgUrl(StringDecoder.decode(""))
            RewardEventBus.rewardEvent().postValue(it)
        })
         var jsonList=arguments?.getString(StringDecoder.decode(""))?:""
        if(!jsonList.isBlank()){
            // A missing or blank argument leaves puzzleList empty.
            puzzleList= Gson().fromJson(jsonList,object : TypeToken<List<PuzzleListData>>() {}.type)
        }
        initPuzzle()
        // data is read only when the callback fires, so filling it below after registration still
        // reaches the dialog.
        binding.puzzleView.setFinishCallBack {
            RedPacketRewardDialog(
                requireContext(),data.redPacketUrl,data.titleUrl,"", btUrl,{
                    initPuzzle()
                    ToastUtils.showToast(requireContext(), StringDecoder.decode(""), 1000L)
                }, {
                    VideoUtils.playVideo(requireActivity(),object : BusinessAdLoader.AdListener {
                        override fun onFail() {
                        }

                        override fun onShow(ecpm: Int?) {
                        }

                        override fun onClose(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlaform: String?) {
                            // Both ad close and load failure request the undoubled reward, which
                            // comes back through the rewardLiveData observer above.
                            viewmodel.requestDoubledReward(doubling = false)
                            ToastUtils.showToast(requireContext(), StringDecoder.decode(""), 1000L)
                        }

                    }, object : VideoUtils.VideoCallback{
                        override fun onLoadFailed() {
                            viewmodel.requestDoubledReward(doubling = false)
                            ToastUtils.showToast(requireContext(), StringDecoder.decode(""), 1000L)
                        }

                        override fun onSkipped() {
                            // Skipping the video gives no reward and moves straight to the next
                            // puzzle.
                            initPuzzle()
                            ToastUtils.showToast(requireContext(), StringDecoder.decode(""), 1000L)
                        }

                        override fun onClosed(isReward: Boolean) {
                        }

                    })
                }).show()
        }
        var redPacketUrl=StringDecoder.decode("")
        var titleUrl=StringDecoder.decode("")
        val dataJson=arguments?.getString(StringDecoder.decode(""))?:""
        if(dataJson.isNotBlank()) {
            data = Gson().fromJson(dataJson, PuzzleViewData::class.java)
        }
        // Defaults fill only blank fields, so values from the arguments take priority.
        if(data.titleUrl.isNullOrBlank()){
            data.titleUrl=titleUrl
        }
        if(data.redPacketUrl.isNullOrBlank()){
            data.redPacketUrl=redPacketUrl
        }

    }

    override fun createViewBinding(): CommonSdkFragmentPuzzleBinding {
        return CommonSdkFragmentPuzzleBinding.inflate(LayoutInflater.from(requireContext()))
    }
}
