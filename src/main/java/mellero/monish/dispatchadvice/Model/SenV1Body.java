/*
 * Wraps a list of MaterialOutwardEntryV1 entries under challanNos; the list starts as null, not
 * empty, until it is set.
 */
package mellero.monish.dispatchadvice.Model;

import java.util.List;

public class SenV1Body {

    public SenV1Body() {
    }


    public List<MaterialOutwardEntryV1> getChallanNos() {
        return challanNos;
    }

    public void setChallanNos(List<MaterialOutwardEntryV1> challanNos) {
        this.challanNos = challanNos;
    }

    public List<MaterialOutwardEntryV1> challanNos = null;

}
