/*
 * A week count defaulting to 0 and an optional date string.
 */
package com.torrerix.component.data

data class Pregnant(val week: Int = 0, val preDate: String? = null)
