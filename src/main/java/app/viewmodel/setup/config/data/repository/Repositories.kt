/*
 * Four repositories that each hold the ApiService given to them, with no other state.
 */
package app.viewmodel.setup.config.data.repository

import app.viewmodel.setup.config.data.repository.api.ApiService

class FeedbackRepository(val api: ApiService)

class SplashRepository(val api: ApiService)

class MainRepository(val api: ApiService)

class HsAiRepository(val api: ApiService)
