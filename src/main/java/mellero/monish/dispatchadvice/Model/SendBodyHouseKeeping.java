/*
 * Holds one checklist entry as a mutable bean: SrNo, CategoryCode, CheckListCode, CheckValue,
 * IssueRemark, ActionPlanDesc, IssueStatus and Image, each set and read unchanged.
 */
package mellero.monish.dispatchadvice.Model;

public class SendBodyHouseKeeping {
    /**
     * Nullable Integer, so it stays null until setSrNo is called, and an instance can exist
     * without a serial number.
     */
    private Integer SrNo;

    public String getIssueRemark() {
        return IssueRemark;
    }

    public void setIssueRemark(String issueRemark) {
        IssueRemark = issueRemark;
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

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        CategoryCode = categoryCode;
    }

    public String getCheckListCode() {
        return CheckListCode;
    }

    public void setCheckListCode(String checkListCode) {
        CheckListCode = checkListCode;
    }

    public String getCheckValue() {
        return CheckValue;
    }

    public void setCheckValue(String checkValue) {
        CheckValue = checkValue;
    }

    public Integer getSrNo() {
        return SrNo;
    }

    public void setSrNo(Integer srNo) {
        SrNo = srNo;
    }

    private String IssueRemark;
    private String ActionPlanDesc;
    private String IssueStatus;
    /**
     * The image is held as a String like every other field here; this class does no encoding or
     * size check.
     */
    private String Image;
    private String CategoryCode;
    private String CheckListCode;
    /**
     * CheckValue is a String, so the caller has to interpret any numeric or yes/no meaning.
     */
    private String CheckValue;
}
