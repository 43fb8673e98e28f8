/*
 * Store entry with string code and description plus a numeric parent id, each exposed through
 * public fields and matching accessors.
 */
package mellero.monish.dispatchadvice.Model;

public class GetStoreList {


    public String StoreCode;

    public String StoreDesc;

    /**
     * A primitive int, so a store whose parent was never set reports 0.
     */
    public int ParentId;

    public String getStoreCode() {
        return StoreCode;
    }

    public void setStoreCode(String value) {
        this.StoreCode = value;
    }

    public String getStoreDesc() {
        return StoreDesc;
    }

    public void setStoreDesc(String value) {
        this.StoreDesc = value;
    }


    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int value) {
        this.ParentId = value;
    }

}
