/*
 * Builds a FragmentPdfBinding from an inflated view tree by casting the root and then looking up
 * four required children by id: the PDF renderer, a circular progress indicator, its text and the
 * toolbar. The shared INSTANCE acts as a one-argument function from View to binding and throws
 * NullPointerException naming the first absent view.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.jalreza.trdog.R;
import com.rajat.pdfviewer.PdfRendererView;

import app.databinding.FragmentPdfBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Binds an inflated fragment_pdf layout to its FragmentPdfBinding.
public final class PdfFragmentBinder extends FunctionReferenceImpl implements Function1 {
   public static final PdfFragmentBinder INSTANCE;

   static {
      INSTANCE = new PdfFragmentBinder(1, FragmentPdfBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentPdfBinding;", 0);
   }

   @Override
   public final Object invoke(Object argument) {
      FragmentPdfBinding binding;
      label33: {
         View view = (View)argument;
         // Dereferencing the argument makes a null view fail at once with NullPointerException.
         view.getClass();
         // The cast runs before any lookup, so a root of another type throws ClassCastException
         // even when every child exists.
         ConstraintLayout layout = (ConstraintLayout)view;
         // missingId always holds the id currently being looked up, so a null result falls through
         // to a throw that reports that id's resource name; only the break after the last lookup
         // skips it.
         int missingId = R.id.pdfView;
         PdfRendererView pdfView = (PdfRendererView)ViewBindings.findChildViewById(view, R.id.pdfView);
         if (pdfView != null) {
            missingId = R.id.progress_indicator;
            CircularProgressIndicator progressIndicator = (CircularProgressIndicator)ViewBindings.findChildViewById(view, R.id.progress_indicator);
            if (progressIndicator != null) {
               missingId = R.id.progress_text;
               TextView progressText = (TextView)ViewBindings.findChildViewById(view, R.id.progress_text);
               if (progressText != null) {
                  missingId = R.id.toolbar;
                  Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, R.id.toolbar);
                  if (toolbar != null) {
                     binding = new FragmentPdfBinding(layout, pdfView, progressIndicator, progressText, toolbar);
                     break label33;
                  }
               }
            }
         }

         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      }

      return binding;
   }

   public PdfFragmentBinder(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
