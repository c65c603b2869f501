package com.valmefen.dong.constant

/** The kind of an outside activity (OutsideActivityBean); the code names no kind. */
enum class OutsideActivityType
