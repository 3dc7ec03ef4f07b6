/*
 * Keeps an EditText's content to at most 20 ASCII letters and digits by rewriting the field from
 * inside onTextChanged; BaseLayoutView.addInputFilter attaches one per field. Each setText here
 * fires this listener again, so an over-long paste is cut to 20 first and filtered on the
 * re-entrant call.
 */
package com.alrerix.uc.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.alrerix.uc.util2.ToastUtils;

import java.util.regex.Pattern;

class AlnumInputWatcher implements TextWatcher {
	final BaseLayoutView outerView;
	final EditText editText;

	AlnumInputWatcher(BaseLayoutView outerView, EditText editText) {
		this.outerView = outerView;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String editable = editText.getText().toString();
		if (editable.length() > 20) {
			editable = editable.substring(0, 20);
			editText.setText(editable);
			editText.setSelection(editable.length());
			ToastUtils.showToast(outerView.getContext(), "字符个数不能超过20个");
			return;
		}
		// Every character outside a-z, A-Z and 0-9 is removed, e.g. "ab c-1" becomes "abc1" and
		// the cursor moves to the end.
		String regEx = "[^a-zA-Z0-9]";
		Pattern p = Pattern.compile(regEx);
		String str = p.matcher(editable).replaceAll("").trim();
		if (!editable.equals(str)) {
			editText.setText(str);
			editText.setSelection(str.length());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
