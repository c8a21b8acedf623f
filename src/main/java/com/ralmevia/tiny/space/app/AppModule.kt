/*
 * Binds each domain interface to its data class in the app-wide Hilt component, so every request
 * for IAnalytics, IResourceProvider or IGaidFetchTask gets that class built through its @Inject
 * constructor. No binding has a scope, so each injection point receives a new instance.
 */
package com.ralmevia.tiny.space.app

import com.ralmevia.tiny.space.data.metric.Analytics
import com.ralmevia.tiny.space.data.resource.ResourceProvider
import com.ralmevia.tiny.space.data.storage.GaidFetchTask
import com.ralmevia.tiny.space.domain.metric.IAnalytics
import com.ralmevia.tiny.space.domain.resource.IResourceProvider
import com.ralmevia.tiny.space.domain.storage.IGaidFetchTask
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface AppModule {

    @Binds
    fun bindAnalytics(analytics: Analytics): IAnalytics

    @Binds
    fun bindResourceProvider(resourceProvider: ResourceProvider): IResourceProvider

    @Binds
    fun bindGaidFetchTask(gaidFetchTask: GaidFetchTask): IGaidFetchTask
}
