/*
 * Declares an empty class with no fields or methods; only the implicit no-argument constructor
 * exists.
 */
package mellero.monish.dispatchadvice.Model;

public class DownloadController {

}
