/*
 * Memberless marker type, bound to ResourceProvider in AppModule.
 */
package com.ralmevia.tiny.space.domain.resource

interface IResourceProvider
