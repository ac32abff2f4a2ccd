package app.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormViews {
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final Button submitButton;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final LinearLayout formContainer;
    public final TextView errorText;
    public final LinearLayout footerContainer;
    public final TextView statusText;

    /**
     * The parameter order does not follow the field order: name fields come before email fields,
     * and emailLayout sits between footerContainer and statusText, so callers must pass arguments
     * exactly in this order. The root ScrollView is accepted but not stored.
     */
    public FormViews(
            ScrollView view,
            TextInputEditText nameInput,
            TextInputLayout nameLayout,
            LinearLayout formContainer,
            TextView errorText,
            Button submitButton,
            TextInputEditText emailInput,
            LinearLayout footerContainer,
            TextInputLayout emailLayout,
            TextView statusText
    ) {
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.formContainer = formContainer;
        this.errorText = errorText;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.footerContainer = footerContainer;
        this.emailLayout = emailLayout;
        this.statusText = statusText;
    }
}
