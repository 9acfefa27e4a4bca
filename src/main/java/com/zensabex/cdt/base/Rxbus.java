/*
 * Empty class with no fields or methods; it holds no behaviour.
 */
package com.zensabex.cdt.base;

public class Rxbus {
}
