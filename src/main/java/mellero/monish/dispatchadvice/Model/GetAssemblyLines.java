/*
 * Pairs a Text string and a Value string, each private with a getter and setter. Both are null
 * until set, and nothing is validated.
 */
package mellero.monish.dispatchadvice.Model;

public class GetAssemblyLines {

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    private String Text;
    private String Value;

}
