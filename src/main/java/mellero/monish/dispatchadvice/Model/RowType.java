/*
 * Two constants, ROW and HEADER; declaration order fixes their ordinals at 0 and 1.
 */
package mellero.monish.dispatchadvice.Model;

public enum RowType {
    ROW,HEADER;
}
