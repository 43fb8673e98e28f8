/*
 * Holds nineteen values, each private with a getter and setter and no logic: fifteen Strings, two
 * boxed Integers, a boxed Boolean and a list of ItemList entries. It does not implement
 * Parcelable, unlike DispatchAdvices. Its numeric and flag fields are boxed, so any of them can be
 * null.
 */
package mellero.monish.dispatchadvice.Model;

import java.util.List;

public class DispatchView {

    /**
     * SiteCode is declared first, but its accessors sit at the end of the class.
     */
    private String SiteCode;

    public Integer getMobAdvLotSrNo() {
        return MobAdvLotSrNo;
    }

    public void setMobAdvLotSrNo(Integer mobAdvLotSrNo) {
        MobAdvLotSrNo = mobAdvLotSrNo;
    }

    /**
     * MobAdvLotSrNo and MobAdviceSrNo are Integer, not int. An unset value is null, and
     * auto-unboxing it into an int throws NullPointerException.
     */
    private Integer MobAdvLotSrNo;

    public Integer getMobAdviceSrNo() {
        return MobAdviceSrNo;
    }

    public void setMobAdviceSrNo(Integer mobAdviceSrNo) {
        MobAdviceSrNo = mobAdviceSrNo;
    }

    private Integer MobAdviceSrNo;

    public String getDocDate() {
        return DocDate;
    }

    public void setDocDate(String docDate) {
        DocDate = docDate;
    }

    private String DocDate;

    public String getDocDesc() {
        return DocDesc;
    }

    public void setDocDesc(String docDesc) {
        DocDesc = docDesc;
    }

    private String DocDesc;


    public String getSubDocDesc() {
        return SubDocDesc;
    }

    public void setSubDocDesc(String subDocDesc) {
        this.SubDocDesc =subDocDesc ;

    }

    public String getSubDocCode() {
        return SubDocCode;
    }

    public void setSubDocCode(String subDocCode) {
        SubDocCode = subDocCode;
    }

    private String SubDocCode;

    private String SubDocDesc;

    public String getCustomerNo() {
        return CustomerNo;
    }

    public void setCustomerNo(String customerNo) {
        CustomerNo = customerNo;
    }

    private String CustomerNo;


    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    private String CustomerName;

    public String getTransportMode() {
        return TransportMode;
    }

    public void setTransportMode(String transportMode) {
        TransportMode = transportMode;
    }

    private String TransportMode;

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    private String VehicleNo;

    public String getAdviceSrNo() {
        return AdviceSrNo;
    }

    public void setAdviceSrNo(String adviceSrNo) {
        AdviceSrNo = adviceSrNo;
    }

    private String AdviceSrNo;

    public String getInvoiceSrNo() {
        return InvoiceSrNo;
    }

    public void setInvoiceSrNo(String invoiceSrNo) {
        InvoiceSrNo = invoiceSrNo;
    }

    private String InvoiceSrNo;

    /**
     * Returns a boxed Boolean, so using an unset value directly in an if condition throws
     * NullPointerException. Boolean.TRUE.equals(getPrintFlag()) treats null as false.
     */
    public Boolean getPrintFlag() {
        return PrintFlag;
    }

    public void setPrintFlag(Boolean printFlag) {
        PrintFlag = printFlag;
    }

    private Boolean PrintFlag;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    private String Status;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    private String Remark;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it are seen by this
     * object. It is null until setItemList is called.
     */
    public List<ItemList> getItemList() {
        return ItemList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getItemList.
     */
    public void setItemList(List<ItemList> itemList) {
        ItemList = itemList;
    }

    public String getConsigneeName() {
        return ConsigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        ConsigneeName = consigneeName;
    }

    private String ConsigneeName;

    /**
     * The field shares its name with its element type. Where an expression is expected, ItemList
     * means this field; inside List<ItemList>, it still names the type.
     */
    private List<ItemList> ItemList;

    public String getEntryBy() {
        return EntryBy;
    }

    public void setEntryBy(String entryBy) {
        EntryBy = entryBy;
    }

    private String EntryBy;

    public String getSiteCode() {
        return SiteCode;
    }

    public void setSiteCode(String siteCode) {
        SiteCode = siteCode;
    }

}
