/*
 * Declares an empty class with no fields or methods.
 */
package com.nortalor.insbuykeep.listview;

public class AutoListView {
}
