/*
 * Record of an issue closed against one checklist item. It holds the category and checklist codes
 * that identify the item, plus an issue status, closing remarks and an image, all as strings.
 */
package mellero.monish.dispatchadvice.Model;

public class IssueClosed {



    /**
     * The category code and the checklist code together identify which checklist item this closure
     * refers to.
     */
    private String CategoryCode;

    private String CheckListCode;

    private String IssueStatus;

    private String IssueClosedRemarks;

    private String Image;

    public String getCategoryCode() {
        return CategoryCode;
    }
    public void setCategoryCode(String value) {
        this.CategoryCode = value;
    }

    public String getCheckListCode() {
        return CheckListCode;
    }
    public void setCheckListCode(String value) {
        this.CheckListCode = value;
    }

    public String getIssueStatus() {
        return IssueStatus;
    }
    public void setIssueStatus(String value) {
        this.IssueStatus = value;
    }

    public String getIssueClosedRemarks() {
        return IssueClosedRemarks;
    }
    public void setIssueClosedRemarks(String value) {
        this.IssueClosedRemarks = value;
    }

    public String getImage() {
        return Image;
    }
    public void setImage(String value) {
        this.Image = value;
    }
}
