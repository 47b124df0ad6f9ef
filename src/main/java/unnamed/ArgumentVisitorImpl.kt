package unnamed

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

/** An argument visitor that keeps each visited argument under its name. */
abstract class ArgumentVisitorImpl : ArgumentVisitor {
    abstract fun storeArgument(name: Name?, value: ConstantValue<*>)
}
