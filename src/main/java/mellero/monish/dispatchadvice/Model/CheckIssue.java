/*
 * Holds two String values, each with a getter and setter, plus an explicit no-argument constructor
 * that does nothing beyond the default.
 */
package mellero.monish.dispatchadvice.Model;

public class CheckIssue {

    private String SrNo;

    public String getSrNo() {
        return SrNo;
    }

    public void setSrNo(String srNo) {
        SrNo = srNo;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    private String Image;
    public CheckIssue() {
    }
}
