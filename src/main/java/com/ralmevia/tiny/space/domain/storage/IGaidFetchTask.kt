/*
 * Contract for starting the advertising id fetch; GaidFetchTask's start returns at once.
 */
package com.ralmevia.tiny.space.domain.storage

interface IGaidFetchTask {

    fun start()
}
