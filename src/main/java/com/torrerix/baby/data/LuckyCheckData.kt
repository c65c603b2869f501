package com.torrerix.baby.data

/** A photo to look at. */
data class LuckyCheckData(val uri: String?)
