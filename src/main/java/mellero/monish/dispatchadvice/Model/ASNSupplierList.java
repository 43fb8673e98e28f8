/*
 * Holds one supplier's code and name as plain get/set pairs, and is the element type of the list
 * that ApiService.GetASNSupplierList returns.
 */
package mellero.monish.dispatchadvice.Model;

public class ASNSupplierList {

    private String SupplierCode;
    private String SupplierName;

    public String getSupplierCode() {
        return SupplierCode;
    }

    public void setSupplierCode(String SupplierCode) {
        this.SupplierCode = SupplierCode;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String SupplierName) {
        this.SupplierName = SupplierName;
    }
}
