/*
 * Text watcher that limits an EditText to at most 20 ASCII letters and digits. It rewrites the
 * field in place and moves the cursor to the end. It reads the field's current text rather than
 * the change arguments.
 */
package com.alrerix.package_.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alrerix.clogic.in.helper.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlnumTextWatcher implements TextWatcher {

    public final ViewGroup group;
    public final EditText editText;

    public AlnumTextWatcher(ViewGroup group, EditText editText) {
        this.group = group;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String input = editText.getText().toString();
        // Overlong input is cut and a toast is shown before any filtering. The setText fires this
        // watcher again, and that second call filters the shortened text.
        if (input.length() > 20) {
            input = input.substring(0, 20);
            editText.setText(input);
            editText.setSelection(input.length());
            ToastUtil.showRawMsg(group.getContext(), "字符个数不能超过20个");
            return;
        }
        String regEx = "[^a-zA-Z0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(input);
        String str = m.replaceAll("").trim();
        // The field is rewritten only when filtering changed something; otherwise setText would
        // re-enter this watcher endlessly.
        if (!input.equals(str)) {
            editText.setText(str);
            editText.setSelection(str.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
