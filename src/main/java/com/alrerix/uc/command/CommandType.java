/*
 * Enum of script command names; fromString reduces a full command text to its name and returns the
 * matching type, or None.
 */
package com.alrerix.uc.command;

/**
 * Script command names, matched against the text before "(" in a command such as
 * "update('tid','key','value')".
 */
public enum CommandType {
    None(""),
    Update("update");

    private final String commandName;

    CommandType(String commandName) {
        this.commandName = commandName;
    }

    public static CommandType fromString(String name) {
        if (name == null) {
            return None;
        }
        int paren = name.indexOf('(');
        // Keeps the text before the first parenthesis and trims it; "update('tid','key','value')"
        // becomes "update".
        String bare = (paren == -1 ? name : name.substring(0, paren)).trim();
        for (CommandType type : values()) {
            // None is skipped here and only returned as the fallback, so null, blank and unknown
            // names all give None.
            if (type != None && type.commandName.equals(bare)) {
                return type;
            }
        }
        return None;
    }
}
