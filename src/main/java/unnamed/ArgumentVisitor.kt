package unnamed

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue

/** Visits the arguments of an annotation read from a class file (kotlin-reflect's argument visitor). */
interface ArgumentVisitor {
    fun visit(name: Name?, value: Any?)

    fun visitClassLiteral(name: Name?, value: ClassLiteralValue?)

    fun visitEnum(name: Name?, enumClass: ClassId?, entryName: Name?)

    fun visitAnnotation(classId: ClassId?, name: Name?): ArgumentVisitor?

    fun visitArray(name: Name?): AnnotationArrayArgumentVisitor?

    fun visitEnd()
}
