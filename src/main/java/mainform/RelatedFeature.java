package mainform;

/**
 * A CAD feature related to a result, named by its type and subtype, e.g. "Cut" and "Extrude".
 */
public class RelatedFeature {

    private String Type;
    private String Subtype;

    public RelatedFeature(String Type, String Subtype) {
        this.Type = Type;
        this.Subtype = Subtype;
    }

    public String getType() {
        return Type;
    }

    public String getSubtype() {
        return Subtype;
    }
}
