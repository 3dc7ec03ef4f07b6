/*
 * Empty class with no members, so it declares nothing that other code can call.
 */
package com.alrerix.package_.placeholder;

public class PlaceholderHolder {
}
