/*
 * Marker interface with no methods, used as a presenter view type.
 */
package com.bellator.abpro.base;

public interface NullView {
}
