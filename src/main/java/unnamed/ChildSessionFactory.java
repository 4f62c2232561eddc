/*
 * Extends ChildSession with a factory that builds a child from an operator, subwindow flags and
 * options.
 */
package unnamed;

public interface ChildSessionFactory extends ChildSession {
  ChildSession createChild(Operator operator, int subwindowFlags, SessionOptions options);
}
