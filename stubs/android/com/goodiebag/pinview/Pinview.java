package com.goodiebag.pinview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * Stand-in for com.goodiebag:pinview's Pinview, which no registry here serves. Instead of one box
 * per digit it is a single number field that takes the whole code; the app only reads, sets and
 * clears the value.
 */
public class Pinview extends EditText {

    /**
     * The OTP screen accepts 4-digit codes; a layout may give another android:maxLength.
     */
    private static final int DEFAULT_PIN_LENGTH = 4;

    public Pinview(Context context) {
        this(context, null);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A number input type is single-line by itself.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setGravity(Gravity.CENTER);
        // Wide enough for the code even while empty, as the row of boxes was.
        setMinEms(DEFAULT_PIN_LENGTH + 1);
        // TextView installs a length filter only for android:maxLength, so no filter means the
        // layout set none.
        if (getFilters().length == 0) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_PIN_LENGTH)});
        }
    }

    public String getValue() {
        return getText().toString();
    }

    public void setValue(String value) {
        setText(value);
    }

    public void clearValue() {
        setText("");
    }
}
