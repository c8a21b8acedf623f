/*
 * Memberless IResourceProvider implementation that Hilt builds through its empty injectable
 * constructor.
 */
package com.ralmevia.tiny.space.data.resource

import com.ralmevia.tiny.space.domain.resource.IResourceProvider
import javax.inject.Inject

class ResourceProvider @Inject constructor() : IResourceProvider
