/*
 * Data holder for a material outward entry. It has supervisor and driver names, numeric party and
 * sub-document ids, and challan and vehicle numbers, all set and read through plain accessors.
 */
package mellero.monish.dispatchadvice.Model;

public class MaterialOutwardEntryV1 {



    private String SupervisorName;

    private String DriverName;

    /**
     * PartyId and SubDocId are primitive ints, so an entry whose ids were never set carries 0 for
     * both.
     */
    private int PartyId;

    private int SubDocId;

    /**
     * The challan and vehicle numbers are strings, so leading zeros and letters are kept as given.
     */
    private String  ChallanNo;

    private String  VehicleNo;


    public String getSupervisorName() {
        return SupervisorName;
    }
    public void setSupervisorName(String value) {
        this.SupervisorName = value;
    }

    public String getDriverName() {
        return DriverName;
    }
    public void setDriverName(String value) {
        this.DriverName = value;
    }

    public int getPartyId() {
        return PartyId;
    }
    public void setPartyId(int value) {
        this.PartyId = value;
    }


    public int getSubDocId() {
        return SubDocId;
    }
    public void setSubDocId(int value) {
        this.SubDocId = value;
    }

    public String getChallanNo() {
        return ChallanNo ;
    }
    public void setChallanNo(String value) {
        this.ChallanNo = value;
    }

    public String getVehicleNo() {
        return VehicleNo ;
    }
    public void setVehicleNo(String value) {
        this.VehicleNo = value;
    }

}
