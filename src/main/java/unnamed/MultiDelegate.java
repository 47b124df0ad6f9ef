/*
 * A single adapter that implements many unrelated callback and helper interfaces, most of them by
 * forwarding to one stored target object that each method casts to the type it expects. The
 * constructor used decides what target holds: a given object, a view group's overlay, or a
 * container picked by kind, such as a TreeMap of dated events or a Stack for building byte ropes.
 * Which methods work depends on that target, since a method cast against another type fails. Some
 * methods keep state only in the target: addEvent and getEventsForDate share the TreeMap, and
 * appendLeaf keeps its stack of rope pieces.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputContentInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.navigation.NavigationBarView;

import io.grpc.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Stack;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.joda.time.LocalDate;

public final class MultiDelegate implements FileEncoder, ModelLoaderFactory, WebkitProviderAdapter, TransportListener, FragmentAction, ResultObserver, MenuCallback, AnnotationArgumentVisitor, SupertypeNeighbors, LayoutInfoConsumer, VisibilityTarget, ValueTransformer, InsetsListener {
    public static Class lookupClass;
    public static boolean lookupClassFetched;
    public static Method lookupMethod;
    public static boolean lookupMethodFetched;
    public static Method secondaryLookupMethod;
    public static boolean secondaryLookupMethodFetched;
    /**
     * The one delegate object; a forwarding method called on an instance built around a different
     * type fails with ClassCastException.
     */
    public Object target;

    /**
     * The boolean is ignored; target is stored as given.
     */
    public MultiDelegate(Object target, boolean unused) {
        this.target = target;
    }

    /**
     * Wraps the group's overlay, not the group itself.
     */
    public MultiDelegate(ViewGroup group) {
        this.target = group.getOverlay();
    }

    /**
     * Kind 6 gives the TreeMap used by addEvent and getEventsForDate, kind 20 the Stack used by
     * appendLeaf, kind 11 a BoundedCache built with 500L; any other kind wraps a nested instance
     * built with kind 11.
     */
    public MultiDelegate(int kind) {
        if (kind == 6) {
            this.target = new TreeMap();
        } else if (kind == 20) {
            this.target = new Stack();
        } else if (kind != 11) {
            this.target = new MultiDelegate(11);
        } else {
            this.target = new BoundedCache(500L);
        }
    }

    /**
     * Builds a TemplateMessage from identifier and a copy of value, then wraps the built message
     * as the target of a new instance.
     */
    public static MultiDelegate fromKeyset(String identifier, byte[] value) {
        TemplateMessageBuilder builder = TemplateMessage.newBuilder();
        // Each setter writes straight into builder.instance, so ensureMutable is called before
        // every one of them.
        builder.ensureMutable();
        TemplateMessage.setIdentifier((TemplateMessage) builder.instance, identifier);
        ProtoBytes bytes = ProtoBytesFactory.copyFrom(0, value.length, value);
        builder.ensureMutable();
        TemplateMessage.setValue((TemplateMessage) builder.instance, bytes);
        // The index from SerializationBuffers.toIndex(1) picks the prefix: 0 gives TINK, 1 LEGACY,
        // 2 RAW, 3 CRUNCHY, and any other index throws IllegalArgumentException.
        int prefixIndex = SerializationBuffers.toIndex(1);
        PrefixKind prefix;
        if (prefixIndex != 0) {
            if (prefixIndex == 1) {
                prefix = PrefixKind.LEGACY;
            } else if (prefixIndex == 2) {
                prefix = PrefixKind.RAW;
            } else if (prefixIndex == 3) {
                prefix = PrefixKind.CRUNCHY;
            } else {
                throw new IllegalArgumentException("Unknown output prefix type");
            }
        } else {
            prefix = PrefixKind.TINK;
        }
        builder.ensureMutable();
        TemplateMessage.setPrefixKind((TemplateMessage) builder.instance, prefix);
        return new MultiDelegate((TemplateMessage) builder.build(), false);
    }

    /**
     * Returns a copy of the events stored for the date, most recently added first, or the shared
     * empty list when the date has none; changing the result leaves the map untouched.
     */
    public List getEventsForDate(LocalDate localDate) {
        List empty = EmptyListHolder.EMPTY;
        List events = (List) ((TreeMap) this.target).get(localDate);
        return events != null ? CollectionsKt.toList((Iterable) events) : empty;
    }

    /**
     * The child at the index is passed to dispatchChildDetached and its animation is cleared before
     * it is removed. A null child is still removed by index.
     */
    public void removeChildAt(int index) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        View child = recyclerView.getChildAt(index);
        if (child != null) {
            LibraryMembers.call(recyclerView, "dispatchChildDetached", child);
            child.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    public void requestPermission() {
        ((InputContentInfo) this.target).requestPermission();
    }

    @Override
    public void onSubscribe(SubscriptionHandle handle) {
        HandleHelper.setHandle((ObserverBridge) this.target, handle);
    }

    @Override
    public void transportTerminated() {
        // The channel must already be shut down, or checkState fails. terminating is set and name
        // resolution shut down first, so maybeTerminate runs after both changes.
        ChannelCore channel = (ChannelCore) this.target;
        Checks.checkState("Channel must have been shut down", channel.shutdown.get());
        channel.terminating = true;
        channel.shutDownResolution(false);
        ChannelCore.maybeTerminate(channel);
    }

    /**
     * Does nothing; bindView, visitClassLiteral, visitEnum, teardown and onMenuModeChange are
     * empty in the same way.
     */
    @Override
    public void visitEnd() {
    }

    @Override
    public void bindView(View view, ViewGroup group) {
    }

    @Override
    public void visitClassLiteral(SymbolName name, ClassLiteralRef literal) {
    }

    @Override
    public String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    /**
     * Copies the InputStream passed as data into file through a pooled buffer. Returns true once
     * the whole stream is written and false on any IOException; any other throwable is rethrown
     * after the stream is closed.
     */
    @Override
    public boolean encode(Object data, File file, CodecOptions options) {
        OutputStream outputStream = null;
        BufferPool pool = (BufferPool) this.target;
        // Requested with size 65536 and handed back to pool on every exit path, including the
        // rethrow.
        byte[] buffer = (byte[]) pool.get(byte[].class, 65536);
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                // read returns -1 at end of stream, so an empty stream still leaves an empty file
                // behind.
                int read = ((InputStream) data).read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
        } catch (IOException unused) {
            // Bytes written before the IOException stay in file; the partial file is not removed.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused2) {
                }
            }
            pool.put(buffer);
            return false;
        } catch (Throwable error) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused3) {
                }
            }
            pool.put(buffer);
            throw error;
        }
        try {
            outputStream.close();
        } catch (IOException unused4) {
        }
        pool.put(buffer);
        return true;
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        // The raw converter object is wrapped in a proxy of the boundary interface before it is
        // returned.
        return (WebkitToCompatConverterBoundaryInterface) BoundaryProxies.castToBoundary(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getWebkitToCompatConverter());
    }

    /**
     * Stores the insets in the layout's insets rect and notifies onInsetsChanged. Drawing is then
     * enabled only when there is a foreground to draw over non-empty system insets, and the insets
     * are returned with their system insets consumed.
     */
    @Override
    public InsetsSnapshot onApplyInsets(InsetsSnapshot insets, View view) {
        ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) this.target;
        // The rect is created on the first call and reused afterwards, so later calls only
        // overwrite its four values.
        if (LibraryMembers.get(scrimInsetsFrameLayout, "insets") == null) {
            LibraryMembers.set(scrimInsetsFrameLayout, "insets", new Rect());
        }
        ((Rect) LibraryMembers.get(scrimInsetsFrameLayout, "insets")).set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
        boolean willDraw = true;
        LibraryMembers.call(scrimInsetsFrameLayout, "onInsetsChanged", insets);
        // Drawing stays off when the system insets are NONE or insetForeground is null.
        if (insets.impl.getSystemInsets().equals(InsetsValue.NONE) || LibraryMembers.get(scrimInsetsFrameLayout, "insetForeground") == null) {
            willDraw = false;
        }
        scrimInsetsFrameLayout.setWillNotDraw(!willDraw);
        // Schedules a redraw on the next animation frame, so the new insets get painted.
        scrimInsetsFrameLayout.postInvalidateOnAnimation();
        return insets.impl.consumeSystemInsets();
    }

    /**
     * Picks an array visitor by field name: data and filePartClassNames get mode 0, strings gets
     * mode 1, and any other name returns null.
     */
    @Override
    public ArrayArgumentVisitor createFieldVisitor(SymbolName name) {
        String s = name.asString();
        if ("data".equals(s) || "filePartClassNames".equals(s)) {
            return new MetadataArrayVisitor(this, 0);
        }
        if (!"strings".equals(s)) {
            return null;
        }
        return new MetadataArrayVisitor(this, 1);
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory registry) {
        // target must itself be a MultiDelegate; the new loader receives that object, not this
        // instance.
        return new UrlResourceLoader((MultiDelegate) this.target);
    }

    /**
     * Collects the member scopes of descriptor's class supertypes in supertype order. A supertype
     * is skipped when its classifier is null or not a TypeClassDescriptor, or when resolveScope
     * gives null, so the result may be shorter than the supertype list or empty.
     */
    @Override
    public Iterable collectSuperclassDescriptors(Object descriptor) {
        TypeClassifier classDescriptor = (TypeClassDescriptor) descriptor;
        DescriptorResolver owner = (DescriptorResolver) this.target;
        NfcUtils.checkParameterNotNull(owner, "this$0");
        Collection supertypes = classDescriptor.getTypeConstructor().getSupertypes();
        NfcUtils.checkNotNullValue(supertypes, "it.typeConstructor.supertypes");
        Iterable<TypeModel> iterable = (Iterable) supertypes;
        ArrayList scopes = new ArrayList();
        for (TypeModel type : iterable) {
            TypeClassifier classifier = type.getConstructor().getDeclarationDescriptor();
            if (classifier != null) {
                // getOriginal replaces the classifier before both the type test and the scope
                // lookup.
                classifier = classifier.getOriginal();
            }
            TypeClassDescriptor superclass = classifier instanceof TypeClassDescriptor ? (TypeClassDescriptor) classifier : null;
            ClassMemberScope scope = superclass != null ? owner.resolveScope(superclass) : null;
            if (scope != null) {
                scopes.add(scope);
            }
        }
        return scopes;
    }

    /**
     * Each getClass call throws NullPointerException when target is null; the item is never
     * reported as handled, since false is always returned.
     */
    @Override
    public boolean onNavItemSelected(MenuModel menu, MenuItem menuItem) {
        ((NavigationBarView) this.target).getClass();
        ((NavigationBarView) this.target).getClass();
        return false;
    }

    @Override
    public Payload transform(Payload payload) {
        return payload;
    }

    @Override
    public void visitEnum(SymbolName name, ClassIdentifier classId, SymbolName entryName) {
    }

    /**
     * Only version and multifileClassName are recorded; other names are ignored. A version value
     * that is not an int[] keeps the old array, while a multifileClassName that is not a String
     * clears it to null.
     */
    @Override
    public void setMetadataValue(SymbolName name, Object value) {
        String s = name.asString();
        MetadataHeader header = (MetadataHeader) this.target;
        if ("version".equals(s)) {
            if (value instanceof int[]) {
                header.version = (int[]) value;
            }
        } else if ("multifileClassName".equals(s)) {
            header.multifileClassName = value instanceof String ? (String) value : null;
        }
    }

    /**
     * onComplete, onError and onSuccess each forward straight to the bridge's downstream, which
     * must be a ResultObserver.
     */
    @Override
    public void onComplete() {
        ((ResultObserver) ((ObserverBridge) this.target).downstream).onComplete();
    }

    @Override
    public void onError(Throwable error) {
        ((ResultObserver) ((ObserverBridge) this.target).downstream).onError(error);
    }

    @Override
    public void onSuccess(Object value) {
        ((ResultObserver) ((ObserverBridge) this.target).downstream).onSuccess(value);
    }

    /**
     * Returns null, so no visitor is supplied for nested annotation arguments.
     */
    @Override
    public ArgumentVisitor visitAnnotation(ClassIdentifier classId, SymbolName name) {
        return null;
    }

    /**
     * Only checks that shutdown was already requested; the status is not used, and termination
     * happens in transportTerminated.
     */
    @Override
    public void transportShutdown(Status status) {
        Checks.checkState("Channel must have been shut down", ((ChannelCore) this.target).shutdown.get());
    }

    @Override
    public void perform() {
        ((PendingFragmentOperation) this.target).run();
    }

    /**
     * Reports the in-use state of the channel's delayed transport to the aggregator that tracks
     * in-use objects.
     */
    @Override
    public void transportInUse(boolean inUse) {
        ChannelCore channel = (ChannelCore) this.target;
        channel.inUseAggregator.updateObjectInUse(channel.delayedTransport, inUse);
    }

    @Override
    public void setVisibility(int visibility) {
        ((View) this.target).setVisibility(visibility);
    }

    /**
     * Delivers layoutInfo to each listener registered for this activity: it is stored as
     * lastLayout, then a PayloadRunnable runs on that listener's own executor. Iterating a
     * CopyOnWriteArrayList walks a snapshot, so listeners added or removed meanwhile do not break
     * the loop.
     */
    @Override
    public void dispatchToActivity(Activity activity, LayoutInfo layoutInfo) {
        NfcUtils.checkParameterNotNull(activity, "activity");
        LayoutCallbackRegistry registry = (LayoutCallbackRegistry) this.target;
        for (ActivityLayoutListener listener : (CopyOnWriteArrayList<ActivityLayoutListener>) registry.listeners) {
            if (NfcUtils.equalsNullable(listener.activity, activity)) {
                listener.lastLayout = layoutInfo;
                listener.executor.execute(new PayloadRunnable(24, listener, layoutInfo));
            }
        }
    }

    /**
     * Files event under its timestamp's local date. The stored list is copied, the event put at
     * index 0, and the copy put back, so lists already handed out stay unchanged; adding A and
     * then B on one day stores [B, A].
     */
    public final void addEvent(TimelineEvent event) {
        LocalDate localDate = event.timestamp.toLocalDate();
        TreeMap treeMap = (TreeMap) this.target;
        List list = (List) treeMap.get(localDate);
        List mutable = list != null ? CollectionsKt.toMutableList((Collection) list) : null;
        if (mutable == null) {
            mutable = new ArrayList();
        }
        mutable.add(0, event);
        treeMap.put(localDate, mutable);
    }

    @Override
    public void teardown() {
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
    }

    /**
     * Adds sequence to the rope-building stack, merging smaller top entries into it. A balanced
     * piece is merged in; an unbalanced RopeSequence is split, and its left half is added before
     * its right half to keep byte order. Any other unbalanced type throws.
     */
    public void appendLeaf(ByteSequence sequence) {
        if (sequence.isBalanced()) {
            int size = sequence.size();
            int[] minLengths = RopeSequence.minLengths;
            int index = Arrays.binarySearch(minLengths, size);
            // A miss returns -(insertion point)-1, which becomes the index of the largest entry
            // below size. This makes minLengths[index] <= size < minLengths[index + 1].
            if (index < 0) {
                index = (-(index + 1)) - 1;
            }
            // With minLengths 1, 2, 3, 5 and size 4, binarySearch returns -4, so index becomes 2,
            // lowerBound 3 and upperBound 5. size must stay below the last entry, or reading index
            // + 1 throws ArrayIndexOutOfBoundsException.
            int upperBound = minLengths[index + 1];
            Stack stack = (Stack) this.target;
            // A top entry already at least upperBound stays separate, so the sequence is simply
            // pushed.
            if (stack.isEmpty() || ((ByteSequence) stack.peek()).size() >= upperBound) {
                stack.push(sequence);
                return;
            }
            int lowerBound = minLengths[index];
            ByteSequence merged = (ByteSequence) stack.pop();
            // Entries below lowerBound are popped and put on the left, since they are older, which
            // keeps byte order.
            while (!stack.isEmpty() && ((ByteSequence) stack.peek()).size() < lowerBound) {
                merged = new RopeSequence((ByteSequence) stack.pop(), merged);
            }
            RopeSequence rope = new RopeSequence(merged, sequence);
            // The rope keeps absorbing the top entry while that entry is smaller than the bound
            // above the rope's total length. A larger entry or an empty stack ends the loop, and
            // the rope is pushed.
            while (!stack.isEmpty()) {
                int[] bounds = RopeSequence.minLengths;
                int ropeIndex = Arrays.binarySearch(bounds, rope.totalLength);
                if (ropeIndex < 0) {
                    ropeIndex = (-(ropeIndex + 1)) - 1;
                }
                if (((ByteSequence) stack.peek()).size() >= bounds[ropeIndex + 1]) {
                    break;
                }
                rope = new RopeSequence((ByteSequence) stack.pop(), rope);
            }
            stack.push(rope);
        } else if (sequence instanceof RopeSequence) {
            RopeSequence rope = (RopeSequence) sequence;
            appendLeaf(rope.left);
            appendLeaf(rope.right);
        } else {
            String typeName = String.valueOf(sequence.getClass());
            // Capacity 49 is the length of the literal prefix, so the builder holds the whole
            // message without growing.
            StringBuilder sb = new StringBuilder(typeName.length() + 49);
            sb.append("Has a new type of ByteString been created? Found ");
            sb.append(typeName);
            throw new IllegalArgumentException(sb.toString());
        }
    }

    /**
     * Protocol index 0 gives 443 and index 1 gives 80; any other value raises AssertionError
     * naming the protocol.
     */
    public int getDefaultPort() {
        int protocol = ((EndpointConfig) this.target).protocol;
        int index = SerializationBuffers.toIndex(protocol);
        if (index == 0) {
            return 443;
        }
        if (index == 1) {
            return 80;
        }
        throw new AssertionError(StringSupport.enumName(protocol).concat(" not handled"));
    }

    /**
     * Leaves target null, so any method that uses target throws NullPointerException until target
     * is assigned.
     */
    public MultiDelegate() {
    }
}
