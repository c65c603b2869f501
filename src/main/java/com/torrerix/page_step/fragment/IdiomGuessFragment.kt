/*
 * Runs a four-character idiom guessing round: an idiom list parsed from a bundled JSON asset
 * supplies one answer, whose characters are mixed with those of up to three other entries into a
 * five-column letter grid. Tapping a cell appends its character to currentText, which is mirrored
 * into the four answer slots; once four characters are picked, the guess is compared with the
 * answer. A correct guess advances currentPosition and builds a new grid, while a wrong one
 * reshuffles the same letters. After five correct answers a red-packet dialog leads to a video
 * prompt, and reward values arriving through rewardLiveData open a cash dialog followed by a
 * flying-coin animation.
 */
package com.torrerix.page_step.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.page_step.R
import com.torrerix.page_step.adapter.IdiomGuessAdapter
import com.torrerix.page_step.data.IdiomGuessData
import com.torrerix.page_step.data.IdiomGuessViewData
import com.torrerix.page_step.databinding.CommonSdkIdiomFragmentIdiomGuessBinding
import com.torrerix.page_step.databinding.CommonSdkIdiomIncludeItemBinding
import com.torrerix.page_step.dialog.BaseRedPacketDialog
import com.torrerix.page_step.dialog.BaseScrollTurnDialog
import com.torrerix.page_step.dialog.BaseYesNoDialog
import com.torrerix.page_step.dialog.GameTipDialog
import com.torrerix.page_step.utils.VideoUtils
import com.torrerix.page_step.viewmodel.IdiomGuessViewmodel
import com.relax.game.business.ad.BusinessAdLoader
import java.io.InputStreamReader
import unnamed.BaseJsonViewBinder
import unnamed.ClickFilter
import unnamed.DensityUtils
import unnamed.RewardViewModel
import unnamed.StringDecoder

