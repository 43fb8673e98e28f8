/*
 * Holds one accounting period from the SelectControl endpoint: a numeric key, plus a start date,
 * end date and period label, all kept as the text received.
 */
package mellero.monish.dispatchadvice.Model;

public class AccountingResponse {

    /**
     * The key is boxed, so its default is null rather than 0.
     */
    private Integer PKId;
    private String StartDate;
    private String EndDate;
    private String FinPeriod;

    public Integer getPKId() {
        return PKId;
    }

    public void setPKId(Integer PKId) {
        this.PKId = PKId;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getFinPeriod() {
        return FinPeriod;
    }

    public void setFinPeriod(String FinPeriod) {
        this.FinPeriod = FinPeriod;
    }
}
