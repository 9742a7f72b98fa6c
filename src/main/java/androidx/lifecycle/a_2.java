/*
 * Declares an abstract subtype of c1_2 with no members of its own.
 */
package androidx.lifecycle;

public abstract class a_2
  extends c1_2
{}
