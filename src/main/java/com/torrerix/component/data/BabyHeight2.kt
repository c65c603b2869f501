package com.torrerix.component.data

data class BabyHeight2(val manHeight: String = "0", val femaleHeight: String = "0")
