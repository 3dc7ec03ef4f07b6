/*
 * Supplies Gson with the full List<ReportDelay2> type; subclassing TypeToken with a fixed argument
 * keeps that argument readable at runtime despite erasure.
 */
package com.alrerix.uc.statusreport;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ReportListTypeToken
        extends TypeToken<List<ReportDelay2>> {
    final PayStatusNewResponse owner;

    ReportListTypeToken(PayStatusNewResponse response) {
        owner = response;
    }
}
