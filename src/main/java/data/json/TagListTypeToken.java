/*
 * Captures the generic List<? extends String> type so Gson can recover it at runtime through
 * getType.
 */
package data.json;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class TagListTypeToken extends TypeToken<List<? extends String>> {
}
