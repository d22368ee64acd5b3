// Stand-in for MaskedEditText (br.com.sapereaude.maskedEditText), which is not served: an EditText
// that applies its mask to what is typed. See the class comment below.
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for the MaskedEditText library (package br.com.sapereaude.maskedEditText), which is not
 * served here: an EditText that formats what is typed or set after a mask such as
 * {@code ##.##.####}. Each '#' takes one digit, any other mask character is inserted as it is, and
 * input past the mask is dropped, so "12031990" reads back as "12.03.1990". The mask comes from the
 * XML attribute {@code app:mask} (declared in res/values/attrs_maskededittext.xml); without one the
 * text is left as typed.
 */
public class MaskedEditText extends AppCompatEditText {
    private String mask;
    private boolean formatting;

    public MaskedEditText(Context context) {
        super(context);
        init(context, null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The attribute id is looked up by name, so this class needs no R of its own.
        int maskAttr = context.getResources().getIdentifier("mask", "attr", context.getPackageName());
        if (attrs != null && maskAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {maskAttr});
            mask = a.getString(0);
            a.recycle();
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || mask == null || mask.isEmpty()) {
                    return;
                }
                String formatted = format(s.toString());
                if (!formatted.contentEquals(s)) {
                    formatting = true;
                    // The mask's literals pass the input filters (inputType="number" allows digits only).
                    InputFilter[] filters = s.getFilters();
                    s.setFilters(new InputFilter[0]);
                    s.replace(0, s.length(), formatted);
                    s.setFilters(filters);
                    setSelection(formatted.length());
                    formatting = false;
                }
            }
        });
        // A text set in XML arrives before the watcher exists.
        if (mask != null && getText() != null && getText().length() > 0) {
            setText(getText());
        }
    }

    /**
     * Lays the digits of {@code input} over the mask. Literal characters are written only while
     * digits follow, so a half-typed "12" stays "12" and "123" becomes "12.3".
     */
    private String format(String input) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < digits.length(); i++) {
            char m = mask.charAt(i);
            // Only '#' marks a slot here. The library lets the attribute app:char_representation
            // choose another character, and it also keeps the unmasked text for getRawText(),
            // which this stub does not offer.
            if (m == '#') {
                out.append(digits.charAt(next++));
            } else {
                out.append(m);
            }
        }
        return out.toString();
    }
}
