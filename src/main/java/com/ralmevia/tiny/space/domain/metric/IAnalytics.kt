/*
 * Memberless marker type, bound to Analytics in AppModule.
 */
package com.ralmevia.tiny.space.domain.metric

interface IAnalytics
