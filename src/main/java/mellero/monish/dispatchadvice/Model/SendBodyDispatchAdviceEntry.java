/*
 * Holds the fields of one dispatch advice entry as a mutable bean whose getters and setters pass
 * values through unchanged. It differs from NewV1Dispatch in two ways. It carries AcNo,
 * ConsigneeAcNo, DocCode, UserCode and DeviceID instead of names and descriptions. It also stores
 * MobAdviceSrNo as a primitive int.
 */
package mellero.monish.dispatchadvice.Model;

public class SendBodyDispatchAdviceEntry {
    private String DocDate;

    public String getSiteCode() {
        return SiteCode;
    }

    public void setSiteCode(String siteCode) {
        SiteCode = siteCode;
    }

    public int getMobAdviceSrNo() {
        return MobAdviceSrNo;
    }

    public void setMobAdviceSrNo(int mobAdviceSrNo) {
        MobAdviceSrNo = mobAdviceSrNo;
    }

    /**
     * Primitive int, so it defaults to 0 and cannot be null, and a 0 read back looks the same as a
     * value that was never set, unlike the Integer in NewV1Dispatch. Passing a null Integer to
     * setMobAdviceSrNo throws a NullPointerException on unboxing.
     */
    private int MobAdviceSrNo;
    /**
     * DocCode and SubDocCode are stored independently; nothing here checks that they belong
     * together.
     */
    private String DocCode;
    private String SubDocCode;



    public String getDocDate() {
        return DocDate;
    }

    public void setDocDate(String docDate) {
        DocDate = docDate;
    }

    public String getDocCode() {
        return DocCode;
    }

    public void setDocCode(String docCode) {
        DocCode = docCode;
    }

    public String getSubDocCode() {
        return SubDocCode;
    }

    public void setSubDocCode(String subDocCode) {
        SubDocCode = subDocCode;
    }

    public String getAcNo() {
        return AcNo;
    }

    public void setAcNo(String acNo) {
        AcNo = acNo;
    }

    public String getConsigneeAcNo() {
        return ConsigneeAcNo;
    }

    public void setConsigneeAcNo(String consigneeAcNo) {
        ConsigneeAcNo = consigneeAcNo;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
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

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    /**
     * AcNo and ConsigneeAcNo are separate fields; setting one never fills the other.
     */
    private String AcNo;
    private String ConsigneeAcNo;
    private String InvoiceSrNo;
    private String SiteCode;
    private String ItemCode;
    /**
     * Float wrapper, so unlike MobAdviceSrNo it stays null until setQuantity is called.
     */
    private Float Quantity;

    public Float getQuantity() {
        return Quantity;
    }

    public void setQuantity(Float quantity) {
        Quantity = quantity;
    }

    private String TransportMode;
    private String VehicleNo;
    private String AdviceSrNo;
    private String UserCode;
    private String DeviceID;
}
