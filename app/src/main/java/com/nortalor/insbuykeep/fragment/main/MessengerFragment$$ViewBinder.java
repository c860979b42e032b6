/*
 * Binds the fragment's banner field by looking up the required Banner view in the source, and
 * clears it on unbind. A binder that is unbound a second time throws instead of clearing nothing.
 */
package com.nortalor.insbuykeep.fragment.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortalor.insbuykeep.R;
import com.youth.banner.Banner;

public class MessengerFragment$$ViewBinder<T extends MessengerFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MessengerFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran for this binder.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.banner = null;

            this.target = null;
        }
    }
}
