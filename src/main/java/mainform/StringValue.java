package mainform;

/**
 * Mutable String holder, e.g. for the error lines that IToolsLicensing.checkout appends to. The
 * value starts null.
 */
public class StringValue {

    private String Value;

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
