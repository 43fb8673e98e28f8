/*
 * Holds twenty-four values (twenty-two Strings, a boxed Float quantity and an int serial) and
 * implements Android Parcelable, so an instance, or a list of them inside
 * DispatchAdviceMultipleItemsEntry, can be written to and rebuilt from a Parcel. writeToParcel and
 * the Parcel constructor must handle the fields in exactly the same order, because a Parcel stores
 * values by position, not by name. The getters and setters store values unchecked.
 */
package mellero.monish.dispatchadvice.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class DispatchAdvices implements Parcelable {

    private String Remarks;
    private Float Quantity;
    /**
     * TemppQuantity is a String kept apart from the Float Quantity. Nothing in this class converts
     * one to the other, so keeping them in step is up to whoever sets them.
     */
    private String TemppQuantity;
    private String SiteCode;
    /**
     * A primitive int, so it defaults to 0 and can never be null; that is why it is parcelled with
     * writeInt and readInt.
     */
    private int MobAdviceSrNo;
    private String DocDate;
    private String DocCode;
    private String SubDocCode;
    private String AcNo;
    private String ConsigneeAcNo;
    private String ItemCode;
    private String TransportMode;
    private String VehicleNo;
    private String AdviceSrNo;
    private String InvoiceSrNo;
    private String UserCode;
    private String DeviceID;
    private String Terms;
    private String PalletNo;
    private String PartDesc;
    private String TransGSTN;
    private String TransLRNo;
    private String TransLRDate;

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    /**
     * OrderNo is declared apart from the other fields but is written and read last in the parcel.
     * Any new field must likewise be added at matching positions in both parcel methods.
     */
    private String OrderNo;

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    public Float getQuantity() {
        return Quantity;
    }

    public void setQuantity(Float quantity) {
        this.Quantity = quantity;
    }

    public String getTemppQuantity() {
        return TemppQuantity;
    }

    public void setTemppQuantity(String temppQuantity) {
        TemppQuantity = temppQuantity;
    }

    public String getSiteCode() {
        return SiteCode;
    }

    public void setSiteCode(String siteCode) {
        this.SiteCode = siteCode;
    }

    public int getMobAdviceSrNo() {
        return MobAdviceSrNo;
    }

    public void setMobAdviceSrNo(int mobAdviceSrNo) {
        this.MobAdviceSrNo = mobAdviceSrNo;
    }

    public String getDocDate() {
        return DocDate;
    }

    public void setDocDate(String docDate) {
        this.DocDate = docDate;
    }

    public String getDocCode() {
        return DocCode;
    }

    public void setDocCode(String docCode) {
        this.DocCode = docCode;
    }

    public String getSubDocCode() {
        return SubDocCode;
    }

    public void setSubDocCode(String subDocCode) {
        this.SubDocCode = subDocCode;
    }

    public String getAcNo() {
        return AcNo;
    }

    public void setAcNo(String acNo) {
        this.AcNo = acNo;
    }

    public String getConsigneeAcNo() {
        return ConsigneeAcNo;
    }

    public void setConsigneeAcNo(String consigneeAcNo) {
        this.ConsigneeAcNo = consigneeAcNo;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        this.ItemCode = itemCode;
    }

    public String getTransportMode() {
        return TransportMode;
    }

    public void setTransportMode(String transportMode) {
        this.TransportMode = transportMode;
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
        this.AdviceSrNo = adviceSrNo;
    }

    public String getInvoiceSrNo() {
        return InvoiceSrNo;
    }

    public void setInvoiceSrNo(String invoiceSrNo) {
        this.InvoiceSrNo = invoiceSrNo;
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

    public String getTerms() {
        return Terms;
    }

    public void setTerms(String terms) {
        Terms = terms;
    }

    public String getPalletNo() {
        return PalletNo;
    }

    public void setPalletNo(String palletNo) {
        PalletNo = palletNo;
    }

    public String getPartDesc() {
        return PartDesc;
    }

    public void setPartDesc(String partDesc) {
        PartDesc = partDesc;
    }

    public String getTransGSTN() {
        return TransGSTN;
    }

    public void setTransGSTN(String transGSTN) {
        TransGSTN = transGSTN;
    }

    public String getTransLRNo() {
        return TransLRNo;
    }

    public void setTransLRNo(String transLRNo) {
        TransLRNo = transLRNo;
    }

    public String getTransLRDate() {
        return TransLRDate;
    }

    public void setTransLRDate(String transLRDate) {
        TransLRDate = transLRDate;
    }


    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is the parcel format. For example, if the TemppQuantity write were
        // removed, the constructor would read SiteCode's value into TemppQuantity, and every later
        // field would be off by one.
        dest.writeString(this.Remarks);
        // writeValue writes a type tag before the value, so a null Quantity is recorded and read
        // back as null. writeFloat takes a primitive, and unboxing a null Float for it would
        // throw.
        dest.writeValue(this.Quantity);
        dest.writeString(this.TemppQuantity);
        dest.writeString(this.SiteCode);
        dest.writeInt(this.MobAdviceSrNo);
        dest.writeString(this.DocDate);
        dest.writeString(this.DocCode);
        dest.writeString(this.SubDocCode);
        dest.writeString(this.AcNo);
        dest.writeString(this.ConsigneeAcNo);
        dest.writeString(this.ItemCode);
        dest.writeString(this.TransportMode);
        dest.writeString(this.VehicleNo);
        dest.writeString(this.AdviceSrNo);
        dest.writeString(this.InvoiceSrNo);
        dest.writeString(this.UserCode);
        dest.writeString(this.DeviceID);
        dest.writeString(this.Terms);
        dest.writeString(this.PalletNo);
        dest.writeString(this.PartDesc);
        dest.writeString(this.TransGSTN);
        dest.writeString(this.TransLRNo);
        dest.writeString(this.TransLRDate);
        dest.writeString(this.OrderNo);
    }

    /**
     * Leaves every reference field null and MobAdviceSrNo at 0, for callers that fill the object
     * through its setters.
     */
    public DispatchAdvices() {
    }

    /**
     * Rebuilds an instance from data written by writeToParcel, reading each value in the same
     * order, so this constructor and writeToParcel must change together.
     */
    protected DispatchAdvices(Parcel in) {
        this.Remarks = in.readString();
        // readValue uses the tag written by writeValue to choose the type. The cast to Float fails
        // only if another type sits at this position, as happens when the read and write orders
        // drift apart.
        this.Quantity = (Float) in.readValue(Float.class.getClassLoader());
        this.TemppQuantity = in.readString();
        this.SiteCode = in.readString();
        this.MobAdviceSrNo = in.readInt();
        this.DocDate = in.readString();
        this.DocCode = in.readString();
        this.SubDocCode = in.readString();
        this.AcNo = in.readString();
        this.ConsigneeAcNo = in.readString();
        this.ItemCode = in.readString();
        this.TransportMode = in.readString();
        this.VehicleNo = in.readString();
        this.AdviceSrNo = in.readString();
        this.InvoiceSrNo = in.readString();
        this.UserCode = in.readString();
        this.DeviceID = in.readString();
        this.Terms = in.readString();
        this.PalletNo = in.readString();
        this.PartDesc = in.readString();
        this.TransGSTN = in.readString();
        this.TransLRNo = in.readString();
        this.TransLRDate = in.readString();
        this.OrderNo = in.readString();
    }

    /**
     * Android locates this public static final field named CREATOR by reflection when
     * unparcelling, so its name and modifiers must stay. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<DispatchAdvices> CREATOR = new Parcelable.Creator<DispatchAdvices>() {
        @Override
        public DispatchAdvices createFromParcel(Parcel source) {
            return new DispatchAdvices(source);
        }

        @Override
        public DispatchAdvices[] newArray(int size) {
            return new DispatchAdvices[size];
        }
    };
}
