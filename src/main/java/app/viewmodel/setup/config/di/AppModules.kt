/*
 * Registers Koin dependency definitions in two modules, view models and data-layer singletons, and
 * collects both into one list. Each definition's get() call fills its one constructor argument by
 * type from the rest of the graph.
 */
package app.viewmodel.setup.config.di

import com.cytaria.camera.anycolor.model.FeedbackViewModel
import com.cytaria.camera.anycolor.model.HsAiViewModel
import com.cytaria.camera.anycolor.model.MainViewModel
import com.cytaria.camera.anycolor.model.SplashViewModel

import app.viewmodel.setup.config.data.repository.FeedbackRepository
import app.viewmodel.setup.config.data.repository.HsAiRepository
import app.viewmodel.setup.config.data.repository.MainRepository
import app.viewmodel.setup.config.data.repository.SplashRepository
import app.viewmodel.setup.config.data.repository.api.ApiService

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin's viewModel keeps one instance for each ViewModelStoreOwner, so it survives configuration
 * changes.
 */
private val viewModelModule = module {
    viewModel {
        FeedbackViewModel(get())
    }
    viewModel {
        SplashViewModel(get())
    }
    viewModel {
        MainViewModel(get())
    }
    viewModel {
        HsAiViewModel(get())
    }
}

/**
 * single builds one shared instance on first request and reuses it afterwards.
 */
private val repositoryModule = module {
    single {
        ApiService()
    }
    single {
        FeedbackRepository(get())
    }
    single {
        SplashRepository(get())
    }
    single {
        MainRepository(get())
    }
    single {
        HsAiRepository(get())
    }
}

/**
 * Both modules are needed, since each view model's get() may rely on types defined in
 * repositoryModule.
 */
val appModules = listOf(viewModelModule, repositoryModule)
