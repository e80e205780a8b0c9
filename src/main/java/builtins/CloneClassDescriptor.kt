/*
 * Provides a member scope for a class whose only declared function is a synthesized clone.
 * GivenFunctionsMemberScope calls computeDeclaredFunctions to get that list, and this override
 * builds one descriptor: no parameters, the built-ins Any as return type, open, protected, and
 * dispatched on the containing class's own receiver.
 */
package builtins

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class CloneClassDescriptor(
    storageManager: StorageManager,
    containingClass: ClassDescriptor
) : GivenFunctionsMemberScope(storageManager, containingClass) {
    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        // The function is built first, then given its signature and modality in initialize; the
        // single-element list is its whole contents.
        val fun_ = SimpleFunctionDescriptorImpl.create(
            containingClass, AnnotationsImpl(emptyList()), cloneName,
            CallableMemberDescriptor.Kind.DECLARATION, SourceElement.NO_SOURCE
        )

        // The null extension receiver and the empty lists mean clone takes no receiver besides the
        // class itself and no parameters of any kind; Any is resolved from the built-ins of the
        // containing class's module.
        fun_.initialize(
            null, containingClass.thisAsReceiverParameter, listOf(), listOf(), listOf(),
            DescriptorUtilsKt.getBuiltIns(containingClass).anyType, Modality.OPEN, DescriptorVisibilities.PROTECTED
        )

        return listOf(fun_)
    }

    companion object {
        /**
         * Shared so other code can match functions by this exact name.
         */
        val cloneName: Name = Name.identifier("clone")
    }
}
