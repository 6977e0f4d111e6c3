/*
 * Declares an empty package-private final class with no members.
 */
package com.facebook.ads.internal;

final class y {}
