/*
 * Shows child store entries either as one default fragment with every entry or as three swipeable
 * pages, with a horizontal tab strip switching between the two. The host passes JSON through
 * setDataJson and setDataListJson, which fill data and childrenList. onCreate then wires the tabs
 * and pager in initView and builds the fragments in initData, so both setters must run before
 * onCreate for their values to reach the fragments. Tab clicks toggle between the default fragment
 * and the pager by hiding one and showing the other.
 */
package com.torrerix.baby.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson
import com.torrerix.baby.R
import com.torrerix.baby.adapter.ChildrenItemTabAdapter
import com.torrerix.baby.data.ChildrenStoreData
import com.torrerix.baby.databinding.BabyViewChildrenStoreBinding
import com.torrerix.baby.fragment.ChildrenStoreFragment
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.view.JsonBaseView

import unnamed.BaseJsonViewBinder
import unnamed.StringDecoder

class ChildrenStoreView : JsonBaseView {
    private lateinit var fragment: ChildrenStoreFragment
    val binding = BabyViewChildrenStoreBinding.inflate(LayoutInflater.from(context))
    private var childrenList = mutableListOf<ChildrenStoreData>()

    /**
     * Three tab labels, one for each page initFragment adds, so a tab position maps straight to a
     * pager position.
     */
    private val tabList = mutableListOf<String>(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
    )
    /**
     * Starts as an empty instance so initData can bind it and pass it on even when no usable data
     * JSON arrived.
     */
    var data: BaseJsonViewData = BaseJsonViewData();
    val adapter = ChildrenItemTabAdapter();
    private val fragmentList = mutableListOf<ChildrenStoreFragment>()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        addView(binding.root)
    }

    private fun initData() {
        BaseJsonViewBinder.bind(data, binding.bg)
        initFragment();
        initDefFragment();
    }

    // The default fragment shows the whole list while no tab is selected
    private fun initDefFragment() {
        // Built from the full list rather than one group, and kept in fragment so the tab click
        // listener can hide or show it later.
        fragment = ChildrenStoreFragment(
            childrenList,
            data
        );
        requireFragment().childFragmentManager.beginTransaction()
            .add(R.id.container, fragment).commitAllowingStateLoss()
        // The pager starts hidden, so only the default fragment shows until a tab is tapped.
        binding.viewpager.setVisibility(View.GONE);
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        if (dataJson.isNotBlank()) {
            data = Gson().fromJson(dataJson, BaseJsonViewData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {
        if (dataListJson.isNotBlank()) {
            // The TypeToken subclass carries the element type Gson needs to build
            // ChildrenStoreData objects; a blank string leaves the earlier list, which is empty by
            // default.
            childrenList = Gson().fromJson(
                dataListJson,
                ChildrenStoreListType().type
            )
        }
    }

    override fun onCreate() {
        initView()
        initData();
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {
    }

    // One page per group: entries with pinyin, entries with age and rhythm, and the rest
    private fun initFragment() {
        val sortedList = childrenList.groupBy {
            // Checks run in order, so an entry with both pinyin and ageAndRhythm lands in group 0;
            // one with blank pinyin but ageAndRhythm set goes to 1, and one with both blank goes
            // to 2.
            if (!it.pinyin.isNullOrBlank()) {
                0
            } else if (!it.ageAndRhythm.isNullOrBlank()) {
                1
            } else {
                2
            }
        }
        // A missing group becomes an empty list, so there are always three pages in key order 0,
        // 1, 2 whatever the data holds.
        fragmentList.add(
            ChildrenStoreFragment(
                sortedList[0] ?: mutableListOf(),
                data
            )
        );
        fragmentList.add(
            ChildrenStoreFragment(
                sortedList[1] ?: mutableListOf(),
                data
            )
        );
        fragmentList.add(
            ChildrenStoreFragment(
                sortedList[2] ?: mutableListOf(),
                data
            )
        );
    }

    private fun initView() {
        binding.tabRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        binding.tabRecycler.adapter = adapter
        adapter.setList(tabList);
        // Tapping the selected tab again deselects it and brings back the default fragment
        adapter.setOnItemClickListener { _, _, position ->
            if (position != adapter.selectPosition) {
                adapter.setMSelectPosition(position)
                // Selecting a new tab scrolls the pager to the matching page with animation and
                // hides the default fragment.
                binding.viewpager.setCurrentItem(position, true)
                binding.viewpager.setVisibility(View.VISIBLE);
                requireFragment().childFragmentManager.beginTransaction()
                    .hide(fragment).commitAllowingStateLoss()
            } else {
                binding.viewpager.setVisibility(View.GONE);
                // -1 marks no tab as selected, so the next tap on any tab counts as a new
                // selection.
                adapter.setMSelectPosition(-1)
                requireFragment().childFragmentManager.beginTransaction()
                    .show(fragment).commitAllowingStateLoss()

            }
        }
        binding.viewpager.adapter = object : FragmentStateAdapter(requireActivity()) {
            override fun createFragment(position: Int): Fragment {

                // Returns the prebuilt instance, so each page keeps the list and data it was
                // given.
                return fragmentList[position]
            }

            override fun getItemCount(): Int = fragmentList.size

        }
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab highlight in step when the user swipes pages instead of tapping.
                adapter.setMSelectPosition(position)
            }
        })
    }
}
