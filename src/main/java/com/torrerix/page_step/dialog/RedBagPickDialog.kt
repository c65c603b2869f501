/*
 * Shows twelve shuffled PickItems in a three-column grid through RedBagPickAdapter, and when the
 * adapter invokes checkWin this dialog closes and a RedBagPickEndDialog opens in its place.
 */
package com.torrerix.page_step.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.page_step.adapter.RedBagPickAdapter
import com.torrerix.page_step.databinding.RedBagPickDialogBinding
import unnamed.StringDecoder

class RedBagPickDialog(context: Context) :
    BaseDialog<RedBagPickDialogBinding>(context) {
    private val list = ArrayList<PickItem>()
    private lateinit var adapter: RedBagPickAdapter
    /**
     * Clearing first keeps the list at twelve if this runs again; each type from 1 to 6 appears
     * exactly twice with state 0, for example two items of type 4, and the shuffle then randomises
     * their positions.
     */
    private fun initList() {
        list.clear()
        for (i in 1..6) {
            list.add(PickItem(0, i))
            list.add(PickItem(0, i))
        }
        list.shuffle()
    }

    override fun onViewInflate() {
        Glide.with(context)
            .load(StringDecoder.decode(""))
            .into(binding.pickTitle)
        Glide.with(context)
            .load(StringDecoder.decode(""))
            .into(binding.pickExi)
        binding.pickExi.setOnClickListener {
            dismiss()
        }
        initList()
        adapter = RedBagPickAdapter(list, context, checkWin = {
            dismiss()
            RedBagPickEndDialog(context).show()
        })
        // Three columns over twelve items gives four rows.
        binding.pickRecycler.layoutManager = GridLayoutManager(context, 3)
        binding.pickRecycler.adapter = adapter
    }

    override fun createViewBinding(): RedBagPickDialogBinding {
        return RedBagPickDialogBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * state is mutable and starts at 0, while type stays fixed; as an inner class each item holds
     * a reference to the dialog.
     */
    inner class PickItem(var state: Int, val type: Int)
}
