/*
 * Binds the three views the activity needs when it is constructed, and clears them on unbind. The
 * unbinder keeps the target only until unbind runs. After that, a second unbind throws.
 */
package com.nortalor.insbuykeep.activity.otherinsurance;

import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortalor.insbuykeep.R;

public class OtherInsurancesZHLHActivity$$ViewBinder<T extends OtherInsurancesZHLHActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OtherInsurancesZHLHActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is a required lookup. If the id is absent or the view has the wrong type,
      // binding fails here and does not leave a null field.
      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
      target.webZHLH = finder.findRequiredViewAsType(source, R.id.web_zhlh, "field 'webZHLH'", WebView.class);
      target.webPABX = finder.findRequiredViewAsType(source, R.id.web_pabx, "field 'webPABX'", WebView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.container = null;
      target.webZHLH = null;
      target.webPABX = null;

      // Dropping the target is how a repeated unbind is detected by the null check above.
      this.target = null;
    }
  }
}
