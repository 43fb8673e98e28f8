/*
 * Data holder for one dispatch-advice item row. It carries item identity (current and old item
 * codes, description), quantity, document data (advice and invoice serial numbers, sub-document
 * code and description, date), party and transport data, and print-related state. It also has a
 * row type. Every accessor copies a value in or out with no cross-field logic, so keeping related
 * fields consistent is up to the caller.
 */
package mellero.monish.dispatchadvice.Model;

public class ItemList {



    /**
     * A boxed Float: null until set, and unboxing it before then throws NullPointerException.
     */
    private Float Quantity;

    private String InvoiceSrNo;

    private String CustomerName;

    private String Status;

    private String ConsigneeName;

    private String ItemDesc;

    private String EntryBy;

    private String AdviceSrNo;

    private String Remark;

    private String SubDocDesc;

    private String SubDocCode;

    private String OldItemCode;

    /**
     * PrintFlag and AllowPrint are boxed Booleans, so each can be null as well as true or false,
     * and comparing either with a primitive unboxes it.
     */
    private Boolean PrintFlag;

    private String TransportMode;

    private String VehicleNo;

    /**
     * The row type is set independently of every other field. Nothing here derives it from status
     * or print state.
     */
    private RowType rowType;

    /**
     * The date is kept as a string, exactly as supplied, and is never parsed here.
     */
    private String DocDate;

    private String ItemCode;

    private Boolean AllowPrint;

    /**
     * PrintStatusText and the numeric PrintStatus are stored separately, and no code here keeps
     * them in step. Setting one leaves the other unchanged.
     */
    private String PrintStatusText;

    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int PrintStatus;

    /**
     * A boxed Integer, unlike the int PrintStatus, so it can be null when no lot serial number was
     * supplied.
     */
    private Integer MobAdvLotSrNo;

    public Integer getMobAdvLotSrNo() {
        return MobAdvLotSrNo;
    }

    public void setMobAdvLotSrNo(Integer mobAdvLotSrNo) {
        MobAdvLotSrNo = mobAdvLotSrNo;
    }


    public String getSubDocCode() {
        return SubDocCode;
    }

    public void setSubDocCode(String value) {
        this.SubDocCode = value;
    }


    public int getPrintStatus() {
        return PrintStatus;
    }

    public void setPrintStatus(int printStatus) {
        PrintStatus = printStatus;
    }

    public String getPrintStatusText() {
        return PrintStatusText;
    }

    public void setPrintStatusText(String printStatusText) {
        PrintStatusText = printStatusText;
    }

    public Boolean getAllowPrint() {
        return AllowPrint;
    }

    public void setAllowPrint(Boolean allowPrint) {
        AllowPrint = allowPrint;
    }

    public String getSubDocDesc() {
        return SubDocDesc;
    }

    public void setSubDocDesc(String subDocDesc) {
        SubDocDesc = subDocDesc;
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
        this.Status = status;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        this.Remark = remark;
    }

    public String getConsigneeName() {
        return ConsigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        ConsigneeName = consigneeName;
    }

    public String getEntryBy() {
        return EntryBy;
    }

    public void setEntryBy(String value) {
        this.EntryBy = value;
    }

    public String getDocDate() {
        return DocDate;
    }

    public void setDocDate(String value) {
        this.DocDate = value;
    }

    public RowType getRowType() {
        return rowType;
    }

    public void setRowType(RowType rowType) {
        this.rowType = rowType;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public String getOldItemCode() {
        return OldItemCode;
    }

    /**
     * The old item code is held apart from ItemCode, and neither setter touches the other field.
     */
    public void setOldItemCode(String oldItemCode) {
        OldItemCode = oldItemCode;
    }

    public String getItemDesc() {
        return ItemDesc;
    }

    public void setItemDesc(String value) {
        this.ItemDesc = value;
    }


    public Float getQuantity() {
        return Quantity;
    }

    public void setQuantity(Float quantity) {
        Quantity = quantity;
    }
}
