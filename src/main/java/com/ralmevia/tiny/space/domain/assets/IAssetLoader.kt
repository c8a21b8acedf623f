/*
 * Loads an asset as type T, decrypting it through the given cypher; null on failure.
 */
package com.ralmevia.tiny.space.domain.assets

import com.ralmevia.tiny.space.domain.security.ICypher

interface IAssetLoader {

    suspend fun <T> load(assetPath: String, type: Class<T>, cypher: ICypher): T?
}
