/*
 * Looks up the icon, title and coming-soon views of one account row in the inflated item view and
 * stores them in the holder's fields. On unbind it clears those fields again. Each lookup throws
 * if the layout lacks the id or the view found there has another type.
 */
package com.talletor.common.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.indbrewardz.R;
import com.talletor.common.customviews.CustomTextView;

public class MyAccountAboutUsAdapter$AccountViewHolder_ViewBinding implements Unbinder {
  private MyAccountAboutUsAdapter.AccountViewHolder target;

  @UiThread
  public MyAccountAboutUsAdapter$AccountViewHolder_ViewBinding(
      MyAccountAboutUsAdapter.AccountViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.textComingSoon = Utils.findRequiredViewAsType(source, R.id.textComingSoon, "field 'textComingSoon'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountAboutUsAdapter.AccountViewHolder target = this.target;
    // A binding can be cleared only once. The first call nulls target, so any later call ends here
    // with an exception instead of touching a holder that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textTitle = null;
    target.textComingSoon = null;
  }
}
