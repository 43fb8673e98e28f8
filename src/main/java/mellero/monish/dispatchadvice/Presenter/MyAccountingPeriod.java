/*
 * Declares an empty class with no fields or methods.
 */
package mellero.monish.dispatchadvice.Presenter;

public class MyAccountingPeriod 
{
}
