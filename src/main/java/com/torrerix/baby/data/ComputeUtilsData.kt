package com.torrerix.baby.data

/** A compute card: which tool it opens, its card image and its background (an image, or a gradient). */
data class ComputeUtilsData(
    val babyUtilsType: String? = null,
    val bgImgUrl: String? = null,
    val bgColorStart: String? = null,
    val bgColorEnd: String? = null,
    val cardUrl: String = ""
)
