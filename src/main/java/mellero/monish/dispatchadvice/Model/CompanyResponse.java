/*
 * Holds a list of CompanyList entries and a String message as public fields that also have getters
 * and setters.
 */
package mellero.monish.dispatchadvice.Model;

import java.util.ArrayList;

public class CompanyResponse {

    public ArrayList<CompanyList> getcCompanyArryList() {
        return cCompanyArryList;
    }

    public void setcCompanyArryList(ArrayList<CompanyList> cCompanyArryList) {
        this.cCompanyArryList = cCompanyArryList;
    }

    /**
     * The list starts null, not empty, so callers must null-check it before iterating.
     */
    public ArrayList<CompanyList> cCompanyArryList = null;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String Message;

}
