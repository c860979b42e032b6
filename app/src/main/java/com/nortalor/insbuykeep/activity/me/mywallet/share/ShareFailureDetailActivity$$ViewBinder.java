/*
 * Connects ShareFailureDetailActivity's ten annotated view fields to their views and later
 * disconnects them. bind passes the Finder, target and source to a new InnerUnbinder, whose
 * constructor looks up every field by resource id. The returned Unbinder's unbind sets the same
 * fields back to null. The unbinder holds the target until unbind, so the activity's view fields
 * stay populated for exactly that span.
 */
package com.nortalor.insbuykeep.activity.me.mywallet.share;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortalor.insbuykeep.R;

public class ShareFailureDetailActivity$$ViewBinder<T extends ShareFailureDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShareFailureDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: ButterKnife throws if the id is not found in source and uses the
      // quoted field name in that error message, and the class argument sets the type the view is
      // cast to.
      target.tvSumCount = finder.findRequiredViewAsType(source, R.id.tv_sum_count, "field 'tvSumCount'", TextView.class);
      target.tvReason = finder.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
      target.tvFailureTime = finder.findRequiredViewAsType(source, R.id.tv_failure_time, "field 'tvFailureTime'", TextView.class);
      target.tvFailureReason = finder.findRequiredViewAsType(source, R.id.tv_failure_reason, "field 'tvFailureReason'", TextView.class);
      target.btnLayoutBottomOne = finder.findRequiredViewAsType(source, R.id.btn_layout_bottom_one, "field 'btnLayoutBottomOne'", Button.class);
      target.et_bank_name = finder.findRequiredViewAsType(source, R.id.et_bank_name, "field 'et_bank_name'", EditText.class);
      target.et_bank_num = finder.findRequiredViewAsType(source, R.id.et_bank_num, "field 'et_bank_num'", EditText.class);
      target.iv_icon_camera = finder.findRequiredViewAsType(source, R.id.iv_icon_camera, "field 'iv_icon_camera'", ImageView.class);
      // The field et_bank_province is found by id et_bankProvince, matching its @BindView
      // annotation.
      target.et_bank_province = finder.findRequiredViewAsType(source, R.id.et_bankProvince, "field 'et_bank_province'", EditText.class);
      target.et_bankName = finder.findRequiredViewAsType(source, R.id.et_bankName, "field 'et_bankName'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvSumCount = null;
      target.tvReason = null;
      target.tvFailureTime = null;
      target.tvFailureReason = null;
      target.btnLayoutBottomOne = null;
      target.et_bank_name = null;
      target.et_bank_num = null;
      target.iv_icon_camera = null;
      target.et_bank_province = null;
      target.et_bankName = null;

      this.target = null;
    }
  }
}
