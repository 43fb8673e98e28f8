/*
 * Data holder for one line of an invoice summary: file name, customer, item code, part number and
 * part name as strings, plus an invoice quantity. Each setter stores its argument unchanged.
 */
package mellero.monish.dispatchadvice.Model;

public class GetInvoiceSummaryView {


    private String FileName;

    private String CustomerName;

    private String ItemCode;

    private String PartNo;

    private String PartName;

    /**
     * A boxed Float, so it is null until setInvoiceQty is called. Unboxing it to a float before
     * then throws NullPointerException.
     */
    private Float InvoiceQty;

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String ItemCode) {
        this.ItemCode = ItemCode;
    }

    public String getPartNo() {
        return PartNo;
    }

    public void setPartNo(String PartNo) {
        this.PartNo = PartNo;
    }

    public String getPartName() {
        return PartName;
    }

    public void setPartName(String PartName) {
        this.PartName = PartName;
    }

    public Float getInvoiceQty() {
        return InvoiceQty;
    }

    public void setInvoiceQty(Float InvoiceQty) {
        this.InvoiceQty = InvoiceQty;
    }
}
