/*
 * Runs a find-the-odd-one-out game on a square grid: one cell shows the key text and every other
 * cell shows its paired look-alike text. onViewInflate reads the optional JSON config, sets up the
 * adapter, images and reward observer, picks a pair, fills the grid and wires the clicks. A
 * correct pick grows the grid from 3x3 up to 6x6. Solving the 6x6 grid, or any miss, resets it to
 * 3x3. Finishing the 6x6 grid opens a red packet dialog, which can lead to a video prompt. Reward
 * data from the view model then shows a cash dialog and a fly animation.
 */
package com.torrerix.page_step.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.component.util.GlideUtils
import com.torrerix.page_step.R
import com.torrerix.page_step.adapter.SpotDifferencesAdapter
import com.torrerix.page_step.data.SpotDifferencesViewData
import com.torrerix.page_step.databinding.CommonSdkFragmentSpotDifferencesBinding
import com.torrerix.page_step.dialog.BaseRedPacketDialog
import com.torrerix.page_step.dialog.BaseScrollTurnDialog
import com.torrerix.page_step.dialog.BaseYesNoDialog
import com.torrerix.page_step.dialog.GameTipDialog
import com.torrerix.page_step.utils.VideoUtils
import com.torrerix.page_step.viewmodel.IdiomGuessViewmodel
import com.relax.game.business.ad.BusinessAdLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DensityUtils
import unnamed.RewardViewModel
import unnamed.StringDecoder

/**
 * Both adapter and binding must exist before initAdapterData or initClick runs, so onViewInflate
 * calls initView first.
 */
class SpotDifferencesFragment : BaseFragment<CommonSdkFragmentSpotDifferencesBinding>() {
    private lateinit var adapter: SpotDifferencesAdapter
    /**
     * Serves as both the column count and the row count, so the grid holds type * type cells; it
     * runs from 3 to 6.
     */
    private var type = 3
    /**
     * The single correct text for the current round; wrong holds the text repeated in every other
     * cell.
     */
    private var key = ""
    private var wrong = StringDecoder.decode("")
    /**
     * Each pair supplies a round: first becomes key and second fills the remaining cells.
     */
    val confusingCharacters = arrayOf(
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
        Pair(StringDecoder.decode(""), StringDecoder.decode("")),
    )

    var data: SpotDifferencesViewData = SpotDifferencesViewData()
    private val idiomViewmodel = IdiomGuessViewmodel()
    private val viewmodel = RewardViewModel()

    /**
     * 初始化适配器数据
     */
    private fun initAdapterData(next: Boolean) {
        val list = ArrayList<String>()
        // Set again on every call so the span count follows type after a level change.
        binding.recycler.layoutManager = GridLayoutManager(requireContext(), type)
        // With next true, the loop keeps drawing random pairs until key differs from the one
        // before the call, so the same key never repeats twice in a row; with next false, the
        // current pair is kept and only reshuffled.
        if (next) {
            // pick a different pair than the current one
            val previousKey = key
            while (previousKey == this.key) {
                val index = confusingCharacters.indices.random()
                this.key = confusingCharacters[index].first
                wrong = confusingCharacters[index].second
            }
        }
        list.add(key)
        // One cell is the key, so at type 3 this adds 8 wrong cells (9 total), and at type 6 it
        // adds 35 (36 total).
        val count = type * type - 1
        for (i in 0..<count) {
            list.add(wrong)
        }
        // Shuffling moves the key to a random position, since it was added first.
        list.shuffle()
        // The type is passed before the list so the adapter can size cells for the new grid.
        adapter.setType(type)
        adapter.setList(list)
    }

    private fun initClick() {
        binding.tip.setOnClickListener {
            GameTipDialog(requireContext(), StringDecoder.decode("")).show()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            lifecycleScope.launch {
                // A cell counts as correct when its text equals key; the result goes to the
                // adapter so it can mark the tapped position.
                val correct = adapter.getItem(position) == key
                this@SpotDifferencesFragment.adapter.setClickPosition(position, correct)
                if (!correct) {
                    // Both branches wait 600 ms so the marked cell stays visible before the
                    // animation or the next grid replaces it.
                    delay(600)
                    showIncorrectAnimator()
                } else {
                    delay(600)
                    // 6 is the last level; solving it ends the run, while smaller grids move up
                    // one size with a new pair, e.g. 4x4 becomes 5x5.
                    if (type == 6) {
                        showCorrectAnimator()
                    } else {
                        type++
                        initAdapterData(true)
                    }
                }
            }
        }
    }

    private fun initView() {
        adapter = SpotDifferencesAdapter()
        binding.recycler.adapter = adapter
        // Tip and background images come from data, which onViewInflate may have replaced from the
        // arguments before this call.
        Glide.with(requireContext()).load(data.tipImgUrl).into(binding.tip)
        GlideUtils.loadBackground(data.bgImgUrl, binding.root)

    }

