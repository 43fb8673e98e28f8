/*
 * Category with a code, a description and its list of checklist entries. All three are set and
 * read through plain accessors.
 */
package mellero.monish.dispatchadvice.Model;

import java.util.List;

public class HouseKeepingCategory {


    private String CategoryCode;

    private String CategoryDesc;

    /**
     * Starts null rather than empty, so callers must null-check getCheckList(). The setter stores
     * the given list reference itself, so later changes to that list show up here.
     */
    private List<CheckList> CheckList = null;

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

    public List<CheckList> getCheckList() {
        return CheckList;
    }

    public void setCheckList(List<CheckList> checkList) {
        CheckList = checkList;
    }

}
