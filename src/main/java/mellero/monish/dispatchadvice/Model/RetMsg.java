/*
 * Holds three independent String values, Msg, RetMsg and InvNos, each set and read unchanged; the
 * field RetMsg shares the class's name, which Java allows.
 */
package mellero.monish.dispatchadvice.Model;

public class RetMsg {
    private String InvNos;

    public String getRetMsg() {
        return RetMsg;
    }

    public void setRetMsg(String retMsg) {
        RetMsg = retMsg;
    }

    private String Msg;
    private String RetMsg;
    public String getInvNos() {
        return InvNos;
    }

    public void setInvNos(String invNos) {
        InvNos = invNos;
    }



    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
