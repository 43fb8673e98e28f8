/*
 * Wraps the single flag that the AllowQRCodeScan endpoint returns; the flag defaults to false.
 */
package mellero.monish.dispatchadvice.Model;

public class AllowQRCodeScanResponse {

    /**
     * Allow : true
     */

    private boolean Allow;

    public boolean isAllow() {
        return Allow;
    }

    public void setAllow(boolean Allow) {
        this.Allow = Allow;
    }
}
