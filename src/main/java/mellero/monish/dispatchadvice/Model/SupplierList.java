/*
 * Holds one SupplierCode and SupplierName pair as plain Strings; each instance is a single entry,
 * and the setters accept null without checks.
 */
package mellero.monish.dispatchadvice.Model;

public class SupplierList {
    private String SupplierCode;


    public String getSupplierCode() {
        return SupplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        SupplierCode = supplierCode;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    private String SupplierName;
}
