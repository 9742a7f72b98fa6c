/*
 * Bundles the pdf screen's renderer view, circular progress indicator, placeholder text and
 * toolbar as final fields that the constructor sets once. getRoot returns rootLayout, which is
 * also public.
 */
package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.rajat.pdfviewer.PdfRendererView;

/**
 * fragment_pdf as PdfFragment reads it: the pdf view, the download progress and its text, the
 * toolbar.
 */
public final class FragmentPdfBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    /**
     * A PdfRendererView from the com.rajat.pdfviewer library. Loading and drawing pages go through
     * that view's own calls, because this class only holds the reference.
     */
    public final PdfRendererView pdfView;

    public final CircularProgressIndicator progress;

    public final TextView placeholder;

    public final Toolbar toolbar;

    public FragmentPdfBinding(ConstraintLayout rootLayout, PdfRendererView pdfView,
            CircularProgressIndicator progress, TextView placeholder, Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.pdfView = pdfView;
        this.progress = progress;
        this.placeholder = placeholder;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
