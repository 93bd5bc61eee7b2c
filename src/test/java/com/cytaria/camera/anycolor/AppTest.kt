/*
 * Robolectric tests of the start-up wiring: the Koin graph that App starts, and the coroutine main
 * dispatcher and exception handler found through service loading.
 */
package com.cytaria.camera.anycolor

import android.os.Looper
import com.cytaria.camera.anycolor.model.FeedbackViewModel
import com.cytaria.camera.anycolor.model.HsAiViewModel
import com.cytaria.camera.anycolor.model.MainViewModel
import com.cytaria.camera.anycolor.model.SplashViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.MainDispatcherFactory
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ServiceLoaderHelper
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startGivesEachViewModelOnItsRepositoryAndOneApiService() {
        // Robolectric creates App before the test, and its onCreate has already started Koin's
        // global context.
        val koin = GlobalContext.get()
        val apis = listOf(
            koin.get<FeedbackViewModel>().repository.api,
            koin.get<SplashViewModel>().repository.api,
            koin.get<MainViewModel>().repository.api,
            koin.get<HsAiViewModel>().repository.api
        )
        // This compares identity, not equality, so it passes only when all four repositories share
        // one ApiService instance.
        assertTrue(apis.all { it === apis[0] })
    }

    @OptIn(InternalCoroutinesApi::class)
    @Test
    fun mainDispatcherRunsWorkOnTheMainLooper() {
        // This takes the first main dispatcher factory the loader finds.
        val factory = ServiceLoaderHelper.loadMainDispatcherFactories().next() as MainDispatcherFactory
        var ranOn: Thread? = null
        factory.createDispatcher(emptyList()).dispatch(EmptyCoroutineContext, Runnable { ranOn = Thread.currentThread() })
        // dispatch only queues the task on the paused main looper, so nothing has run yet.
        assertNull(ranOn)
        // Idling the main looper runs the queued task, and that is what sets ranOn to the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Looper.getMainLooper().thread, ranOn)
        assertTrue(ServiceLoaderHelper.loadCoroutineExceptionHandlers().next() is CoroutineExceptionHandler)
    }
}
