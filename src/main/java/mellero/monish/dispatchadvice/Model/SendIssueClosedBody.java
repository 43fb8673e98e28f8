/*
 * Holds four Strings, Image, CheckListCode, Remark and CategoryCode, each stored and returned
 * unchanged.
 */
package mellero.monish.dispatchadvice.Model;

/**
 * Shares Image, CheckListCode and CategoryCode with SendBodyHouseKeeping. In place of IssueRemark,
 * ActionPlanDesc, IssueStatus, CheckValue and SrNo it uses a single Remark.
 */
public class SendIssueClosedBody {
    private String Image;
    private String CheckListCode;
    private String Remark;
    private String CategoryCode;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getCheckListCode() {
        return CheckListCode;
    }

    public void setCheckListCode(String checkListCode) {
        CheckListCode = checkListCode;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        CategoryCode = categoryCode;
    }
}
