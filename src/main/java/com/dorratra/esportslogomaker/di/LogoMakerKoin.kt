/*
 * Declares one Koin module that builds SubscriptionViewModel from the Android context, and starts
 * Koin with it. start must run before any class asks Koin for that view model.
 */
package com.dorratra.esportslogomaker.di

import android.app.Application
import d.app.core.viewmodel.SubscriptionViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * Koin for the second version: SubscriptionActivity gets its SubscriptionViewModel from it.
 */
object LogoMakerKoin {
    val appModule = module {
        viewModel { SubscriptionViewModel(androidContext()) }
    }

    /** Starts Koin for this application object, stopping one that an earlier one in the process started. */
    @JvmStatic
    fun start(application: Application) {
        stopKoin()
        startKoin {
            androidContext(application)
            modules(appModule)
        }
    }
}
