/*
 * Binds three views of the PDF viewer screen to the activity's fields and clears them again. bind
 * creates an InnerUnbinder, whose constructor looks up each view by resource id in the given
 * source through the Finder and stores it on the target. unbind nulls those same fields and then
 * the held target, so a second unbind call throws.
 */
package com.nortalor.insbuykeep.activity;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.nortalor.insbuykeep.R;

public class PDFViewerActivity$$ViewBinder<T extends PDFViewerActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PDFViewerActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is a required one, and the description string names the field for the
            // Finder to report if that id is not found.
            target.pdfView = finder.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
            target.title = finder.findRequiredViewAsType(source, R.id.txt_head_centre, "field 'title'", TextView.class);
            target.back = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'back'", FrameLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.pdfView = null;
            target.title = null;
            target.back = null;

            this.target = null;
        }
    }
}
