package com.torrerix.baby.data

/** The kinds of fast record, with the name that the record dialog and the list show. */
enum class ChildrenRecordType(val value: String) {
    FEED("Feed"),
    SLEEP("Sleep"),
    WATER("Water"),
    MILE("Milestone"),
    OTHER("Other"),
    LANGUAGE("Language")
}
