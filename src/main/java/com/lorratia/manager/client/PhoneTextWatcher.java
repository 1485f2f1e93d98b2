/*
 * Watches the phone field. After each change it shows the clear-phone icon when the field has text
 * and makes it INVISIBLE when it is empty, so the layout keeps the icon's space. Then it asks
 * LoginActivity to re-evaluate the login button. The other two callbacks do nothing.
 */
package com.lorratia.manager.client;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhoneTextWatcher implements TextWatcher {
    final LoginActivity activity;

    PhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.activity.phoneInput.getText().length() > 0) {
            this.activity.clearPhoneButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearPhoneButton.setVisibility(View.INVISIBLE);
        }
        // Runs after every edit, including the clear icon's setText(""), so emptying this field
        // also disables login.
        this.activity.updateLoginButtonState();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
