/*
 * Gson internal hook that makes a reader treat the next property name as a value. A tree reader
 * handles this itself. For any other reader, the code reads a code through JsonReader's accessors
 * and writes back the paired code.
 */
package unnamed;

import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

public final class JsonReaderNamePromoter extends JsonReaderInternalAccess {
    public void promoteNameToValue(JsonReader reader) throws IOException {
        if (reader instanceof JsonTreeReader) {
            ((JsonTreeReader) reader).promoteNameToValue();
            return;
        }
        int p = JsonReader.a(reader);
        // A zero from the first accessor leads to a second call before the code is checked.
        if (p == 0) {
            p = JsonReader.b(reader);
        }
        if (p == 13) {
            JsonReader.a(reader, 9);
        } else if (p == 12) {
            JsonReader.a(reader, 8);
        } else if (p == 14) {
            JsonReader.a(reader, 10);
        } else {
            // Any code other than the three handled ones throws, with the peeked token named in
            // the message.
            throw new IllegalStateException("Expected a name but was " + reader.peek() + "  at line " + JsonReader.c(reader) + " column " + JsonReader.d(reader));
        }
    }
}
