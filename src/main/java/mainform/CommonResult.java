package mainform;

/**
 * An area result: a single value or a min+max pair, with its status and validity.
 */
public class CommonResult {

    private boolean SimpleResult;
    private int Status;
    private boolean Valid;

    public CommonResult(boolean SimpleResult, int Status, boolean Valid) {
        this.SimpleResult = SimpleResult;
        this.Status = Status;
        this.Valid = Valid;
    }

    public boolean isSimpleResult() {
        return SimpleResult;
    }

    public int getStatus() {
        return Status;
    }

    public boolean isValid() {
        return Valid;
    }
}
