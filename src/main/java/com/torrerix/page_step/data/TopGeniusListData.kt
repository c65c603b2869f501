package com.torrerix.page_step.data

// One game entrance: its texts, picture and the page it opens
class TopGeniusListData {
    var title: String? = null
    var content: String? = null
    var iv: String? = null
    var jumpUrl: String = ""
}
