/*
 * Parents' heights, kept as strings that default to "0".
 */
package com.torrerix.component.data

data class BabyHeight(val fatherHeight: String = "0", val motherHeight: String = "0")
