package ProEConnection;

/**
 * An object sent to and read from the CAD engine's stream.
 */
public interface SerializableObject {

    void read(SerializableInputStream inputStream);

    void write(SerializableOutputStream outputStream);
}
