/*
 * Reads the "questionnaire" field and the per-user "<userId>_questionnaireCache" preference flag.
 * An empty field or a set flag calls loadNotice on the owner. Otherwise it calls showRedPoint. A
 * JSON error is only logged, and a failed request does nothing.
 */
package com.alrerix.uc.floatview;

import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.util2.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class QuestionnaireCallback implements ICallback<String> {

    final FloatIconView owner;

    QuestionnaireCallback(FloatIconView owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(String response) {
        String questionnaire;
        try {
            questionnaire = new JSONObject(response).optString("questionnaire");

            boolean cache = SpUtils.getBoolean(owner.activity,
                    SpUtils.getUserId(owner.activity) + "_questionnaireCache");

            if (TextUtils.isEmpty(questionnaire) || cache) {
                owner.loadNotice();
            } else {
                owner.showRedPoint();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNegative(Bundle bundle) {

    }
}