    private fun initViewmodel() {
        // Each reward value first opens the cash dialog with the option amount. The final amount
        // is then saved once, and the reward points are added.
        viewmodel.rewardLiveData.observe(viewLifecycleOwner) { rewardData ->
            val cashRewardData = viewmodel.getOptionRewardPoint(rewardData)
            showCashRewardDialog(cashRewardData)
            val finMoney = viewmodel.getRewardPoint(rewardData)
            viewmodel.saveTotalPointOnce(finMoney, requireContext())
            viewmodel.addRewardPoints(rewardData, requireContext())
        }
    }

    private fun showCashRewardDialog(endMoney: Float) {
        // Both dialog callbacks run the same coin fly animation.
        val dialog = BaseScrollTurnDialog(
            requireContext(),
            endMoney,
            R.layout.common_sdk_base_dialog_scroll_turn,
            { showFlyView() },
            { showFlyView() })
        dialog.show()
        // The image setters are chained after show().
        dialog.setBgUrl(StringDecoder.decode(""))
            .setCloseUrl(StringDecoder.decode(""))
            .setFingerUrl(StringDecoder.decode(""))
    }

    private fun showCorrectAnimator() {
        // Records a finished run before the success banner slides in.
        idiomViewmodel.addDifferentIdiomTime(requireContext())
        binding.judgeCorrect.visibility = View.VISIBLE
        binding.judgeCorrect.setTips(StringDecoder.decode(""))
        binding.judgeCorrect.setImageUrl(StringDecoder.decode(""))
        // After the banner, the game restarts at 3x3 with a new pair and then offers the red
        // packet dialog.
        binding.judgeCorrect.slideIn {
            binding.judgeCorrect.visibility = View.GONE
            type = 3
            initAdapterData(true)
            showRewardDialog()
        }
    }

    private fun showFlyView() {
        // Posted so that the root width and height are already measured when the positions are
        // computed.
        binding.flyView.post {
            // The gather target is the horizontal center of the root, 50 dp from its top.
            val startX = binding.root.width / 2f
            val startY =
                DensityUtils.dp2pxFloat(requireContext(), 50)
            binding.flyView.setTarget(startX, startY)
            binding.flyView.visibility = View.VISIBLE
            // Particles scatter from the screen center with radius 100, then gather back toward
            // the same target.
            binding.flyView.startDisperse(
                binding.root.width / 2f,
                binding.root.height / 2f,
                100f
            ) {
                binding.flyView.setTarget(startX, startY)
                binding.flyView.startGather {}
            }
        }
    }

    private fun showIncorrectAnimator() {
        binding.judgeCorrect.visibility = View.VISIBLE
        binding.judgeCorrect.setTips(StringDecoder.decode(""))
        binding.judgeCorrect.setImageUrl(StringDecoder.decode(""))
        // A miss drops the grid back to 3x3 but keeps the current pair, so initAdapterData(false)
        // only reshuffles it.
        binding.judgeCorrect.slideIn {
            binding.judgeCorrect.visibility = View.GONE
            type = 3
            initAdapterData(false)
        }
    }


    private fun showIsSeeVideoDialog() {
        val dialog = BaseYesNoDialog(
            requireContext(),
            R.layout.common_sdk_base_dialog_is_show_video,
            {
                // The first dialog callback plays a video ad; the second does nothing.
                VideoUtils.playVideo(requireActivity(), object : BusinessAdLoader.AdListener {
                    override fun onShow(ecpm: Int?) {
                    }

                    override fun onFail() {
                        // A failed ad calls requestDoubledReward with both flags false.
                        viewmodel.requestDoubledReward(false, false)
                    }

                    /**
                     * 广告关闭
                     */
                    override fun onClose(
                        ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlaform: String?
                    ) {
                        // Closing the ad follows the same path as a failure.
                        onFail()
                    }
                })
            }, {})
        dialog.show()
        dialog.setBackGroundUrl(StringDecoder.decode(""))
            .setCloseUrl(StringDecoder.decode(""))
    }

    private fun showRewardDialog() {
        // The first callback leads to the video prompt; the second does nothing.
        val dialog = BaseRedPacketDialog(
            requireContext(),
            R.layout.common_sdk_base_dialog_red_packet,
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            { showIsSeeVideoDialog() },
            {}
        )
        dialog.show()
    }


    override fun onViewInflate() {
        // The config arrives as a JSON string argument; a missing or blank value keeps the default
        // SpotDifferencesViewData.
        arguments?.getString(StringDecoder.decode(""))?.let {
            if (it.isNotBlank()) {
                data = Gson().fromJson(it, SpotDifferencesViewData::class.java)
            }
        }
        // The adapter is created here, so this must run before initAdapterData and initClick use
        // it.
        initView()
        initViewmodel()

        // This first pick only seeds key, because initAdapterData(true) then draws another pair
        // whose key differs from it.
        val index = confusingCharacters.indices.random()
        key = confusingCharacters[index].first
        wrong = confusingCharacters[index].second
        initAdapterData(true)
        initClick()

    }

    /**
     * The binding is inflated from the fragment's context without a parent view.
     */
    override fun createViewBinding() = CommonSdkFragmentSpotDifferencesBinding.inflate(
        LayoutInflater.from(requireContext())
    )
}
