package mainform;

/**
 * A user group of results, with its status.
 */
public class CommonGroup {

    private int Status;

    public CommonGroup(int Status) {
        this.Status = Status;
    }

    public int getStatus() {
        return Status;
    }
}
