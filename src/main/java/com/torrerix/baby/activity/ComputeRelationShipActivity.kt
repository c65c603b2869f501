/*
 * Runs the relationship calculator. onViewInflate styles the header from the card's JSON and fills
 * a four-column grid with the relations of baby_relations. It then wires three actions around one
 * shared list, chain: a key tap appends to it, certain names the whole chain, and refresh empties
 * it. The shown chain and the lookup key are both that list joined with OF.
 */
package com.torrerix.baby.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.baby.R
import com.torrerix.baby.adapter.ComputeRelationAdapter
import com.torrerix.baby.data.ComputeUtilsData
import com.torrerix.baby.data.RelationData
import com.torrerix.baby.databinding.BabyViewBabyWeightComputeBinding
import com.torrerix.component.activity.BaseActivity
import unnamed.StringDecoder

/**
 * The relationship calculator, opened from its ComputeUtilsView card with the card's JSON: tap the relations
 * in turn (Father, Mother ...), then "=" names that relative; the bin starts again.
 */
class ComputeRelationShipActivity : BaseActivity<BabyViewBabyWeightComputeBinding>() {

    private val chain = mutableListOf<String>()
    private val adapter = ComputeRelationAdapter()

    override fun createViewBinding() = BabyViewBabyWeightComputeBinding.inflate(LayoutInflater.from(this))

    override fun onViewInflate() {
        // Gson returns null for a missing extra, so the header then keeps its layout's look.
        Gson().fromJson(intent.getStringExtra(StringDecoder.decode("")), ComputeUtilsData::class.java)?.run {
            if (!bgColorStart.isNullOrBlank() && !bgColorEnd.isNullOrBlank()) {
                // Color.parseColor throws on a string it cannot read.
                binding.topLayout.background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor(bgColorStart), Color.parseColor(bgColorEnd))
                )
            }
            if (cardUrl.isNotBlank()) Glide.with(this@ComputeRelationShipActivity).load(cardUrl).into(binding.ivBaby)
        }
        binding.recycler.layoutManager = GridLayoutManager(this, 4)
        binding.recycler.adapter = adapter
        adapter.setList(resources.getStringArray(R.array.baby_relations).map { RelationData(it) })
        adapter.setOnItemClickListener { _, _, position ->
            chain.add(adapter.data[position].text ?: "")
            binding.tvTool.text = chain.joinToString(OF)
            binding.tvWeight.text = ""
        }
        // A single key is shown as it is. A longer chain such as Father's Mother is looked up in
        // baby_relation_names by the part before "=". A chain with no such line gets
        // baby_relation_unknown.
        binding.certain.setOnClickListener { binding.tvWeight.text = nameOf(chain.joinToString(OF)) }
        binding.refresh.setOnClickListener {
            chain.clear()
            binding.tvTool.text = ""
            binding.tvWeight.text = ""
        }
    }

    /** One relation is its own name; a chain's name is in the table baby_relation_names ("chain=name"). */
    private fun nameOf(key: String): String = if (chain.size == 1) key else
        resources.getStringArray(R.array.baby_relation_names).map { it.split("=") }.firstOrNull { it[0] == key }?.get(1)
            ?: getString(R.string.baby_relation_unknown)

    private companion object {
        const val OF = "'s "
    }
}
