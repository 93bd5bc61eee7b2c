package app.viewmodel.setup.config.data.repository.api

/** The app's server client: the update and feedback calls of DataSource. */
typealias ApiService = ImageLoader.ImageLoader.DataSource.DataSource.repository.DataSource.datasource.DataSource
