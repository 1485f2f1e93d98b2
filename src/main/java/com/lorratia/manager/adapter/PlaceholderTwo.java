/*
 * An empty package-private class that declares no fields or methods.
 */
package com.lorratia.manager.adapter;

class PlaceholderTwo {
}
