/*
 * Memberless IAnalytics implementation that Hilt builds through its empty injectable constructor.
 */
package com.ralmevia.tiny.space.data.metric

import com.ralmevia.tiny.space.domain.metric.IAnalytics
import javax.inject.Inject

class Analytics @Inject constructor() : IAnalytics
