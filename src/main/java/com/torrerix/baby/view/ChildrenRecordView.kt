/*
 * Shows a baby's profile and a list of care records, reading both from the preference store as
 * JSON and writing them back after each change. The host supplies styling through setDataJson,
 * then calls onCreate. onCreate sets up the list and click handlers in initView, and initData then
 * loads the stored records and profile and fills in the labels. Adding a record through the
 * quick-record dialog appends it to recordList and saves the list, and refreshData copies the
 * record's time into the matching babyData date before saving the profile too. The profile dialogs
 * receive this same babyData object, and their callbacks redraw the labels from it.
 */
package com.torrerix.baby.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torrerix.baby.adapter.ChildrenRecordAdapter
import com.torrerix.baby.data.ChildrenData
import com.torrerix.baby.data.ChildrenRecordData
import com.torrerix.baby.data.ChildrenRecordType
import com.torrerix.baby.databinding.BabyViewChildrenRecordBinding
import com.torrerix.baby.dialog.ChildrenNameDialog
import com.torrerix.baby.dialog.ChildrenRecordDialog
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import unnamed.BaseJsonViewBinder
import unnamed.PreferenceStore
import unnamed.StringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

class ChildrenRecordView (context: Context,attributeSet: AttributeSet?) : JsonBaseView(context,attributeSet) {

    constructor(context: Context): this(context,null)

    /**
     * Inflated without a parent; the init block then attaches its root to this view.
     */
    val binding = BabyViewChildrenRecordBinding.inflate(
        LayoutInflater.from(context))

    val adapter = ChildrenRecordAdapter()
    /**
     * Holds the styling settings from setDataJson and keeps its defaults until non-blank JSON
     * arrives; its themeColor is read once in initData and again each time a dialog opens.
     */
    var data = BaseJsonViewData()
    private var recordList = mutableListOf<ChildrenRecordData>()
    /**
     * A zero in any date field means not set, and refreshView shows fallback text instead of a
     * formatted date for it.
     */
    private var babyData = ChildrenData("",0,0,0,0)

    init {
        addView(binding.root)
    }

    public override fun setViewJson(viewJson: String) {

    }

    /**
     * Must run before onCreate for the theme to reach the adapter, because initData reads
     * data.themeColor only once.
     */
    public override fun setDataJson(dataJson: String) {
        if (dataJson.isNotBlank()){
            data = Gson().fromJson(dataJson,BaseJsonViewData::class.java)
        }
    }

    public override fun onCreate() {
        initView()
        initData()
    }

    private fun getBabyData(){
        // A missing or blank stored value yields an empty profile with every date at zero, so all
        // labels show their fallback text.
        val json = PreferenceStore.getPreferences(context).getString(StringDecoder.decode(""),"")?:""
        babyData = if (json.isNotBlank()){
            Gson().fromJson(json,ChildrenData::class.java)
        }else{
            ChildrenData("",0,0,0,0)
        }
    }

    private fun getRecordList(){
        val json = PreferenceStore.getPreferences(context).getString(StringDecoder.decode(""),"")?:""
        // The TypeToken subclass keeps the List element type that erasure would drop; with no
        // stored JSON the list starts empty and mutable, so fastRecord can append to it.
        recordList = if (json.isNotBlank()){
            Gson().fromJson(json,ChildrenRecordListTypeToken().type)
        }else{
            mutableListOf()
        }
    }

    public override fun setDataListJson(dataListJson: String) {}

    public override fun onResume() {
    }

    public override fun onPause() {

    }

    public override fun onDestroy() {

    }

    private fun initData(){
        adapter.setThemeColor(data.themeColor)
        getRecordList()
        adapter.setList(recordList)
        // The empty-state image shows only while no record is stored; fastRecord hides it after
        // the first add.
        if (recordList.isEmpty()){
            binding.nullIv.visibility = View.VISIBLE
        }else{
            binding.nullIv.visibility = View.GONE
        }
        // getBabyData must come before refreshView, which reads babyData to build every label.
        getBabyData()
        refreshView()
        GlideUtils.loadImage(StringDecoder.decode(""),binding.layout)
        GlideUtils.loadImage(StringDecoder.decode(""),binding.nameIv)
        GlideUtils.loadImage(StringDecoder.decode(""),binding.ageIv)
        GlideUtils.loadImage(StringDecoder.decode(""),binding.milkIv)
        GlideUtils.loadImage(StringDecoder.decode(""),binding.sleepIv)
        GlideUtils.loadImage(StringDecoder.decode(""),binding.waterIv)
        BaseJsonViewBinder.bind(data,binding.bg)
    }

