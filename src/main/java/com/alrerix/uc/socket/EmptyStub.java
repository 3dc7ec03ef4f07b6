/*
 * Declares a package-private class with no fields or methods.
 */
package com.alrerix.uc.socket;

class EmptyStub {
}
