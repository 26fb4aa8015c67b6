/*
 * Builds a titleless dialog from the custom_dialog_layout card. Builder collects a title, a
 * message, an optional message gravity and two button texts with their listeners through chained
 * setters. create inflates the layout, fills it in, hides any button without text and gives the
 * window a transparent background. The positive text and listener go to the view with id
 * negativeButton, and the negative ones go to the view with id positiveButton.
 */
package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;

/**
 * Dialog on the custom_dialog_layout card (as AlertWidget.showAlert uses it: the button with id
 * negativeButton confirms, the one with id positiveButton cancels). Built with Builder.
 */
public class CustomDialog extends android.app.Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        /**
         * -1 marks the gravity as unset; create applies it only for any other value, otherwise the
         * layout's own gravity stays.
         */
        private int messageGravity = -1;
        private String positiveText;
        private String negativeText;
        /**
         * These fields are not private, so other classes in the package can reach them.
         */
        DialogInterface.OnClickListener positiveButtonClickListener;
        DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Passed as is to the message TextView's setGravity.
         */
        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * A button whose text was never set is hidden.
         */
        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            // The feature must be requested before setContentView, which comes later in this
            // method; requesting it afterwards throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // It is inflated with a null parent, because the dialog becomes its parent later
            // through setContentView.
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_dialog_layout, null);
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            TextView messageText = (TextView) layout.findViewById(R.id.message);
            messageText.setText(message);
            if (messageGravity != -1) {
                messageText.setGravity(messageGravity);
            }
            // The ids are crossed: the confirm action set with setPositiveButton lives in the view
            // with id negativeButton.
            Button sureButton = (Button) layout.findViewById(R.id.negativeButton);
            if (positiveText != null) {
                sureButton.setText(positiveText);
                sureButton.setOnClickListener(new DialogPositiveListener(this, dialog));
            } else {
                sureButton.setVisibility(View.GONE);
            }
            Button cancelButton = (Button) layout.findViewById(R.id.positiveButton);
            if (negativeText != null) {
                cancelButton.setText(negativeText);
                cancelButton.setOnClickListener(new DialogNegativeListener(this, dialog));
            } else {
                cancelButton.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            // A transparent window background removes the default dialog frame around the inflated
            // card.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }
    }
}
