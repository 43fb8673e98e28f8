/*
 * Holds one String and two int values as public fields, each with a matching getter and setter, so
 * callers can read or write them either way.
 */
package mellero.monish.dispatchadvice.Model;

public class ChallanNosList {

    public String getChallanNo() {
        return ChallanNo;
    }

    public void setChallanNo(String challanNo) {
        ChallanNo = challanNo;
    }

    public int getPartyId() {
        return PartyId;
    }

    public void setPartyId(int partyId) {
        PartyId = partyId;
    }

    public int getSubDocId() {
        return SubDocId;
    }

    public void setSubDocId(int subDocId) {
        SubDocId = subDocId;
    }

    public String ChallanNo;
    /**
     * The int fields are primitives, so they read 0, not null, when never set.
     */
    public int PartyId;
    public int SubDocId;

}
