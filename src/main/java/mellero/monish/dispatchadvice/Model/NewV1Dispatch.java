/*
 * Holds one dispatch record as a plain mutable bean. Each private field has a matching getter and
 * setter that store and return the value unchanged, with no validation or conversion. The numeric
 * and flag fields use the wrapper types Float, Integer and Boolean, so every field starts as null
 * and stays null until its setter is called. Dates and codes are kept as raw Strings, so any
 * format rules belong to whatever code fills or reads the object.
 */
package mellero.monish.dispatchadvice.Model;

public class NewV1Dispatch {
    /**
     * Kept as a String, unlike MobAdviceSrNo, which is an Integer, so the two serial numbers
     * cannot be compared or swapped without converting one of them.
     */
    private String AdviceSrNo;

    public String getConsigneeName() {
        return ConsigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        ConsigneeName = consigneeName;
    }

    public String getSubDocCode() {
        return SubDocCode;
    }

    public void setSubDocCode(String subDocCode) {
        SubDocCode = subDocCode;
    }

    private String ConsigneeName;
    private String SubDocCode;
    /**
     * Nullable Float: unboxing it into a primitive float before setQuantity has been called throws
     * a NullPointerException.
     */
    private Float Quantity;
    private String ItemDesc;
    private String Status;
    private String CustomerName;
    private String Remark;
    private String SubDocDesc;
    private String TransportMode;


    /**
     * Boolean rather than boolean, so it has three states: true, false and null when never set.
     * Boolean.TRUE.equals(getPrintFlag()) is a test that tolerates null.
     */
    private Boolean PrintFlag;
    private String InvoiceSrNo;
    private String VehicleNo;
    /**
     * Nullable Integer. Comparing two of these with == compares object references, so values
     * outside the small cached range can differ even when equal; use equals.
     */
    private Integer MobAdviceSrNo;
    /**
     * Stored exactly as passed in; nothing here parses or checks the date format.
     */
    private String DocDate;
    private String SiteCode;
    private String DocDesc;
    private String OldItemCode;
    private String CustomerNo;
    private String ItemCode;
    private String EntryBy;


    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public String getOldItemCode() {
        return OldItemCode;
    }

    public void setOldItemCode(String oldItemCode) {
        OldItemCode = oldItemCode;
    }

    public String getItemDesc() {
        return ItemDesc;
    }

    public void setItemDesc(String itemDesc) {
        ItemDesc = itemDesc;
    }

    public Float getQuantity() {
        return Quantity;
    }

    public void setQuantity(Float quantity) {
        Quantity = quantity;
    }

    public String getSiteCode() {
        return SiteCode;
    }

    public void setSiteCode(String siteCode) {
        SiteCode = siteCode;
    }

    public Integer getMobAdviceSrNo() {
        return MobAdviceSrNo;
    }

    public void setMobAdviceSrNo(Integer mobAdviceSrNo) {
        MobAdviceSrNo = mobAdviceSrNo;
    }

    public String getDocDate() {
        return DocDate;
    }

    public void setDocDate(String docDate) {
        DocDate = docDate;
    }

    public String getDocDesc() {
        return DocDesc;
    }

    public void setDocDesc(String docDesc) {
        DocDesc = docDesc;
    }

    public String getSubDocDesc() {
        return SubDocDesc;
    }

    public void setSubDocDesc(String subDocDesc) {
        SubDocDesc = subDocDesc;
    }

    public String getCustomerNo() {
        return CustomerNo;
    }

    public void setCustomerNo(String customerNo) {
        CustomerNo = customerNo;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getTransportMode() {
        return TransportMode;
    }

    public void setTransportMode(String transportMode) {
        TransportMode = transportMode;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getAdviceSrNo() {
        return AdviceSrNo;
    }

    public void setAdviceSrNo(String adviceSrNo) {
        AdviceSrNo = adviceSrNo;
    }

    public String getInvoiceSrNo() {
        return InvoiceSrNo;
    }

    public void setInvoiceSrNo(String invoiceSrNo) {
        InvoiceSrNo = invoiceSrNo;
    }

    public Boolean getPrintFlag() {
        return PrintFlag;
    }

    public void setPrintFlag(Boolean printFlag) {
        PrintFlag = printFlag;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getEntryBy() {
        return EntryBy;
    }

    public void setEntryBy(String entryBy) {
        EntryBy = entryBy;
    }
}
