/*
 * Text/value string pair whose fields are public and also exposed through getters and setters, so
 * code may read or write it either way.
 */
package mellero.monish.dispatchadvice.Model;

public class GetCustomerTransGSTINs {


    public String Text;

    public String Value;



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

}