class IdiomGuessFragment :
    BaseFragment<CommonSdkIdiomFragmentIdiomGuessBinding>() {
    private val adapter = IdiomGuessAdapter()
    /**
     * Correct answers since the last red-packet claim; it is reset to zero only in that dialog's
     * confirm callback.
     */
    private var correctTime = 0
    /**
     * Index into idiomList of the idiom being guessed; initItemList wraps it back to 0 once it
     * passes the end.
     */
    private var currentPosition = 0
    private var itemList = mutableListOf<Char>()
    private var idiomList: List<IdiomGuessData> = mutableListOf()
    private var currentText = ""
    /**
     * Answer slot bindings in insertion order; index 0 shows the first picked character.
     */
    private var idiomBindingSet = mutableSetOf<CommonSdkIdiomIncludeItemBinding>()
    private var data = IdiomGuessViewData()
    private val viewmodel = RewardViewModel()
    private val idiomViewmodel = IdiomGuessViewmodel()

    /**
     * Clears the tapped cell's text and disables it. Nothing happens when no view holder is
     * currently bound at that position.
     */
    private fun changeRecyclerView(position: Int) {
        val viewHolder = binding.recycler.findViewHolderForAdapterPosition(position)
        viewHolder?.itemView?.findViewById<TextView?>(R.id.item_tv)?.text = ""
        viewHolder?.itemView?.isEnabled = false
    }

    /**
     * Must run after idiomBindingSet is filled, because the slot images at the end are loaded into
     * those bindings.
     */
    private fun initData() {
        idiomList = InputStreamReader(
            requireContext().assets.open(
                StringDecoder.decode("")
            )
        ).use { Gson().fromJson(it, object : TypeToken<List<IdiomGuessData>>() {}.type) }
        // An empty asset list builds no grid, so initItemList's removeAt never runs on an empty
        // list.
        if (idiomList.isNotEmpty()) {
            initItemList()
        }
        Glide.with(requireContext().applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.tips)
        Glide.with(requireContext().applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.iv1)
        Glide.with(requireContext().applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.iv2)
        // The optional argument JSON replaces the default view data and is bound onto both the top
        // and bottom layouts.
        arguments?.getString(StringDecoder.decode(""))?.let {
            if (it.isNotBlank()) {
                data = Gson().fromJson(it, IdiomGuessViewData::class.java)
                BaseJsonViewBinder.bind(data, binding.topLayout)
                BaseJsonViewBinder.bind(data, binding.boLayout)
                // Only a non-null blank tipsUrl hides the tips image; a null value takes the else
                // branch.
                if (data.tipsUrl?.isBlank() == true) {
                    binding.topMargin.visibility = View.GONE
                    binding.tips.visibility = View.GONE
                } else {
                    Glide.with(requireContext().applicationContext)
                        .load(data.tipsUrl)
                        .into(binding.tips)
                }
            }

        }
        idiomBindingSet.forEach {
            Glide.with(requireContext().applicationContext)
                .load(StringDecoder.decode(""))
                .into(it.iv)
        }
    }

    /**
     * Example with four-character entries: 4 answer characters plus 3 × 4 distractor characters
     * give 16, and take(15) drops the last distractor character. Because the answer's characters
     * are added first, they always survive the cut, and 15 cells fill three rows of the
     * five-column grid.
     */
    private fun initItemList() {
        currentText = ""
        if (currentPosition >= idiomList.size) {
            currentPosition = 0
        }
        itemList.clear()
        val tempList = idiomList.map {
            // The copies are shuffled and trimmed, so idiomList keeps its order and
            // currentPosition stays valid.
            it.copy()
        }.toMutableList()
        // Removing the answer keeps it from also being picked as a distractor.
        tempList.removeAt(currentPosition)
        tempList.shuffle()
        val top3 = tempList.take(3)
        idiomList[currentPosition].resName?.let {
            itemList.addAll(it.toMutableList())
        }
        top3.forEach {
            it.resName?.let {
                itemList.addAll(it.toMutableList())
            }
        }
        itemList = itemList.take(15).toMutableList()
        itemList.shuffle()
        Glide.with(requireContext().applicationContext)
            .load(idiomList[currentPosition].resUrl)
            .into(binding.idiomIv)
        adapter.setList(itemList)
    }

    private fun initView() {
        binding.recycler.layoutManager = GridLayoutManager(requireContext(), 5)
        binding.recycler.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Taps on the grid within 200 ms of the previous one are ignored.
                if (ClickFilter.isFastClick(200L, binding.recycler.id)) return
                // The character is looked up in itemList, so itemList has to stay in the same
                // order as the adapter's list.
                currentText += itemList[position]
                setText()
                changeRecyclerView(position)
                // The guess is judged once the fourth character is picked.
                if (currentText.length == 4) {
                    judgeCorrect()
                }
            }
        })
        binding.tips.setOnClickListener {
            // 提示弹窗
            GameTipDialog(
                requireContext(),
                StringDecoder.decode("")
            )
                .show()
        }
    }

    private fun initViewmodel() {
        // On each reward value, the cash dialog opens first, then the total is saved once and the
        // points are added.
        viewmodel.rewardLiveData.observe(viewLifecycleOwner) {
            val endMoney = viewmodel.getOptionRewardPoint(it)
            showCashRewardDialog(endMoney)
            val totalMoney = viewmodel.getRewardPoint(it)
            viewmodel.saveTotalPointOnce(totalMoney, requireContext())
            viewmodel.addRewardPoints(it, requireContext())
        }
    }

    private fun judgeCorrect() {
        // The whole picked string must match resName exactly.
        if (currentText == idiomList[currentPosition].resName) {
            showCorrectAnimator()
        } else {
            showIncorrectAnimator()
        }
    }

    private fun setText() {
        idiomBindingSet.forEachIndexed { index, itemBinding ->
            if (currentText.length - 1 >= index) {
                itemBinding.tv.text = currentText[index].toString()
            } else {
                itemBinding.tv.text = ""
            }
        }
    }

    private fun showCashRewardDialog(endMoney: Float) {
        // Both callbacks start the fly animation.
        BaseScrollTurnDialog(
            requireContext(),
            endMoney,
            R.layout.common_sdk_base_dialog_scroll_turn,
            { showFlyView() },
            { showFlyView() }
        ).apply {
            show()
            // The image setters are chained after show().
            setBgUrl(StringDecoder.decode(""))
                .setCloseUrl(StringDecoder.decode(""))
                .setFingerUrl(StringDecoder.decode(""))
        }
    }

    private fun showCorrectAnimator() {
        // The guess count is recorded before the banner animation starts.
        idiomViewmodel.addGuessIdiomTime(requireContext())
        binding.judgeCorrect.visibility = View.VISIBLE
        binding.judgeCorrect.setTips(StringDecoder.decode(""))
        binding.judgeCorrect.setImageUrl(StringDecoder.decode(""))
        // Every state change happens in the slide-in completion callback, so the next grid appears
        // only after the banner is hidden.
        binding.judgeCorrect.slideIn {
            binding.judgeCorrect.visibility = View.GONE
            currentPosition++
            correctTime++
            initItemList()
            currentText = ""
            setText()
            // The check uses >= and the counter is cleared only when the red-packet dialog is
            // confirmed, so each further correct answer before that reopens the dialog.
            if (correctTime >= 5) {
                showRewardDialog()
            }
        }
    }

    private fun showFlyView() {
        // Posting waits for layout, so the root view has a measured width and height.
        binding.flyView.post {
            val targetX = binding.root.width / 2f
            // The coins head to the horizontal centre, 50 dp from the top.
            val targetY = DensityUtils.dp2pxFloat(requireContext(), 50)
            binding.flyView.setTarget(targetX, targetY)
            binding.flyView.visibility = View.VISIBLE
            // The coins spread out from the centre of the root view, and the gather toward the
            // target starts only after the disperse callback.
            binding.flyView.startDisperse(
                binding.root.width / 2f,
                binding.root.height / 2f, 100f
            ) {
                binding.flyView.setTarget(targetX, targetY)
                binding.flyView.startGather { }
            }
        }
    }

    private fun showIncorrectAnimator() {
        binding.judgeCorrect.visibility = View.VISIBLE
        binding.judgeCorrect.setTips(StringDecoder.decode(""))
        binding.judgeCorrect.setImageUrl(StringDecoder.decode(""))
        binding.judgeCorrect.slideIn {
            binding.judgeCorrect.visibility = View.GONE
            // The same letters are reshuffled for the same idiom; currentPosition and correctTime
            // are left unchanged.
            itemList.shuffle()
            adapter.setList(itemList)
            currentText = ""
            setText()
        }
    }

    private fun showIsSeeVideoDialog() {
        BaseYesNoDialog(
            requireContext(),
            R.layout.common_sdk_base_dialog_is_show_video,
            {
                // Failing and closing the video make the same requestDoubledReward call.
                VideoUtils.playVideo(
                    requireActivity(),
                    object : BusinessAdLoader.AdListener {
                        override fun onShow(ecpm: Int?) {
                        }

                        override fun onFail() {
                            viewmodel.requestDoubledReward(false, false)
                        }

                        override fun onClose(
                            ecpm: Int?,
                            sameResource: Boolean?,
                            adType: Int?,
                            adPlaform: String?
                        ) {
                            viewmodel.requestDoubledReward(false, false)
                        }

                    })
            },
            { }

        ).apply {
            show()
            setBackGroundUrl(StringDecoder.decode(""))
                .setCloseUrl(StringDecoder.decode(""))
        }
    }

    private fun showRewardDialog() {
        BaseRedPacketDialog(
            requireContext(),
            R.layout.common_sdk_base_dialog_red_packet,
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            {
                // Confirming opens the video prompt and resets the correct-answer counter;
                // cancelling keeps the counter at five or more.
                showIsSeeVideoDialog()
                correctTime = 0
            },
            { }
        ).show()
    }

    override fun onViewInflate() {
        // Filled before initData and setText, which both iterate these four slots.
        idiomBindingSet = mutableSetOf(
            binding.idiom1,
            binding.idiom2,
            binding.idiom3,
            binding.idiom4,
        )
        // initView attaches the layout manager and adapter before initData pushes the first grid
        // into the adapter.
        initView()
        initData()
        initViewmodel()
    }

    override fun createViewBinding() =
        CommonSdkIdiomFragmentIdiomGuessBinding.inflate(LayoutInflater.from(requireContext()))
}
