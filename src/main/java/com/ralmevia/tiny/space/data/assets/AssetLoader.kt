/*
 * Reads an asset file as text on the IO dispatcher and parses it with Gson into the requested
 * class. The interface overload first passes the text through ICypher.decrypt; the other overload
 * parses it as stored. Any failure is logged and returned as null rather than thrown: a missing
 * asset, a read error, a null decrypt result or a parse error.
 */
package com.ralmevia.tiny.space.data.assets

import android.content.res.AssetManager
import com.google.gson.GsonBuilder
import com.ralmevia.tiny.space.domain.assets.IAssetLoader
import com.ralmevia.tiny.space.domain.security.ICypher
import java.lang.reflect.Modifier
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class AssetLoader(
    private val assetManager: AssetManager
) : IAssetLoader {

    /**
     * This replaces Gson's default exclusion of transient and static fields, so only transient
     * fields are skipped.
     */
    private val gson = GsonBuilder()
        .excludeFieldsWithModifiers(Modifier.TRANSIENT)
        .create()

    override suspend fun <T> load(assetPath: String, type: Class<T>, cypher: ICypher): T? {
        return withContext(Dispatchers.IO) {
            try {
                val json = withContext(Dispatchers.IO) {
                    try {
                        val stream = assetManager.open(assetPath)
                        // The buffer is sized from available() and filled by one read call. The
                        // bytes are decoded with the platform default charset.
                        val size = stream.available()
                        val buffer = ByteArray(size)

                        stream.read(buffer, 0, size)
                        stream.close()

                        String(buffer, Charset.defaultCharset())
                    } catch (error: Exception) {
                        Timber.e(error)
                        Timber.e("Failed to read file:$assetPath")
                        null
                    }
                }

                // This returns from the outer withContext, so load yields null without calling
                // decrypt.
                if (json == null) return@withContext null

                val decrypted = cypher.decrypt(json)
                // A null from decrypt is treated like an unreadable file.
                if (decrypted == null) return@withContext null

                // Gson returns null here when the decrypted text is empty.
                gson.fromJson(decrypted, type)
            } catch (error: Exception) {
                Timber.e(error)
                null
            }
        }
    }

    /**
     * This overload is not part of IAssetLoader, so callers need the concrete AssetLoader type to
     * use it. It skips decryption and parses the raw asset text.
     */
    suspend fun <T> load(assetPath: String, type: Class<T>): T? {
        return withContext(Dispatchers.IO) {
            try {
                val json = withContext(Dispatchers.IO) {
                    try {
                        val stream = assetManager.open(assetPath)
                        val size = stream.available()
                        val buffer = ByteArray(size)

                        stream.read(buffer, 0, size)
                        stream.close()

                        String(buffer, Charset.defaultCharset())
                    } catch (error: Exception) {
                        Timber.e(error)
                        Timber.e("Failed to read file:$assetPath")
                        null
                    }
                }

                if (json == null) return@withContext null

                gson.fromJson(json, type)
            } catch (error: Exception) {
                Timber.e(error)
                null
            }
        }
    }
}
