// Stand-in for Play services' success continuation (not served): the next task from a result.
package unnamed;

public interface TaskTransformer {
    PendingTask then(Object result) throws Exception;
}
