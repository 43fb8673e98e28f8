/*
 * Plain data holder for one challan entry. It keeps numeric ids for the bill, sub-document and
 * party next to string fields for the document and sub-document types, challan number and type,
 * vehicle, transport mode and party name. It also has a selection flag. Getters and setters only
 * copy values in and out, with no checks or derived values.
 */
package mellero.monish.dispatchadvice.Model;

public class GetChallanNoList {

    private static final long serialVersionUID = 1L;

    /**
     * BillId, SubDocId and PartyId are primitive ints, so an id that was never set reads as 0, not
     * null. A caller cannot tell 0 apart from "never assigned".
     */
    private int BillId;

    private String DocType;

    private String SubDocType;

    private int SubDocId;

    private String ChallanNo;

    private String VehicleNo;

    private String TrnModeDesc;

    private String PartyName;

    private String ChallanType;

    private int PartyId;

    /**
     * Starts false, so a freshly built entry is unselected until setSelected(true) is called.
     */
    private boolean isSelected;



    public String getChallanType() {
        return ChallanType;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare name
     * on the left still refers to the field.
     */
    public void setChallanType(String challanType) {
        ChallanType = challanType;
    }

    public int getBillId() {
        return BillId;
    }
    public void setBillId(int value) {
        this.BillId = value;
    }
    public String getDocType() {
        return DocType;
    }
    public void setDocType(String value) {
        this.DocType = value;
    }



    public String getSubDocType() {
        return SubDocType;
    }
    public void setSubDocType(String value) { this.SubDocType = value; }

    public int getSubDocId() {
        return SubDocId;
    }
    public void setSubDocId(int value) {
        this.SubDocId = value;
    }

    public String getChallanNo() {
        return ChallanNo;
    }
    public void setChallanNo(String value) {
        this.ChallanNo = value;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }
    public void setVehicleNo(String value) {
        this.VehicleNo = value;
    }

    public String getTrnModeDesc() {
        return TrnModeDesc;
    }
    public void setTrnModeDesc(String value) {
        this.TrnModeDesc = value;
    }

    public String getPartyName() {
        return PartyName;
    }
    public void setPartyName(String value) {
        this.PartyName = value;
    }

    public int getPartyId() {
        return PartyId;
    }
    public void setPartyId(int value) {
        this.PartyId = value;
    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
