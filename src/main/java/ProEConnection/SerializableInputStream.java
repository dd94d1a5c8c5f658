package ProEConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads the engine's stream: UTF-8 text, one value a line. I/O errors and the end of the stream
 * come out as UncheckedIOException.
 */
public class SerializableInputStream {

    private BufferedReader reader;

    public SerializableInputStream(InputStream in) {
        reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    public String readString() {
        try {
            String line = reader.readLine();
            if (line == null)
                throw new IOException("end of stream");
            return line;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int readInt() {
        return Integer.parseInt(readString().trim());
    }

    public double readDouble() {
        return Double.parseDouble(readString().trim());
    }
}
