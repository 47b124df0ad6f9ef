package unnamed;

import androidx.arch.core.executor.TaskExecutor;

/**
 * Abstract and empty; adds only a type on top of TaskExecutor.
 */
public abstract class BaseAbstractEntry extends TaskExecutor {
}
