/*
 * Sub-document type option with display text, value and a trimmed text variant, plus a flag for
 * whether a transporter GSTIN is required.
 */
package mellero.monish.dispatchadvice.Model;

public class GetSubDocumentType {


    public String Text;

    /**
     * A boxed Boolean, so it has three states: true, false, and null when the value was never set.
     */
    private Boolean TransporterGSTINReq;

    public String Value;

    public String TrimText;


    public String getText() {
        return Text;
    }

    public void setText(String value) {
        this.Text = value;
    }



    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        this.Value = value;
    }

    public String getTrimText() {
        return TrimText;
    }

    public void setTrimText(String value) {
        this.TrimText = value;
    }

    public Boolean getTransporterGSTINReq() {
        return TransporterGSTINReq;
    }

    public void setTransporterGSTINReq(Boolean transporterGSTINReq) {
        TransporterGSTINReq = transporterGSTINReq;
    }
}
