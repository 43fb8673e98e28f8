/*
 * Plain data holder for one bill entry: string fields for bill, ASN, vehicle and party data, read
 * and written through matching getters and setters, plus a selection flag that a list can toggle.
 */
package mellero.monish.dispatchadvice.Model;

public class GetBillNoList {




        /**
         * Every string field starts null until its setter runs, and the setters store values as
         * given, with no trimming or checks.
         */
        private String BillNo;

        private String ASNNo;

        private String VehicleNo;

        private String TrnModeDesc;

        private String PartyCode;

        private String PartyName;


        /**
         * A primitive boolean, so a new instance starts unselected (false) until setSelected(true)
         * is called.
         */
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }



        public String getBillNo() {
            return BillNo;
        }

        public void setBillNo(String value) {
            this.BillNo = value;
        }

        public String getASNNo() {
            return ASNNo;
        }

        public void setASNNo(String value) {
            this.ASNNo = value;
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

        public String getPartyCode() {
            return PartyCode;
        }

        public void setPartyCode(String value) {
            this.PartyCode = value;
        }

        public String getPartyName() {
            return PartyName;
        }

        public void setPartyName(String value) {
            this.PartyName = value;
        }
    }
