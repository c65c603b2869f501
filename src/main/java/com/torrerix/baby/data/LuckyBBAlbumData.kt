package com.torrerix.baby.data

/** A photo album: its photos' addresses (the first is the cover), title and date. */
data class LuckyBBAlbumData(val uriList: List<String>, val title: String?, val date: String?)
