/*
 * Carries the result of inserting one record: the assigned SrNo, BillNo, VehicleNo, SupplierName,
 * InTime and a RecordInserted flag, all nullable and exposed through plain getters and setters.
 */
package mellero.monish.dispatchadvice.Model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field therefore makes earlier serialized instances unreadable.
 */
public class ResponseRecordInserted implements Serializable {

    private Integer SrNo;
    private String InTime;

    public Integer getSrNo() {
        return SrNo;
    }

    public void setSrNo(Integer srNo) {
        SrNo = srNo;
    }

    private String BillNo;

    public String getBillNo() {
        return BillNo;
    }

    public void setBillNo(String billNo) {
        BillNo = billNo;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public Boolean getRecordInserted() {
        return RecordInserted;
    }

    public void setRecordInserted(Boolean recordInserted) {
        RecordInserted = recordInserted;
    }

    private String VehicleNo;
    private String SupplierName;
    private Boolean RecordInserted;

    public String getInTime() {
        return InTime;
    }

    public void setInTime(String inTime) {
        InTime = inTime;
    }
}
