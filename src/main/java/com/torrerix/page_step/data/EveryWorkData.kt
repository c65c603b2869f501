package com.torrerix.page_step.data

import android.graphics.Color

// One row of the daily work list
class EveryWorkData(
    val title: String,
    val content: String,
    val iv: String,
    val themeColor: String = "#FF5A36",
    val contentColor: Int = Color.GRAY
)
