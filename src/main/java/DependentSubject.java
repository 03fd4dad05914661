/**
 * Master objects notify dependent parts of changes.
 * One master object may have several 'dependent parts'.
 *
**/

public interface DependentSubject {
  /**
   * Registers a dependent part; one master may hold several at once.
   */
  public void addDependent(DependentObserver dep);
  public void removeDependent(DependentObserver dep);
  public void changed(Object arg);
}
