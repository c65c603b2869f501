package com.torrerix.baby.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A tile of the photo picker: 1 = the add tile, 2 = a photo at [uri]. */
data class LuckyBBAddData(override val itemType: Int, val uri: String? = null) : MultiItemEntity
