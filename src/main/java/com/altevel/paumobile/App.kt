/*
 * Keeps the running Application in a companion field once onCreate has run.
 */
package com.altevel.paumobile

import android.app.Application

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        lateinit var context: App
            private set
    }
}
