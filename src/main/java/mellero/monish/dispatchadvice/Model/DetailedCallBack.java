/*
 * Holds five String values as public fields, each also given a getter and setter, with no other
 * logic.
 */
package mellero.monish.dispatchadvice.Model;

public class DetailedCallBack {

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getIssueDesc() {
        return IssueDesc;
    }

    public void setIssueDesc(String issueDesc) {
        IssueDesc = issueDesc;
    }

    public String getActionPlanDesc() {
        return ActionPlanDesc;
    }

    public void setActionPlanDesc(String actionPlanDesc) {
        ActionPlanDesc = actionPlanDesc;
    }

    public String getIssueStatus() {
        return IssueStatus;
    }

    public void setIssueStatus(String issueStatus) {
        IssueStatus = issueStatus;
    }

    /**
     * Because these fields are public, a direct assignment bypasses the setters. The setters add
     * no checks, so both routes store the same value.
     */
    public String Image;
    public String Message;
    public String IssueDesc;
    public String ActionPlanDesc;
    public String IssueStatus;

}
