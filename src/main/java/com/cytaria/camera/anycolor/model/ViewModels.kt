/*
 * Four view models, each keeping the repository the dependency module hands it. The public
 * repository property lets screens and tests reach that repository's ApiService.
 */
package com.cytaria.camera.anycolor.model

import androidx.lifecycle.ViewModel
import app.viewmodel.setup.config.data.repository.FeedbackRepository
import app.viewmodel.setup.config.data.repository.HsAiRepository
import app.viewmodel.setup.config.data.repository.MainRepository
import app.viewmodel.setup.config.data.repository.SplashRepository

class FeedbackViewModel(val repository: FeedbackRepository) : ViewModel()

class SplashViewModel(val repository: SplashRepository) : ViewModel()

class MainViewModel(val repository: MainRepository) : ViewModel()

class HsAiViewModel(val repository: HsAiRepository) : ViewModel()
