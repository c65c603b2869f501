/*
 * Holds two nullable strings, possible and impossible, both defaulting null.
 */
package com.torrerix.component.data

data class BloodData(val possibleStr: String? = null, val impossibleStr: String? = null)
