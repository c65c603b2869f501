package com.valmefen.dong

import android.content.Context

/** The notification module: holds the app's context, which the app hands it at its start (com.torrerix.app.App). */
object LingDongSdk {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun context(): Context = context
}
