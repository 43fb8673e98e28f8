/*
 * Plain holder for four text views and one image view, with no behaviour of its own.
 */
package mellero.monish.dispatchadvice.Presenter;

import android.widget.ImageView;
import android.widget.TextView;

public class EmpViewHolder {
   public TextView txt_empname,txt_empcode,txt_emp_dept,txt_emp_desg;
   ImageView list_image;

}
