/*
 * Robolectric tests of the baby tools page, its record and name dialogs and its calculator
 * activities, driven through views as a user would. Cards come from MainActivity's pager through
 * openPage. Dialogs are found with ShadowDialog.getLatestDialog, so a helper that reads a dialog
 * must run right after the click that opens it. Every date goes in through pickDay, which needs a
 * DatePickerDialog on top. Calculator activities are built by tool with a ComputeUtilsData sent as
 * Gson JSON, and bloodOf and pregnantOf are also called directly with fixed inputs.
 */
package com.torrerix.baby

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.torrerix.app.MainActivity
import com.torrerix.app.openPage
import com.torrerix.baby.fragment.BabyToolsFragment
import com.torrerix.baby.activity.ComputeCommonActivity
import com.torrerix.baby.activity.ComputeRelationShipActivity
import com.torrerix.baby.data.ChildrenData
import com.torrerix.baby.data.ComputeUtilsData
import com.torrerix.baby.dialog.ChildrenNameDialog
import com.torrerix.baby.dialog.ChildrenRecordDialog
import com.torrerix.baby.dialog.ComputeBloodResultDialog
import com.torrerix.baby.view.ChildrenRecordView
import com.torrerix.baby.view.ComputeUtilsView
import com.torrerix.component.data.BloodData
import com.torrerix.component.dialog.DatePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.DateUtils
import unnamed.PreferenceStore
import unnamed.StringDecoder
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BabyToolsTest {

    /** The baby page's cards, reached as a user does: the start's pager moved to the baby page. */
    private fun cards(): List<View> {
        // setup() takes the activity through create, start and resume, so the pager and its
        // fragments exist before openPage looks for the baby page.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The page's root must be a ViewGroup whose first child holds the cards. Either cast
        // throws ClassCastException if that layout changes.
        val list = activity.openPage<BabyToolsFragment>().requireView().let { (it as ViewGroup).getChildAt(0) as ViewGroup }
        // Children are returned in layout order, which is what lets callers pick the record card
        // by index 0.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * This holds only while the record card is the first child. Otherwise the cast throws.
     */
    private fun recordCard() = cards()[0] as ChildrenRecordView

    /** Picks a day in the latest DatePickerDialog and confirms it. */
    private fun pickDay(day: Calendar) {
        // The cast throws unless the dialog on top is a DatePickerDialog, so call this only right
        // after a click that opens one.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the work the confirm click posted, so the caller's asserts see the chosen
        // date.
        ShadowLooper.idleMainLooper()
    }

    private fun openNameDialog(card: ChildrenRecordView): ChildrenNameDialog {
        // Tapping the name on the card is what opens the name dialog. It is then taken as the
        // latest dialog.
        card.binding.name.performClick()
        return ShadowDialog.getLatestDialog() as ChildrenNameDialog
    }

    @Test
    fun babyCardSetsTheChildsNameAndAgeAndSavesThem() {
        val cards = cards()
        // Four of the page's cards are calculator entries, besides the record card at index 0.
        assertEquals(4, cards.filterIsInstance<ComputeUtilsView>().size)
        val card = cards[0] as ChildrenRecordView
        val dialog = openNameDialog(card)
        dialog.binding.nameEt.setText("Mia")
        dialog.binding.dateEt.performClick()
        // born on the 1st, eleven months ago: across a year boundary except in December
        val born = Calendar.getInstance().apply { add(Calendar.MONTH, -11); set(Calendar.DAY_OF_MONTH, 1) }
        pickDay(born)
        // Confirming with a name and a past date closes the dialog and fills the card.
        dialog.binding.certain.performClick()

        assertTrue(!dialog.isShowing)
        assertEquals("Mia", card.binding.name.text.toString())
        // the age is years then months, with their hidden units around them: 0 years 11 months
        assertEquals("011", card.binding.age.text.toString())
        // The saved child is read back from preferences as JSON. If nothing was saved, the default
        // "" makes Gson return null and the next line throws.
        val saved = Gson().fromJson(PreferenceStore.getPreferences(card.context).getString(StringDecoder.decode(""), ""), ChildrenData::class.java)
        assertEquals("Mia", saved.name)
        // The expected value is born passed through DateUtils' format and parse, so it carries
        // only what that pair of calls keeps of the day.
        assertEquals(DateUtils.parseDate(DateUtils.formatDate(born.timeInMillis)), saved.bornDate)
    }

    @Test
    fun nameDialogRefusesAFutureBirthDateABlankNameAndNoDate() {
        val card = recordCard()
        val dialog = openNameDialog(card)
        dialog.binding.dateEt.performClick()
        // Tomorrow is refused: the field stays empty and a toast is shown.
        pickDay(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) })
        assertEquals("", dialog.binding.dateEt.text.toString())
        assertTrue(ShadowToast.getLatestToast() != null)

        // a name but no date
        dialog.binding.nameEt.setText("Mia")
        dialog.binding.certain.performClick()
        // With no date, confirming leaves the dialog open.
        assertTrue(dialog.isShowing)

        // a date but a blank name
        dialog.binding.dateEt.performClick()
        pickDay(Calendar.getInstance())
        dialog.binding.nameEt.setText("   ")
        dialog.binding.certain.performClick()
        // A name of spaces alone counts as blank, so the dialog stays open again.
        assertTrue(dialog.isShowing)
        assertEquals("", card.binding.name.text.toString())
        // The "" default coming back means nothing was written under that key.
        assertEquals("", PreferenceStore.getPreferences(card.context).getString(StringDecoder.decode(""), ""))
    }

    @Test
    fun recordDialogRefusesARecordWithoutTypeOrTime() {
        val card = recordCard()
        card.binding.fastRecord.performClick()
        val dialog = ShadowDialog.getLatestDialog() as ChildrenRecordDialog
        // Confirming with neither a type nor a time keeps the dialog open.
        dialog.binding.certain.performClick()
        assertTrue(dialog.isShowing)

        // the type row opens the list; a type chosen closes it and shows it
        dialog.binding.type.performClick()
        assertEquals(View.VISIBLE, dialog.binding.selectGroup.visibility)
        val types = dialog.binding.recycler
        // Without a measure and layout the RecyclerView binds no rows, so
        // findViewHolderForAdapterPosition returns null and the !! throws.
        types.measure(0, 0); types.layout(0, 0, 600, 1000)
        // Position 2 of the type list is the one the next assert expects to read "Water".
        types.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(View.GONE, dialog.binding.selectGroup.visibility)
        assertEquals("Water", dialog.binding.type.text.toString())

        dialog.binding.certain.performClick()
        assertTrue(dialog.isShowing)
        // A record with a type but no time is still refused, so the card's list stays empty.
        assertEquals(0, card.binding.recycler.adapter!!.itemCount)
    }

    /**
     * Reified T lets T::class.java name the activity. The intent carries a ComputeUtilsData with
     * the given type and two colours as Gson JSON.
     */
    private inline fun <reified T : Activity> tool(type: String) = Robolectric.buildActivity(
        T::class.java, Intent().putExtra(StringDecoder.decode(""), Gson().toJson(ComputeUtilsData(type, bgColorStart = "#7E57C2", bgColorEnd = "#B39DDB")))
    ).setup().get()

    @Test
    fun relationshipCalculatorNamesAChainOfRelations() {
        val activity = tool<ComputeRelationShipActivity>("relationship")
        val keys = activity.findViewById<RecyclerView>(R.id.recycler)
        // The keypad is laid out so that each key's view holder exists for tap.
        keys.measure(0, 0); keys.layout(0, 0, 1080, 1000)
        // From the asserts, key 0 is Father, 1 Mother, 2 Husband and 6 Son. Keys tapped in a row
        // build one chain.
        fun tap(vararg relations: Int) = relations.forEach { keys.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        val result = activity.findViewById<TextView>(R.id.tv_weight)
        val equals = activity.findViewById<View>(R.id.certain)

        tap(0, 0) // Father, Father
        assertEquals("Father's Father", activity.findViewById<TextView>(R.id.tv_tool).text.toString())
        equals.performClick()
        assertEquals("Grandfather", result.text.toString())

        // Refresh clears the chain, so tapping key 1 alone gives plain "Mother".
        activity.findViewById<View>(R.id.refresh).performClick()
        tap(1)
        equals.performClick()
        assertEquals("Mother", result.text.toString())

        // Without a refresh, Son is added to the Mother chain, which resolves to Brother.
        tap(6) // Mother's Son
        equals.performClick()
        assertEquals("Brother", result.text.toString())
        tap(2) // Mother's Son's Husband: not in the table
        equals.performClick()
        // A chain with no entry shows the unknown text and does not clear the result.
        assertEquals(activity.getString(R.string.baby_relation_unknown), result.text.toString())
    }

    @Test
    fun commonToolsComputeOrRefuseTheirEntries() {
        val blood = tool<ComputeCommonActivity>(ComputeCommonActivity.BLOOD)
        blood.findViewById<EditText>(R.id.first).setText("AB")
        blood.findViewById<EditText>(R.id.second).setText("X")
        blood.findViewById<View>(R.id.certain).performClick()
        // "X" is not a blood type, so no result dialog appears.
        assertNull(ShadowDialog.getLatestDialog())
        // A lowercase "o" is accepted for O.
        blood.findViewById<EditText>(R.id.second).setText("o")
        blood.findViewById<View>(R.id.certain).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is ComputeBloodResultDialog<*>)

        val bloodResult = ShadowDialog.getLatestDialog()
        val height = tool<ComputeCommonActivity>("height")
        height.findViewById<View>(R.id.certain).performClick()
        // The height tool with empty fields shows no dialog, so the blood result is still the
        // latest.
        assertSame(bloodResult, ShadowDialog.getLatestDialog())
        height.findViewById<EditText>(R.id.first).setText("175")
        height.findViewById<EditText>(R.id.second).setText("160")
        height.findViewById<View>(R.id.certain).performClick()
        assertNotSame(bloodResult, ShadowDialog.getLatestDialog())

        // the due date tool takes no last period after today
        val due = tool<ComputeCommonActivity>(ComputeCommonActivity.DUE_DATE)
        due.findViewById<View>(R.id.first).performClick()
        pickDay(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) })
        // A last period of tomorrow is refused, which leaves the field empty.
        assertEquals("", due.findViewById<EditText>(R.id.first).text.toString())
    }

    @Test
    fun bloodTypesAChildCanAndCantHave() {
        // Each BloodData pairs the types a child can have with those it can't. For example,
        // parents A and B allow all four types, so the second string is empty.
        assertEquals(BloodData("O", "A, B, AB"), ComputeCommonActivity.bloodOf("O", "O"))
        assertEquals(BloodData("A, B", "AB, O"), ComputeCommonActivity.bloodOf("AB", "o"))
        assertEquals(BloodData("A, O", "B, AB"), ComputeCommonActivity.bloodOf("A", "A"))
        assertEquals(BloodData("A, B, AB, O", ""), ComputeCommonActivity.bloodOf("A", "B"))
        // An unknown type gives null rather than a result.
        assertNull(ComputeCommonActivity.bloodOf("C", "O"))
    }

    @Test
    fun dueDateIs280DaysAfterTheLastPeriod() {
        val lastPeriod = DateUtils.parseDate("2025-1-1")
        // From 2025-1-1 to 2025-3-12 is 31 + 28 + 11 = 70 days, or 10 weeks. Adding 280 days to
        // Jan 1 gives day 281 of 2025, which is Oct 8. The dates are written without zero padding.
        val pregnant = ComputeCommonActivity.pregnantOf(lastPeriod, DateUtils.parseDate("2025-3-12"))
        assertEquals(10, pregnant.week)
        assertEquals("2025-10-8", pregnant.preDate)
    }
}
