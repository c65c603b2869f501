package com.torrerix.component.data

/** A plan of the plan page: its title and the days it was done on (day keys of CalendarUtil). */
data class PlanData(val title: String = "", val days: MutableList<Long> = mutableListOf())
