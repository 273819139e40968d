/*
 * Builds the dialog in steps: Builder collects the context, an inflated layout and the
 * outside-touch setting, and build passes them to the private constructor. view must be called
 * before addViewOnclick, because that looks up ids in the inflated layout, which is null until
 * then.
 */
package cn.jalteza.aprilrain.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A dialog built from a layout, with click listeners on views of that layout.
 */
public class CustomDialog extends Dialog {

    private CustomDialog(Builder builder) {
        super(builder.context);
        setContentView(builder.view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
    }

    public static final class Builder {
        private final Context context;
        private View view;
        /**
         * Left unset it stays false, so touches outside the dialog do not cancel it.
         */
        private boolean cancelTouchout;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int resView) {
            // Inflating with a null parent drops the layout root's own layout parameters.
            view = LayoutInflater.from(context).inflate(resView, null);
            return this;
        }

        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
