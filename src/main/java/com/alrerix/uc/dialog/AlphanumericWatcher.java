/*
 * Keeps an EditText to at most 20 ASCII letters and digits by rewriting its text on each change:
 * longer text is cut to its first 20 characters with a toast, and any other character is stripped,
 * with the cursor moved to the end. Only onTextChanged does any work.
 */
package com.alrerix.uc.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.alrerix.uc.util2.ToastUtils;

import java.util.regex.Pattern;

class AlphanumericWatcher implements TextWatcher {
    final EditText editText;
    final BaseLayout owner;

    AlphanumericWatcher(BaseLayout owner,EditText text) {
        this.owner = owner;
        editText = text;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each setText below fires this method again; after a cut the re-entry filters the text,
        // and the equality check ends the recursion once nothing changes, e.g. "ab-c" becomes
        // "abc" and the next pass leaves it.
        String editable = editText.getText().toString();
        if (editable.length() > 20) {
            editable = editable.substring(0, 20);
            editText.setText(editable);
            editText.setSelection(editable.length());
            ToastUtils.showToast(owner.getContext(), "字符个数不能超过20个");
        } else {
            String regEx = "[^a-zA-Z0-9]";
            Pattern p = Pattern.compile(regEx);
            String str = p.matcher(editable).replaceAll("").trim();
            if (!editable.equals(str)) {
                editText.setText(str);
                editText.setSelection(str.length());
            }

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
