/*
 * Pairs two String values, each private with a getter and setter and no other behaviour. Both stay
 * null until set.
 */
package mellero.monish.dispatchadvice.Model;

public class CompanyList {
    private String CoCode;
    private String CoName;

    public String getCoCode() {
        return CoCode;
    }

    public void setCoCode(String coCode) {
        CoCode = coCode;
    }

    public String getCoName() {
        return CoName;
    }

    public void setCoName(String coName) {
        CoName = coName;
    }
}
