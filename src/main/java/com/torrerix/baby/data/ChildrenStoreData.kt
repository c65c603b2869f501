package com.torrerix.baby.data

/** An entry of the parenting store: a word (with pinyin), a song (with age and rhythm) or an article. */
data class ChildrenStoreData(
    val title: String? = null,
    val subTitle: String? = null,
    val pinyin: String? = null,
    val ageAndRhythm: String? = null,
    val imgUrl: String? = null,
    val content: String? = null
)
