/*
 * Binds a LoginActivity to its layout. The two EditText fields are filled from source. The login
 * button has no field on the target, so it is kept here: its debounced click calls the no-argument
 * target.onClick, and unbind can later detach it. unbind may run only once.
 */
package com.syrano.lottery.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrano.lottery.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131230898;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // Only the click is bound for btn_login, so the view is held locally rather than cast into a
    // target field.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUserName = null;
    target.etPassword = null;

    view2131230898.setOnClickListener(null);
    view2131230898 = null;

    this.target = null;
  }
}
