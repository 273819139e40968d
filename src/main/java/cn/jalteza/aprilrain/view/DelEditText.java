package cn.jalteza.aprilrain.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The input box of the login screen.
 */
public class DelEditText extends EditText {

    public DelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
