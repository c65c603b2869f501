package com.torrerix.page_step.data

// The online-time red packets, by the time they open at
enum class RedPacketHourType { MINUTE_5, MINUTE_15, MINUTE_30, HOUR_1, HOUR_2 }
