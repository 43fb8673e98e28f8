/*
 * One checklist line to be sent. It holds the category code and description, the checklist code
 * and description, the entered check value and remark, an up-to-date string, a row type and a list
 * of issues raised against the line. All accessors store or return values unchanged, with no
 * validation or derived fields.
 */
package mellero.monish.dispatchadvice.Model;

import java.util.List;

public class NewSendCheckList {



    private String CategoryCode;

    private String CategoryDesc;

    private String CheckListCode;

    private String CheckListDesc;

    /**
     * The check value is free text, and no set of allowed answers is enforced here.
     */
    private String CheckValue;

    private String CheckRemark;

    /**
     * The up-to-date value is kept as an unparsed string.
     */
    private String UpToDate;

    /**
     * Set independently of the other fields. Nothing here infers the row type from the codes.
     */
    private RowType rowType;

    /**
     * Starts null rather than empty, so callers iterating getCheckIssue() must check for null. The
     * setter keeps the caller's list reference, so later edits to that list appear here.
     */
    private List<CheckIssue> CheckIssue = null;

    public RowType getRowType() {
        return rowType;
    }

    public void setRowType(RowType rowType) {
        this.rowType = rowType;
    }

    public String getCategoryCode() {
        return CategoryCode;
    }
    public void setCategoryCode(String value) {
        this.CategoryCode = value;
    }

    public String getCategoryDesc() {
        return CategoryDesc;
    }
    public void setCategoryDesc(String value) {
        this.CategoryDesc = value;
    }

    public String getCheckListCode() {
        return CheckListCode;
    }
    public void setCheckListCode(String value) {
        this.CheckListCode = value;
    }

    public String getCheckListDesc() {
        return CheckListDesc;
    }
    public void setCheckListDesc(String value) {
        this.CheckListDesc = value;
    }

    public String getCheckValue() {
        return CheckValue;
    }
    public void setCheckValue(String value) {
        this.CheckValue = value;
    }

    public String getCheckRemark() { return CheckRemark; }
    public void setCheckRemark(String value) {
        this.CheckRemark = value;
    }

    public String getUpToDate() { return UpToDate; }
    public void setUpToDate(String value) {
        this.UpToDate = value;
    }

    public List<CheckIssue> getCheckIssue() {
        return CheckIssue;
    }

    public void setCheckIssue(List<CheckIssue> checkIssue) {
        CheckIssue = checkIssue;
    }
}
