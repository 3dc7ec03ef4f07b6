/*
 * Turns the "name" field of a JSON object into script calls: the string is split on semicolons,
 * each piece is mapped to a CommandType, pieces that map to None are dropped, and the rest get
 * their parenthesized arguments parsed. executeTidCommand then acts on one parsed call, storing a
 * key and value in the Tracker from the SDK context.
 */
package com.alrerix.uc.command;

import android.text.TextUtils;

import com.alrerix.uc.config.SdkContextHolder;
import com.alrerix.uc.session.Tracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ScriptCall {

    /**
     * Filled by parseCommands from parseArgs; null when the name lacks a "(" before a ")".
     */
    public String[] args;
    public String name;
    public CommandType type;

    public ScriptCall(String names) {
        this.name = names;
    }
    public ScriptCall(String names, CommandType commandType) {
        this.name = names;
        this.type = commandType;
    }

    public static List<ScriptCall> parseCommands(JSONObject jsonObject) {
        List<ScriptCall> scriptCallList = new ArrayList<>();
        if (jsonObject == null) {
            return scriptCallList;
        }
        String rawNames = jsonObject.optString("name", "");
        String[] commandNames = splitCommandNames(rawNames);
        // Null only when "name" is missing or empty.
        if (commandNames == null) {
            return scriptCallList;
        }
        for (int i = 0 ; i < commandNames.length; i ++ ){
            CommandType commandType = CommandType.fromString(commandNames[i]);
            if(commandType != CommandType.None) {
                ScriptCall scriptCall = new ScriptCall(commandNames[i], commandType);
                scriptCall.args = parseArgs(commandNames[i]);
                scriptCallList.add(scriptCall);
            }
        }
        return scriptCallList;

    }

    public static void executeTidCommand(ScriptCall scriptCall) {
        String[] args = scriptCall.getArgs();
        // Expects exactly tid, key, value: "x('tid','k','v')" parses to three args.
        if (args.length != 3) {
            return;
        }
        if (TextUtils.equals("tid", args[0])) {
            Tracker tracker = Tracker.getInstance(SdkContextHolder.getInstance().getContext());
            // An empty key or value is ignored.
            if (!TextUtils.isEmpty(args[1]) && !TextUtils.isEmpty(args[2])) {
                tracker.put(args[1], args[2]);
            }
        }
    }

    public static String[] splitCommandNames(String rawNames) {
        if (!TextUtils.isEmpty(rawNames)) {
            // Trailing empty pieces are dropped by split, but an empty piece between two
            // semicolons is kept.
            return rawNames.split(";");
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String[] getArgs() {
        return args;
    }

    public CommandType getType() {
        return type;
    }

    // Extracts the quoted, comma-separated arguments between the outermost parentheses.
    public static String[] parseArgs(String nameString) {
        List<String> tempArgsList = new ArrayList<>();
        int leftP = nameString.indexOf('(');
        int rightP = nameString.lastIndexOf(')');
        if (leftP != -1 && rightP != -1 && rightP > leftP) {
            String tempArgs = nameString.substring(leftP + 1, rightP);
            // Splitting "'tid', 'k','v'" on quote, comma, quote with optional spaces gives "'tid",
            // "k", "v'", and the limit of -1 keeps trailing empty args.
            String[] patternArgs = tempArgs.split("\' *, *\'", -1);
            for(String pattern : patternArgs) {
                // Removes every quote, including any inside a value.
                String newArg = pattern.trim().replaceAll("'", "").replaceAll("\"", "");
                tempArgsList.add(newArg);
            }
            return tempArgsList.toArray(new String[0]);
        }
        return null;
    }
}
