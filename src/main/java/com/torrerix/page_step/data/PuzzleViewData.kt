/*
 * Plain holder of two mutable nullable strings, titleUrl and redPacketUrl.
 */
package com.torrerix.page_step.data

class PuzzleViewData {
    var titleUrl: String? = null
    var redPacketUrl: String? = null
}
