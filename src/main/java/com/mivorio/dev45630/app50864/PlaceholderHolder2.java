/*
 * Declares an empty final class with no fields or methods.
 */
package com.mivorio.dev45630.app50864;

final public class PlaceholderHolder2 {	
}
