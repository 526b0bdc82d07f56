/*
 * Empty class with no members and no binding data.
 */
package com.alvinix.cisme;

public class DataBindingInfo {
}
