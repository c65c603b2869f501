package com.torrerix.component.data

// A page of a split list from the server: each record holds one item as JSON
data class SplitResponseData(val data: Page? = null) {
    data class Page(val records: List<Record>? = null)
    data class Record(val dataItem: String? = null)
}
