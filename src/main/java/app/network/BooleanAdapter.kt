/*
 * A Gson adapter for nullable Boolean. write emits either JSON null or a literal. read accepts
 * several encodings.
 */
package app.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a boolean the server may send as true/false, 0/1 or "true"/"1".
 */
object BooleanAdapter : TypeAdapter<Boolean?>() {
    override fun write(out: JsonWriter, value: Boolean?) {
        if (value == null) out.nullValue() else out.value(value)
    }

    override fun read(reader: JsonReader): Boolean? = when (reader.peek()) {
        JsonToken.NULL -> {
            reader.nextNull()
            null
        }
        // Any non-zero number reads true, so 2 and 0.5 are both true, while 0 is false.
        JsonToken.NUMBER -> reader.nextDouble() != 0.0
        // Spaces are trimmed and case is ignored. Any other string, such as "yes" or "0", reads
        // false.
        JsonToken.STRING -> reader.nextString().trim().let { it.equals("true", ignoreCase = true) || it == "1" }
        else -> reader.nextBoolean()
    }
}
