/*
 * Stand-in for Realm's Java library, whose native core runs on Android devices only: a small
 * in-memory replacement (tables of rows, schema, queries, results, value lists, transactions),
 * with the members the project calls under the names it calls them.
 */
package io.realm;

/** Options of a copy into Realm; the project passes none. */
public enum ImportFlag {
}
