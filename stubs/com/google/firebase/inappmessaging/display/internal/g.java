package com.google.firebase.inappmessaging.display.internal;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * STAND-IN under an obfuscated name for greenDAO's DatabaseStatement, as MyTunerApi's catalogue
 * sync uses it: i(index, value) binds a string (null binds NULL), o() executes. It hands on to
 * the real statement.
 */
public final class g {
    private final DatabaseStatement statement;

    public g(DatabaseStatement statement) {
        this.statement = statement;
    }

    public void i(int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public void o() {
        statement.execute();
    }
}
