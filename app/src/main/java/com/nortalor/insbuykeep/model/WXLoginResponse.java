/*
 * An empty class with no fields, methods or declared constructors.
 */
package com.nortalor.insbuykeep.model;

public class WXLoginResponse {
}
