package com.torrerix.baby.data

/** The child on the baby-care card: name, birth date and the last feed, water and sleep times (ms, 0 = none). */
data class ChildrenData(
    var name: String,
    var bornDate: Long,
    var milkDate: Long,
    var waterDate: Long,
    var sleepDate: Long
)
