/*
 * Turns values into UTF-8 text, one value per line, written straight to the wrapped stream; the
 * stream is neither flushed nor closed here, so the caller owns it.
 */
package ProEConnection;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes the engine's stream: UTF-8 text, one value a line. I/O errors come out as
 * UncheckedIOException.
 */
public class SerializableOutputStream {

    private OutputStream out;

    public SerializableOutputStream(OutputStream out) {
        this.out = out;
    }

    public void writeString(String value) {
        try {
            out.write((value + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeInt(int value) {
        writeString(Integer.toString(value));
    }

    public void writeDouble(double value) {
        writeString(Double.toString(value));
    }

    public void writeBool(boolean value) {
        writeInt(value ? 1 : 0);
    }

    public void writeObject(SerializableObject o) {
        o.write(this);
    }
}
