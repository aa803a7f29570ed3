/*
 * Gson type adapter that converts enum constants to and from JSON strings. The constructor fills
 * two maps that point in opposite directions, using a constant's @SerializedName value instead of
 * its name when one is present. The untyped read and write methods delegate to readEnum and
 * writeEnum.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class EnumTypeAdapter<T extends Enum<T>> extends TypeAdapter {
    private final Map<String, T> nameToConstant;
    private final Map<T, String> constantToName;

    public Object read(JsonReader reader) throws IOException {
        return readEnum(reader);
    }

    public void write(JsonWriter writer, Object value) throws IOException {
        writeEnum(writer, (T) (Enum) value);
    }

    public EnumTypeAdapter(Class<T> classOfT) {
        nameToConstant = new HashMap();
        constantToName = new HashMap();
        try {
            // Example: constant RED with @SerializedName("red") maps "red" to RED and RED to
            // "red"; without the annotation both use "RED". If two constants share a JSON name,
            // the later one wins in nameToConstant.
            for (Enum constant : classOfT.getEnumConstants()) {
                String name = constant.name();
                SerializedName annotation = (SerializedName) classOfT.getField(name).getAnnotation(SerializedName.class);
                if (annotation != null) {
                    name = annotation.value();
                }
                ((Map) this.nameToConstant).put(name, constant);
                ((Map) this.constantToName).put(constant, name);
            }
            return;
        } catch (NoSuchFieldException ex) {
            // getField is looked up by each constant's own name, so this branch only runs if an
            // enum constant has no matching public field.
            throw new AssertionError();
        }
    }

    public T readEnum(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // A string that matches no JSON name yields null rather than an exception.
        return (T) (Enum) this.nameToConstant.get(reader.nextString());
    }

    public void writeEnum(JsonWriter writer, T value) throws IOException {
        // A null constant is written as JSON null.
        writer.value(value == null ? null : this.constantToName.get(value));
    }
}
