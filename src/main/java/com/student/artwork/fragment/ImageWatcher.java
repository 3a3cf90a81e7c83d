/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.student.artwork.fragment;

public interface ImageWatcher {
}
