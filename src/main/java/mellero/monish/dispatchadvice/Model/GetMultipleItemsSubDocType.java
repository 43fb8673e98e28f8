/*
 * Data holder for a sub-document type entry used with multiple items. It carries a display text
 * and a value plus sub-document code, order number and consignee account fields.
 */
package mellero.monish.dispatchadvice.Model;

public class GetMultipleItemsSubDocType {


    /**
     * All six fields are public, so direct field writes and setter calls reach the same storage,
     * and neither path validates anything.
     */
    public String Text;

    public String Value;

    public String SubDocCode;

    public String OrderNo;

    public String ConsigneeAcHead;

    public String ConsigneeAcNo;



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

    public String getSubDocCode() {
        return SubDocCode;
    }

    public void setSubDocCode(String subDocCode) {
        SubDocCode = subDocCode;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getConsigneeAcHead() {
        return ConsigneeAcHead;
    }

    public void setConsigneeAcHead(String consigneeAcHead) {
        ConsigneeAcHead = consigneeAcHead;
    }

    public String getConsigneeAcNo() {
        return ConsigneeAcNo;
    }

    public void setConsigneeAcNo(String consigneeAcNo) {
        ConsigneeAcNo = consigneeAcNo;
    }
}