    private fun initView(){
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter

        // Each confirmed record updates the in-memory list, the adapter, the empty-state image and
        // storage in that order, and then refreshData copies its time into the profile.
        binding.fastRecord.setOnClickListener {
            ChildrenRecordDialog(context,data.themeColor) {
                recordList.add(it)
                adapter.setList(recordList)
                binding.nullIv.visibility = View.GONE
                saveRecordList()
                refreshData(it)
            }.show()
        }

        binding.name.setOnClickListener {
            // The callback redraws all labels from babyData and then persists it.
            ChildrenNameDialog(context,data.themeColor,babyData) { name, bornDate ->
                refreshView()
                saveBabyData()
            }.show()
        }

        binding.age.setOnClickListener {
            ChildrenNameDialog(context,data.themeColor,babyData) { name, bornDate ->
                refreshView()
                saveBabyData()
            }.show()
        }
    }

    private fun saveBabyData(){
        PreferenceStore.getPreferences(context).putString(StringDecoder.decode(""),Gson().toJson(babyData))
    }

    private fun saveRecordList(){
        PreferenceStore.getPreferences(context).putString(StringDecoder.decode(""),Gson().toJson(recordList))
    }

    private fun refreshView(){
        // Each label is a decoded prefix plus either the value or a decoded fallback, and a zero
        // date selects the fallback; the age text joins years and months measured from the current
        // clock.
        binding.name.text = StringDecoder.decode("") + if (babyData.name.isNotBlank()) babyData.name else StringDecoder.decode("")
        val year = getYearDifference(System.currentTimeMillis(),babyData.bornDate)
        val month = getMonthDifference(System.currentTimeMillis(),babyData.bornDate)
        binding.age.text = StringDecoder.decode("") + if (babyData.bornDate != 0L) year.toString() + "" + month.toString() + "" else StringDecoder.decode("")
        binding.milk.text = StringDecoder.decode("") + if (babyData.milkDate != 0L) getFormatDateYMD(babyData.milkDate) else StringDecoder.decode("")
        binding.water.text = StringDecoder.decode("") + if (babyData.waterDate != 0L) getFormatDateYMD(babyData.waterDate) else StringDecoder.decode("")
        binding.sleep.text = StringDecoder.decode("") + if (babyData.sleepDate != 0L) getFormatDateYMD(babyData.sleepDate) else StringDecoder.decode("")
    }

    private fun refreshData(data: ChildrenRecordData){
        // Only WATER, SLEEP and FEED change a label and a profile date, and other types leave both
        // untouched, but the profile is saved in every case.
        when(data.type){
            ChildrenRecordType.WATER -> {
                binding.water.text = StringDecoder.decode("") + getFormatDateYMD(data.time)
                babyData.waterDate = data.time
            }

            ChildrenRecordType.SLEEP -> {
                binding.sleep.text = StringDecoder.decode("") + getFormatDateYMD(data.time)
                babyData.sleepDate = data.time
            }

            ChildrenRecordType.FEED -> {
                binding.milk.text = StringDecoder.decode("") + getFormatDateYMD(data.time)
                babyData.milkDate = data.time
            }

            else -> {}
        }
        saveBabyData()
    }

    fun getFormatDateYMD(timeMillis: Long): String {
        val date = Date(timeMillis)
        // Creates a new formatter on every call, using the default locale and time zone.
        val dateFormat = SimpleDateFormat(StringDecoder.decode(""))
        return dateFormat.format(date)
    }

    private fun getMonthDifference(timestamp1: Long, timestamp2: Long): Int {
        val calendar1 = Calendar.getInstance().apply { timeInMillis = timestamp1 }
        val calendar2 = Calendar.getInstance().apply { timeInMillis = timestamp2 }
        // Counts whole calendar months between the two times, ignoring days, and keeps what is
        // left after full years. For example, a year gap of 2 with month indices 0 and 2 gives 24
        // + 0 − 2 = 22, and 22 % 12 = 10.
        return abs((calendar1.get(Calendar.YEAR) - calendar2.get(Calendar.YEAR)) * 12 + calendar1.get(Calendar.MONTH) - calendar2.get(Calendar.MONTH)) % 12
    }

    private fun getYearDifference(timestamp1: Long, timestamp2: Long): Int {
        val calendar1 = Calendar.getInstance().apply { timeInMillis = timestamp1 }
        val calendar2 = Calendar.getInstance().apply { timeInMillis = timestamp2 }
        // Divides the same month count by 12, so the 22-month example gives 1; abs makes the
        // result the same whichever argument is later.
        return abs((calendar1.get(Calendar.YEAR) - calendar2.get(Calendar.YEAR)) * 12 + calendar1.get(Calendar.MONTH) - calendar2.get(Calendar.MONTH)) / 12
    }
}
