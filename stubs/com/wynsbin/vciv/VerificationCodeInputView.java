// Stand-in for library VerificationCodeInputView (not served by the registry): a row of boxes, one per code
// character (attribute vciv_et_number, default 6), filled from a hidden EditText; backspace empties the last
// box; the listener hears each change and the whole code once every box is filled.
package com.wynsbin.vciv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreza.trdog.R;

import java.util.ArrayList;
import java.util.List;

public class VerificationCodeInputView extends FrameLayout {
    public final EditText editText;
    public final List<String> codes = new ArrayList<>();
    private final TextView[] boxes;
    private OnInputListener onInputListener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeInputView);
        boxes = new TextView[Math.max(1, array.getInt(R.styleable.VerificationCodeInputView_vciv_et_number, 6))];
        array.recycle();
        // Each box gets a fixed look here: black 22sp text, a 1dp gray frame, 48dp height and 4dp
        // side margins, with no cursor drawn and only digits accepted. The library's view instead
        // takes its size, spacing, colors, backgrounds, cursor and input type from its vciv_et_
        // attributes; this stub reads only vciv_et_number.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < boxes.length; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(Math.round(density), Color.GRAY);
            frame.setCornerRadius(4 * density);
            box.setBackground(frame);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, Math.round(48 * density), 1f);
            params.setMargins(Math.round(4 * density), 0, Math.round(4 * density), 0);
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    String text = editable.toString();
                    editText.setText("");
                    inputCode(text);
                }
            }
        });
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && !codes.isEmpty()) {
                codes.remove(codes.size() - 1);
                refreshCode();
                return true;
            }
            return false;
        });
        editText.setOnClickListener(v -> showKeyboard());
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    /** Fills the next empty boxes with the typed (or pasted) characters. */
    public void inputCode(String text) {
        for (int i = 0; i < text.length() && codes.size() < boxes.length; i++) {
            codes.add(String.valueOf(text.charAt(i)));
        }
        refreshCode();
    }

    public void refreshCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < codes.size() ? codes.get(i) : "");
            if (i < codes.size()) code.append(codes.get(i));
        }
        if (onInputListener != null) {
            if (codes.size() == boxes.length) {
                onInputListener.onComplete(code.toString());
            } else {
                onInputListener.onInput();
            }
        }
    }

    public void showKeyboard() {
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.showSoftInput(editText, 0);
    }

    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }
}
