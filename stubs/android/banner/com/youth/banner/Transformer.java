// Stand-in for banner 1.4 (com.youth.banner), which no registry serves: only the members this app calls.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page animations; Default slides pages as the pager does by itself. */
public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
