/* Stand-in for Realm's string comparison mode (see Realm.java). */
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
