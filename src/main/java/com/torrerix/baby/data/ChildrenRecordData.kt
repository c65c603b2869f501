package com.torrerix.baby.data

/** One fast record: its type, when (ms), how long in minutes (-1 = not given) and a note. */
data class ChildrenRecordData(val type: ChildrenRecordType, val time: Long, val lastTime: Int, val other: String)
