package com.torrerix.page_step.data

// One idiom: its characters and its picture
data class IdiomGuessData(val resName: String? = null, val resUrl: String? = null)
