/*
 * Declares an empty interface with no methods of its own.
 */
package com.mivorio.dev45630.app50864;

public interface MarkerInterface 
{
}
