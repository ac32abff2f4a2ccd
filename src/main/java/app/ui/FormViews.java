package app.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormViews {
    public final TextInputEditText passwordEditText;
    public final TextInputLayout passwordTextInputLayout;
    public final Button submitButton;
    public final TextInputEditText emailEditText;
    public final TextInputLayout emailTextInputLayout;
    public final LinearLayout formContainer;
    public final TextView informationAppTextView;
    public final LinearLayout footerContainer;
    public final TextView recuperarPassTextView;

    /**
     * The parameter order does not follow the field order: email fields come before password
     * fields, and passwordTextInputLayout sits between footerContainer and recuperarPassTextView,
     * so callers must pass arguments exactly in this order. The root ScrollView is accepted but not stored.
     */
    public FormViews(
            ScrollView view,
            TextInputEditText emailEditText,
            TextInputLayout emailTextInputLayout,
            LinearLayout formContainer,
            TextView informationAppTextView,
            Button submitButton,
            TextInputEditText passwordEditText,
            LinearLayout footerContainer,
            TextInputLayout passwordTextInputLayout,
            TextView recuperarPassTextView
    ) {
        this.emailEditText = emailEditText;
        this.emailTextInputLayout = emailTextInputLayout;
        this.formContainer = formContainer;
        this.informationAppTextView = informationAppTextView;
        this.submitButton = submitButton;
        this.passwordEditText = passwordEditText;
        this.footerContainer = footerContainer;
        this.passwordTextInputLayout = passwordTextInputLayout;
        this.recuperarPassTextView = recuperarPassTextView;
    }
}
