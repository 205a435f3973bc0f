/*
 * Parses a JSON array of strings into a List<String> with one Gson instance, which the public gson
 * field also exposes for serializing.
 */
package data.json;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class TagsJsonConverter {
    public final Gson gson = new Gson();

    /**
     * A null input returns null instead of throwing, and the JSON literal null also comes back
     * from Gson as null.
     */
    public final List<String> fromJson(String json) {
        if (json != null) {
            Type type = new TagListTypeToken().getType();
            return (List<String>) gson.fromJson(json, type);
        }
        return null;
    }
}
