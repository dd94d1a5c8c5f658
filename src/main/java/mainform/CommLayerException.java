package mainform;

/**
 * Thrown when the connection to the CAD engine cannot answer.
 */
public class CommLayerException extends Exception {

    public CommLayerException(String message) {
        super(message);
    }
}
