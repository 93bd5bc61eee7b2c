package com.cytaria.camera.anycolor

import android.app.Application
import android.content.Context
import app.viewmodel.setup.config.di.appModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
        // A host may create the Application more than once in one process; Koin's context is global.
        stopKoin()
        startKoin {
            modules(appModules)
        }
    }

    companion object {
        /** The application context, for the utils that need one (toasts, preferences, files). */
        lateinit var context: Context
    }
}
