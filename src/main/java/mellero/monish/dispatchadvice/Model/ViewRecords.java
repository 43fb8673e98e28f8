/*
 * Holds one viewable entry with its SrNo, BillNo, ChallanNo, VehicleNo, Date, InTime, PartyName,
 * DriverName, SupervisorName, Status and Remark, each stored and returned unchanged. Every field
 * except SrNo is a String, so dates and times carry whatever text the caller supplies.
 */
package mellero.monish.dispatchadvice.Model;

public class ViewRecords {
    private String Status;
    private String Remark;

    public String getBillNo() {
        return BillNo;
    }

    public void setBillNo(String billNo) {
        BillNo = billNo;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    private String BillNo;

    public int getSrNo() {
        return SrNo;
    }

    public void setSrNo(int srNo) {
        SrNo = srNo;
    }

    /**
     * Primitive int, so it reads 0 before setSrNo is called, unlike the Integer SrNo in
     * ResponseRecordInserted.
     */
    private int SrNo;

    public String getVehicleNo() {
        return VehicleNo;
    }
    public void setVehicleNo(String VehicleNo) {
        // The parameter has the same name as the field, so this. is needed. A bare VehicleNo =
        // VehicleNo would assign the parameter to itself and leave the field unchanged.
        this.VehicleNo = VehicleNo;
    }


    private String VehicleNo;

    public String getDate() {
        return Date;
    }
    public void setDate(String Date) {
        this.Date = Date;
    }

    private String Date;

    public String getChallanNo() {
        return ChallanNo;
    }
    public void setChallanNo(String ChallanNo) {
        this.ChallanNo = ChallanNo;
    }

    private String ChallanNo;

    public String getInTime() {
        return InTime;
    }
    public void setInTime(String InTime) {
        this.InTime = InTime;
    }

    private String InTime;

    public String getPartyName() {
        return PartyName;
    }
    public void setPartyName(String PartyName) {
        this.PartyName = PartyName;
    }

    private String PartyName;


    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getSupervisorName() {
        return SupervisorName;
    }

    public void setSupervisorName(String supervisorName) {
        SupervisorName = supervisorName;
    }

    private String DriverName;
    private String SupervisorName;
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
