/*
 * Wrapper around a single item description string with one getter and setter.
 */
package mellero.monish.dispatchadvice.Model;

public class ItemDesc {



    private String ItemDesc;

    public String getItemDesc() {
        return ItemDesc;
    }

    public void setItemDesc(String value) {
        this.ItemDesc = value;
    }
}
