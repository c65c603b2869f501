/*
 * Pairs an OutsideActivityType with an integer priority, and toString joins both with decoded
 * literal pieces.
 */
package com.valmefen.dong.data

import com.valmefen.dong.constant.OutsideActivityType

import unnamed.StringDecoder

data class OutsideActivityBean(val type: OutsideActivityType, val priority: Int) {
    override fun toString(): String {
        return StringDecoder.decode("") + type + StringDecoder.decode("") + priority + StringDecoder.decode("")
    }
}
