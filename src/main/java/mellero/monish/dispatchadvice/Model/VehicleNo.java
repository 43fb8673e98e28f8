/*
 * Wraps one vehicle number String in a public field, readable directly or through getVehicleNo.
 */
package mellero.monish.dispatchadvice.Model;

public class VehicleNo {
    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String VehicleNo;
}
