package mellero.monish.dispatchadvice.Presenter;

/**
 * This class maintains get and set functions for Bill number as String and ASN number as int.
 */

public class BillNos {
    private String BillNo;
    private int ASNNo;

    public String getBillNo() {
        return BillNo;
    }

    public void setBillNo(String billNo) {
        BillNo = billNo;
    }

    public int getASNNo() {
        return ASNNo;
    }

    public void setASNNo(int ASNNo) {
        this.ASNNo = ASNNo;
    }
}
