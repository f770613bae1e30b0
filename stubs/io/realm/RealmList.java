/* Stand-in for Realm's list field type (see Realm.java). */
package io.realm;

import java.util.ArrayList;

/**
 * A plain list, unlike Realm's managed lists.
 */
public class RealmList<E> extends ArrayList<E> {
}
