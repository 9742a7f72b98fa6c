/*
 * Binds the inflated dog-detail layout by finding each required child view by resource id, casting
 * it to its widget type and passing all of them, with the root, to the FragmentDogDetailBinding
 * constructor. The lookups run in a fixed order and are nested, so the first missing id ends the
 * chain. id2 always holds the id of the lookup in progress, and the shared exit at the end turns
 * it into a NullPointerException that names that id. BINDER is the shared function object that
 * callers invoke with the root view.
 */
package app.barking;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.jalreza.trdog.R;

import app.databinding.FragmentDogDetailBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DogDetailBinder extends FunctionReferenceImpl implements Function1 {
    /**
     * Shared instance used wherever a View-to-binding function is expected; the arguments give the
     * Kotlin function-reference base class the arity 1, the owner class, the method name "bind"
     * and its JVM signature, while the lookups themselves happen in invoke.
     */
    public static final DogDetailBinder BINDER = new DogDetailBinder(1, FragmentDogDetailBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentDogDetailBinding;", 0);

    /**
     * Takes an Object because Function1 is erased; the argument must be the layout's root View,
     * and anything else throws ClassCastException on the first cast.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // id only carries id2 into the shared failure exit at the end.
        int id;
        View p0 = (View) obj;
        // getClass() serves purely as a null check, so a null root fails here before any lookup.
        p0.getClass();
        // id2 is reassigned before every lookup so that, if that lookup returns null, the error
        // path can report exactly which id was absent.
        int id2 = R.id.actionNext;
        // findChildViewById searches all descendants of the root, not only its direct children,
        // and returns null when no view carries the id.
        View q = ViewBindings.findChildViewById(p0, R.id.actionNext);
        if (q != null) {
            // A view that exists under this id but is not an ImageView throws ClassCastException
            // here, not the missing-view error.
            ImageView imageView = (ImageView) q;
            id2 = R.id.actionPre;
            View q2 = ViewBindings.findChildViewById(p0, R.id.actionPre);
            if (q2 != null) {
                ImageView imageView2 = (ImageView) q2;
                id2 = R.id.colorTextView;
                View q3 = ViewBindings.findChildViewById(p0, R.id.colorTextView);
                if (q3 != null) {
                    AppCompatTextView appCompatTextView = (AppCompatTextView) q3;
                    id2 = R.id.colorView;
                    View q4 = ViewBindings.findChildViewById(p0, R.id.colorView);
                    // colorView is only checked for presence and kept as a plain View; it reaches
                    // the binding untyped as the fourth constructor argument.
                    if (q4 != null) {
                        id2 = R.id.dogImage;
                        View q5 = ViewBindings.findChildViewById(p0, R.id.dogImage);
                        if (q5 != null) {
                            AppCompatImageView appCompatImageView = (AppCompatImageView) q5;
                            id2 = R.id.dogImeiTitle;
                            View q6 = ViewBindings.findChildViewById(p0, R.id.dogImeiTitle);
                            if (q6 != null) {
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) q6;
                                id2 = R.id.dogImeiView;
                                View q7 = ViewBindings.findChildViewById(p0, R.id.dogImeiView);
                                if (q7 != null) {
                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) q7;
                                    id2 = R.id.dogNameTitle;
                                    View q8 = ViewBindings.findChildViewById(p0, R.id.dogNameTitle);
                                    if (q8 != null) {
                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) q8;
                                        id2 = R.id.dogNameView;
                                        View q9 = ViewBindings.findChildViewById(p0, R.id.dogNameView);
                                        if (q9 != null) {
                                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) q9;
                                            id2 = R.id.guideline;
                                            View q10 = ViewBindings.findChildViewById(p0, R.id.guideline);
                                            if (q10 != null) {
                                                // The guideline is cast to ConstraintLayout's
                                                // Guideline helper type and passed typed, unlike the
                                                // plain-View entries that follow.
                                                Guideline guideline = (Guideline) q10;
                                                id2 = R.id.imeiView;
                                                View q11 = ViewBindings.findChildViewById(p0, R.id.imeiView);
                                                // imeiView and the four line views after it are
                                                // likewise passed as plain Views, so their widget
                                                // class is not enforced.
                                                if (q11 != null) {
                                                    id2 = R.id.line1;
                                                    View q12 = ViewBindings.findChildViewById(p0, R.id.line1);
                                                    if (q12 != null) {
                                                        id2 = R.id.line2;
                                                        View q13 = ViewBindings.findChildViewById(p0, R.id.line2);
                                                        if (q13 != null) {
                                                            id2 = R.id.line3;
                                                            View q14 = ViewBindings.findChildViewById(p0, R.id.line3);
                                                            if (q14 != null) {
                                                                id2 = R.id.line4;
                                                                View q15 = ViewBindings.findChildViewById(p0, R.id.line4);
                                                                if (q15 != null) {
                                                                    // The root is cast here, only after the first
                                                                    // fifteen child lookups succeed, so a root that is
                                                                    // not a ConstraintLayout fails only when all of
                                                                    // those children are present.
                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) p0;
                                                                    id2 = R.id.nameView;
                                                                    View q16 = ViewBindings.findChildViewById(p0, R.id.nameView);
                                                                    if (q16 != null) {
                                                                        id2 = R.id.soundSwitch;
                                                                        View q17 = ViewBindings.findChildViewById(p0, R.id.soundSwitch);
                                                                        if (q17 != null) {
                                                                            // soundSwitch and, further down, vibrationSwitch
                                                                            // must both be MaterialSwitch instances, or the cast
                                                                            // throws.
                                                                            MaterialSwitch materialSwitch = (MaterialSwitch) q17;
                                                                            id2 = R.id.soundTextView;
                                                                            View q18 = ViewBindings.findChildViewById(p0, R.id.soundTextView);
                                                                            if (q18 != null) {
                                                                                AppCompatTextView appCompatTextView6 = (AppCompatTextView) q18;
                                                                                id2 = R.id.soundView;
                                                                                View q19 = ViewBindings.findChildViewById(p0, R.id.soundView);
                                                                                if (q19 != null) {
                                                                                    id2 = R.id.soundViewGroup;
                                                                                    View q20 = ViewBindings.findChildViewById(p0, R.id.soundViewGroup);
                                                                                    if (q20 != null) {
                                                                                        // The two Group views are checked and cast like any
                                                                                        // other child; the cast for vibrationViewGroup is
                                                                                        // done inline in the constructor call.
                                                                                        Group group = (Group) q20;
                                                                                        id2 = R.id.toolbar;
                                                                                        View q21 = ViewBindings.findChildViewById(p0, R.id.toolbar);
                                                                                        if (q21 != null) {
                                                                                            Toolbar toolbar = (Toolbar) q21;
                                                                                            id2 = R.id.trackImageView;
                                                                                            View q22 = ViewBindings.findChildViewById(p0, R.id.trackImageView);
                                                                                            if (q22 != null) {
                                                                                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) q22;
                                                                                                id2 = R.id.vibrationSwitch;
                                                                                                View q23 = ViewBindings.findChildViewById(p0, R.id.vibrationSwitch);
                                                                                                if (q23 != null) {
                                                                                                    MaterialSwitch materialSwitch2 = (MaterialSwitch) q23;
                                                                                                    id2 = R.id.vibrationTextView;
                                                                                                    View q24 = ViewBindings.findChildViewById(p0, R.id.vibrationTextView);
                                                                                                    if (q24 != null) {
                                                                                                        AppCompatTextView appCompatTextView7 = (AppCompatTextView) q24;
                                                                                                        id2 = R.id.vibrationView;
                                                                                                        View q25 = ViewBindings.findChildViewById(p0, R.id.vibrationView);
                                                                                                        if (q25 != null) {
                                                                                                            id2 = R.id.vibrationViewGroup;
                                                                                                            View q26 = ViewBindings.findChildViewById(p0, R.id.vibrationViewGroup);
                                                                                                            if (q26 != null) {
                                                                                                                // Argument order must match the binding constructor
                                                                                                                // exactly: several arguments share a type (seven
                                                                                                                // AppCompatTextViews, two switches, two groups,
                                                                                                                // several plain Views), so a swap would still
                                                                                                                // compile but wire up the wrong widget.
                                                                                                                return new FragmentDogDetailBinding(imageView, imageView2, appCompatTextView, q4, appCompatImageView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, guideline, q11, q12, q13, q14, q15, constraintLayout, q16, materialSwitch, appCompatTextView6, q19, group, toolbar, appCompatImageView2, materialSwitch2, appCompatTextView7, q25, (Group) q26);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because every success path returns from
        // inside the nesting; for example, if soundSwitch is absent, id2 still holds
        // R.id.soundSwitch from the assignment just before that lookup.
        id = id2;
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // it throws Resources.NotFoundException if the id is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(p0.getResources().getResourceName(id)));
    }

    /**
     * Passes the function-reference description on unchanged; BINDER is built through this
     * constructor.
     */
    public DogDetailBinder(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
