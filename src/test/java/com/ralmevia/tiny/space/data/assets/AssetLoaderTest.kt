/*
 * Reads the bundled sample.json through AssetLoader both via a cypher and plainly. Checks that a
 * missing asset, a cypher returning null, or text that does not parse as a Sample each give null
 * rather than an exception.
 */
package com.ralmevia.tiny.space.data.assets

import com.ralmevia.tiny.space.domain.security.ICypher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AssetLoaderTest {

    /**
     * The asserts read name and size, the fields that load fills from the parsed JSON.
     */
    class Sample(val name: String, val size: Int)

    private val loader = AssetLoader(RuntimeEnvironment.getApplication().assets)

    /**
     * Adapts a lambda to ICypher so each case can state what decryption gives back.
     */
    private fun cypher(decrypt: (String) -> String?) = object : ICypher {
        override fun decrypt(value: String) = decrypt(value)
    }

    @Test
    fun loadsThroughCypherAndPlainly() = runBlocking {
        // The cypher receives the file's text, so replacing "cube" with "tiny" changes only the
        // name; size stays 3.
        val decrypted = loader.load("sample.json", Sample::class.java, cypher { it.replace("cube", "tiny") })
        assertEquals("tiny", decrypted?.name)
        assertEquals(3, decrypted?.size)

        // The call without a cypher reads the same file unchanged, showing that the file itself
        // holds "cube".
        assertEquals("cube", loader.load("sample.json", Sample::class.java)?.name)
    }

    @Test
    fun failuresGiveNull() = runBlocking {
        assertNull(loader.load("missing.json", Sample::class.java, cypher { it }))
        assertNull(loader.load("sample.json", Sample::class.java, cypher { null }))
        // An unterminated JSON array cannot be parsed as a Sample, yet load still returns null.
        assertNull(loader.load("sample.json", Sample::class.java, cypher { "[1, 2" }))
        assertNull(loader.load("missing.json", Sample::class.java))
    }
}
