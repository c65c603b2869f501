package com.torrerix.baby.data

/** A key of the relationship calculator. */
data class RelationData(val text: String?)
