package velteren.hiddencameradetector.Models;

/** A background: its thumbnail for the strip and its full-size drawable. */
public class FrameModel {
    /**
     * Both are drawable resource ids. FrameAdapter passes thumbId to setImageResource.
     */
    private int thumbId;
    private int frmId;

    public FrameModel(int thumbId, int frmId) {
        this.thumbId = thumbId;
        this.frmId = frmId;
    }

    public int getThumbId() {
        return thumbId;
    }

    public int getFrmId() {
        return frmId;
    }
}
