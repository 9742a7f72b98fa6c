/*
 * Shows a bottom-sheet text prompt configured entirely by arguments. These set the title, the hint
 * and the initial content, plus an optional length limit with a live counter, an optional regex
 * check, and toasts for empty or rejected input. onViewCreated builds the view and stores the
 * EditText, onStart styles the bars, and onResume raises the keyboard on that EditText. On
 * confirm, onClick validates the text; if it passes, the text goes back as a fragment result and
 * the dialog is dismissed.
 */
package app.dialog;

import app.ui.EventDispatcher;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.jalreza.trdog.R;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import app.ui.input.InputTextWatcher;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.core.os.BundleKt;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentKt;
import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.Pair;

public final class InputTextDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Assigned at the end of onViewCreated. onResume and onClick throw if it is still unset.
     */
    public EditText editTextView;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final View rootView = view.getRootView();
        // Window insets for the whole root view, not just this layout, go to EventDispatcher with
        // code 23 and this dialog.
        EventDispatcher insetsListener = new EventDispatcher(23, this);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);
        TextView titleView = (TextView)view.findViewById(R.id.title);
        Bundle arguments = this.getArguments();
        // Missing arguments or keys give a null title, hint or content, which leaves that text
        // empty.
        titleView.setText((CharSequence)(arguments != null ? arguments.getString("DIALOG_TITLE") : null));
        ((MaterialButton)view.findViewById(R.id.actionConfirm)).setOnClickListener(this);
        EditText editText = (EditText)view.findViewById(R.id.editText);
        arguments = this.getArguments();
        editText.setHint((CharSequence)(arguments != null ? arguments.getString("INPUT_HINT") : null));
        arguments = this.getArguments();
        editText.setText((CharSequence)(arguments != null ? arguments.getString("INPUT_CONTENT") : null));
        arguments = this.getArguments();
        if (arguments != null) {
            // getInt returns 0 for a missing key. Without INPUT_MAX_LENGTH, or with a value of 0
            // or less, no counter or length filter is set up.
            int maxLength = arguments.getInt("INPUT_MAX_LENGTH");
            if (maxLength > 0) {
                TextView currentWordCountTextView = (TextView)view.findViewById(R.id.currentWordCountTextView);
                // Visibility 0 is View.VISIBLE. When no limit is given, the counters keep the
                // visibility the layout defines.
                currentWordCountTextView.setVisibility(0);
                Locale locale = Locale.ENGLISH;
                Bundle contentArguments = this.getArguments();
                String content = contentArguments != null ? contentArguments.getString("INPUT_CONTENT") : null;
                // The starting count is the length of INPUT_CONTENT, or 0 if it is absent: content
                // abc with a limit of 20 shows 3 and / 20.
                Object[] countArgs = new Object[]{content != null ? content.length() : 0};
                String countText = String.format(locale, "%d ", Arrays.copyOf(countArgs, countArgs.length));
                currentWordCountTextView.setText((CharSequence)countText);
                TextView totalWordCountTextView = (TextView)view.findViewById(R.id.totalWordCount);
                totalWordCountTextView.setVisibility(0);
                Object[] totalArgs = new Object[]{maxLength};
                countText = String.format(locale, "/ %d", Arrays.copyOf(totalArgs, totalArgs.length));
                totalWordCountTextView.setText((CharSequence)countText);
                // This filter replaces any existing filters on the field and blocks typing or
                // pasting past maxLength characters.
                editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
        }

        // The watcher is given this fragment's view, which holds the counter views.
        editText.addTextChangedListener(new InputTextWatcher(4, view));
        this.editTextView = editText;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_input_text_bottom, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Each time the dialog resumes, the soft keyboard is requested through the insets
                // controller bound to the EditText.
                EditText editText = this.editTextView;
                if (editText != null) {
                    WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, editText);
                    controller.show(WindowInsetsCompat.Type.ime());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextView");
                    throw null;
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = null;
        Dialog dialog = getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
        }

        // A light appearance on both bars gives dark icons. A missing dialog or window skips this.
        if (window != null) {
            View decorView = window.getDecorView();
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);

            controller.setAppearanceLightNavigationBars(true);
            controller.setAppearanceLightStatusBars(true);
        }
    }

    @Override
    public final void onClick(View v) {
        // Only actionConfirm is handled. A null view or any other id does nothing.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id.intValue() == R.id.actionConfirm) {
            EditText editText = this.editTextView;
            if (editText != null) {
                // Empty input keeps the dialog open and shows INPUT_EMPTY_TIPS if it was given.
                boolean isEmpty = editText.getText().toString().length() == 0;

                if (isEmpty) {
                    Bundle arguments = this.getArguments();
                    String emptyTips = arguments != null ? arguments.getString("INPUT_EMPTY_TIPS") : null;
                    if (emptyTips != null) {
                        ExpansionKt.showToast(this, emptyTips);
                    }

                } else {
                    Bundle arguments = this.getArguments();
                    // Without INPUT_CONTENT_CHECK, any non-empty text is accepted.
                    String contentCheck = arguments != null ? arguments.getString("INPUT_CONTENT_CHECK") : null;
                    if (contentCheck != null) {
                        editText = this.editTextView;
                        if (editText != null) {
                            CharSequence content = editText.getText().toString();
                            // The pattern is compiled on each confirm, and matches() needs the
                            // whole text to match, so [0-9]+ rejects 12a. A malformed pattern
                            // throws PatternSyntaxException here.
                            Pattern pattern = Pattern.compile(contentCheck);
                            if (!pattern.matcher(content).matches()) {
                                arguments = this.getArguments();
                                String checkTips = arguments != null ? arguments.getString("INPUT_CONTENT_CHECK_TIPS") : null;
                                if (checkTips != null) {
                                    ExpansionKt.showToast(this, checkTips);
                                }

                                // A failed check returns before any result is set, so the dialog
                                // stays open.
                                return;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("editTextView");
                            throw null;
                        }
                    }

                    editText = this.editTextView;
                    if (editText != null) {
                        String inputContent = editText.getText().toString();
                        // The text goes back under request key REQUEST_KEY_INPUT_TEXT with bundle
                        // key INPUT_CONTENT, the same key used to pass the initial content in.
                        FragmentKt.setFragmentResult(this, "REQUEST_KEY_INPUT_TEXT", BundleKt.bundleOf(new Pair[]{new Pair("INPUT_CONTENT", inputContent)}));
                        this.dismiss();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextView");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("editTextView");
                throw null;
            }
        }
    }
}
