/**
 * Dependent parts of objects act as observers for the master object.
 *
**/

public interface DependentObserver {
  /**
   * Receives the master object that sent the notice, together with its argument.
   */
  public void update(DependentSubject subject, Object arg);
}
