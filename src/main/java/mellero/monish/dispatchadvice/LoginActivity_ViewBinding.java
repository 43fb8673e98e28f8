/*
 * Assigns LoginActivity's five annotated view fields by looking up their ids in a root view, and
 * sets those fields back to null on unbind.
 */
package mellero.monish.dispatchadvice;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id and casts it to the field's type; the quoted text names the
   * field in the error raised when the view is missing.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_Username, "field 'edtUsername'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_Password, "field 'edtPassword'", EditText.class);
    target.btnLoginSining = Utils.findRequiredViewAsType(source, R.id.btn_Login_Sining, "field 'btnLoginSining'", Button.class);
  }

  /**
   * target is cleared before the fields are nulled, so a second unbind throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.txtHeader = null;
    target.edtUsername = null;
    target.edtPassword = null;
    target.btnLoginSining = null;
  }
}
