package com.torrerix.app

import android.app.Application
import com.valmefen.dong.LingDongSdk
import com.valmefen.dong.notified.LingDongNotifiedModule

/** The app's process: sets up the notification module and starts its scheduler. */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        LingDongSdk.init(this)
        LingDongNotifiedModule.scheduler().start()
    }
}
