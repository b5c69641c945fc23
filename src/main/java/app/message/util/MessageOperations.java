/*
 * Declares, without implementing, the per-message operations that concrete subclasses must
 * provide. These cover stream input (ScrollListener), output (ByteSequence and
 * IncludeMenuLayoutBinding), an extension registry, and FieldContext values. They also cover
 * Map.Entry sizing and writing, and extension lookup by containing type and field number.
 */
package app.message.util;

import java.util.Map;

public abstract class MessageOperations {

    /**
     * parseField, readField and writeField each declare InvalidFieldException, so callers must
     * handle it. writeMapEntry declares OutputEncoder.WriteException instead.
     */
    public abstract Object parseField(
            ScrollListener input,
            Object target,
            JoinerKt extensionRegistry,
            FieldContext unknownFields,
            Object value,
            ExtensionRegistry setter)
            throws InvalidFieldException;

    public abstract void resetMessage(Object message);

    public abstract int computeEntrySize(final Map.Entry entry);

    public abstract FieldContext toWriter(final Object container);

    public abstract boolean hasField(ServiceHandle map);

    public abstract void readField(
            ScrollListener input,
            Object target,
            JoinerKt extensionRegistry,
            FieldContext unknownFields
    ) throws InvalidFieldException;

    public abstract void writeField(
            ByteSequence output,
            Object target,
            JoinerKt extensionRegistry,
            FieldContext unknownFields
       )
            throws InvalidFieldException;

    public abstract FieldContext getUnknownFields(final Object message);

    public abstract void writeMapEntry(
            IncludeMenuLayoutBinding writer,
            final Map.Entry entry
    ) throws OutputEncoder.WriteException;

    /**
     * The lookup is keyed by both containing type and field number, so the same number can resolve
     * differently under different containing types.
     */
    public abstract BannerAdManager.ExtensionEntry getExtension(
            final JoinerKt extensionRegistry,
            final ServiceHandle containingType,
            final int fieldNumber);
}
