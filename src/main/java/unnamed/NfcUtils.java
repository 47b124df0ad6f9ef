/*
 * Gathers a reader for files on an NFC tag with shared static helpers for null checks, Android
 * views, drawables and parent activities, HTTP headers, JSON, hashing and type building.
 * readNdefFile relies on subclasses: createCommand supplies the first command, getDelay an
 * optional pause and parseNdefFile the decoding of the bytes read. It also updates the reader's
 * message counter. The null-check helpers use trimStackTrace so that a thrown exception's stack
 * starts at the calling code, not inside this class. Feature probes for view alpha, view flags and
 * themed drawables are cached in static fields shared by every caller.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.nfc.tech.IsoDep;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.pelbera.digitalhealth.novopen.sdk.Dose;
import com.pelbera.digitalhealth.novopen.sdk.nfc.ApduException;
import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;
import com.pelbera.digitalhealth.novopen.sdk.nfc.DoseEntry;
import com.pelbera.digitalhealth.novopen.sdk.nfc.file.NDEFFile;
import com.pelbera.digitalhealth.novopen.sdk.nfc.tag.InstructionCode;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import kotlin.ExceptionsKt;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonLiteral;
import kotlinx.serialization.json.JsonObjectBuilder;

import okhttp3.Headers;
import okio.BufferedSource;
import okio.ByteString;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public abstract class NfcUtils {

	/**
	 * Looked up once by setVisibilityFlag and stays null if the field cannot be found.
	 */
	public static Field viewFlagsField;
	public static boolean viewFlagsResolved;
	/**
	 * Cleared for good after a NoClassDefFoundError, so later getCompatDrawable calls go straight
	 * to ResourcesCompat.
	 */
	public static volatile boolean useThemeCompat = true;
	/**
	 * Shared by getViewAlpha and setViewAlpha; the first NoSuchMethodError turns off the
	 * transition-alpha path for both.
	 */
	public static boolean transitionAlphaSupported = true;
	public static final EmptyValue emptyValue = new EmptyValue();
	public static ValueTriple sharedTriple;
	public static final ValueTriple emptyTriple = new ValueTriple(null, null, null);
	public static final CapacityBuffer capacityBuffer = new CapacityBuffer(8);

	/**
	 * Combines the serial name, the type parameters, and the names and kinds of the elements, each
	 * folded with factor 31, so descriptors with the same shape hash alike.
	 */
	public static final int descriptorHashCode(SerialDescriptor descriptor, SerialDescriptor[] typeParams) {
		checkParameterNotNull(descriptor, "<this>");
		checkParameterNotNull(typeParams, "typeParams");
		// For example, with name hash h and type-parameter hash p, this is h*31+p; the names and
		// kinds hashes are folded in below the same way.
		int result = descriptor.getSerialName().hashCode() * 31 + Arrays.hashCode(typeParams);

		Iterator names = new ElementDescriptorIterator(descriptor, 0);
		int namesHash = 1;
		while (names.hasNext()) {
			String name = ((SerialDescriptor) names.next()).getSerialName();
			namesHash = namesHash * 31 + (name != null ? name.hashCode() : 0);
		}

		Iterator kinds = new ElementDescriptorIterator(descriptor, 0);
		int kindsHash = 1;
		while (kinds.hasNext()) {
			SerialKind kind = ((SerialDescriptor) kinds.next()).getKind();
			kindsHash = kindsHash * 31 + (kind != null ? kind.hashCode() : 0);
		}

		return (result * 31 + namesHash) * 31 + kindsHash;
	}

	/**
	 * Math.round on a float saturates, so values beyond the int range give Integer.MIN_VALUE or
	 * MAX_VALUE; only NaN is rejected.
	 */
	public static int roundFloatToInt(float value) {
		if (Float.isNaN(value)) {
			throw new IllegalArgumentException("Cannot round NaN value.");
		}
		return Math.round(value);
	}

	/**
	 * Returns a case-insensitive sorted set of the names listed in every Vary header, or
	 * EmptyValueSet.instance if there is no Vary header.
	 */
	public static Set parseVaryFields(Headers varyHeaders) {
		TreeSet result = null;

		int size = varyHeaders.size();
		for (int i = 0; i < size; i++) {
			if (!"Vary".equalsIgnoreCase(varyHeaders.name(i)))
				continue;

			String value = varyHeaders.value(i);
			if (result == null)
				result = new TreeSet(String.CASE_INSENSITIVE_ORDER);

			// The value is split at commas, so "Accept, Cookie" gives two names.
			List<String> values = (List<String>) StringTools.split(value, new char[]{','});
			for (String v : values)
				result.add(StringTools.trim(v).toString());
		}

		return result == null ? EmptyValueSet.instance : result;
	}

	public static boolean equalsNullable(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Sends the subclass command, then reads the file length, the content in chunks of at most 255
	 * bytes, and a closing command. The header count it parses must be the one after the reader's
	 * stored count.
	 */
	public NDEFFile readNdefFile(ByteStreamReader streamReader) throws ApduException, IOException {
		createCommand(streamReader)
				.transceive((IsoDep) streamReader.tag);

		// Overrides of getDelay can pause before the length read; an interrupt during the pause
		// surfaces as ApduException.
		long delay = getDelay();
		if (delay > 0) {
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				throw new ApduException(e);
			}
		}

		IsoDep isoDep = (IsoDep) streamReader.tag;
		int offset = 0;

		FileLengthResponse fileFormat = (FileLengthResponse) NfcCommand.readLengthCommand.transceive(isoDep);

		int remainingLength = fileFormat.fileLength;
		ByteArray output = ByteArray.empty();
		// For a length of 600 the chunks are 255, 255 and 90, and a length of 0 reads nothing.
		int chunkSize = Math.min(255, remainingLength);

		while (chunkSize > 0) {
			ResponseHandler handler = new ResponseHandler(0);
			ByteArray.of(0, 0);
			// The read address starts at 2 and moves 255 bytes per chunk (2, 257, 512, ...),
			// passed as its high part and then the value itself.
			ByteArray byteArrayData = ByteArray.of((2 + 255 * offset) >> 8, 2 + 255 * offset);

			NfcCommand command = new NfcCommand("READ_FILE",
					InstructionCode.READ_BINARY,
					byteArrayData,
					null,
					chunkSize,
					handler);
			output = output.append(command.transceive(isoDep).data);

			remainingLength -= chunkSize;
			chunkSize = Math.min(255, remainingLength);
			offset += 1;
		}

		NDEFFile parsedFile = parseNdefFile(output);

		// High nibble: link control, low nibble: sequence counter of the PHD message
		int newMessageCount = parsedFile.getPhdHeader();
		// A header of 0 resets the reader's counter instead of checking the sequence.
		if (newMessageCount == 0) {
			streamReader.messageCount = 0;
		} else {
			// Values above 143 would have a high nibble over 8, so they are rejected before the
			// nibbles are split.
			if (newMessageCount > 143) {
				throw new IllegalArgumentException(concatString(newMessageCount, "Message count from response invalid: "));
			}

			int newLinkControl = newMessageCount >> 4;
			if (newLinkControl != 8) {
				throw new IllegalArgumentException(concatString(newLinkControl, "Unexpected link control: "));
			}

			int newPhdCount = newMessageCount & 15;
			// Only even counts are accepted here; an odd header is rejected as a session not in
			// response state.
			if ((newMessageCount & 1) != 0) {
				throw new IllegalStateException("Current session not in response state. Current message count: " + streamReader.messageCount);
			}

			// The counter wraps from 15 to 0. For example, with a stored count of 3 and a header
			// of 132, the link control is 8 and the count is 4, which matches, so 4 is stored.
			int expectedNextCount = (streamReader.messageCount == 15) ? 0 : (streamReader.messageCount + 1);
			if (expectedNextCount != newPhdCount) {
				throw new IllegalStateException(GraphFeatures.appendIntsAndStrings(
						expectedNextCount,
						newPhdCount,
						"Current session not in response state message expectedNextCount: ",
						", nextMessageCount ",
						", phdCount: ")
						.append(newMessageCount).toString());
			}

			streamReader.messageCount = expectedNextCount;
		}

		// The closing command is sent only after the header checks pass, so a failed check skips
		// it.
		NfcCommand.finishCommand.transceive(isoDep);
		return parsedFile;
	}

	/**
	 * Drops every frame up to and including the last frame of excludedClass. If no frame matches,
	 * lastMatch stays -1 and the whole stack is kept.
	 */
	public static void trimStackTrace(RuntimeException exception, String excludedClass) {
		StackTraceElement[] stack = exception.getStackTrace();
		int lastMatch = -1;

		// The loop runs to the end so the last match wins. With frames [X, NfcUtils, NfcUtils,
		// Caller], lastMatch is 2 and the trace begins at Caller.
		for (int i = 0; i < stack.length; i++) {
			if (excludedClass.equals(stack[i].getClassName()))
				lastMatch = i;
		}

		int startIndex = lastMatch + 1;
		exception.setStackTrace(Arrays.copyOfRange(stack, startIndex, stack.length));
	}

	public static void checkParameterNotNull(Object value, String parameterName) {
		if (value == null) {
			// The message is built before throwing, while the stack still shows which method
			// passed the null.
			String message = buildParamNullMessage(parameterName);
			NullPointerException exception = new NullPointerException(message);
			trimStackTrace(exception, NfcUtils.class.getName());
			throw exception;
		}
	}

	public static void checkArgumentNotNull(Object value, String parameterName) {
		if (value == null) {
			IllegalArgumentException exception = new IllegalArgumentException(buildParamNullMessage(parameterName));
			trimStackTrace(exception, NfcUtils.class.getName());
			throw exception;
		}
	}

	public static void checkNotNull(Object value) {
		if (value == null) {
			NullPointerException exception = new NullPointerException();
			trimStackTrace(exception, NfcUtils.class.getName());
			throw exception;
		}
	}

	public static void checkNotNullWithMessage(Object value, String message) {
		if (value == null) {
			NullPointerException exception = new NullPointerException(message);
			trimStackTrace(exception, NfcUtils.class.getName());
			throw exception;
		}
	}

	public static void checkNotNullValue(Object value, String expression) {
		if (value == null) {
			NullPointerException exception = new NullPointerException(expression.concat(" must not be null"));
			trimStackTrace(exception, NfcUtils.class.getName());
			throw exception;
		}
	}

	/**
	 * Names the method that called into this class, taken from the live stack, in a message naming
	 * the null parameter.
	 */
	public static String buildParamNullMessage(String parameterName) {
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		String className = NfcUtils.class.getName();
		int i;

		// Skip the frames before this class, then the frames of this class, to reach the caller
		for (i = 0; !stack[i].getClassName().equals(className); i++) {
		}
		while (stack[i].getClassName().equals(className)) {
			i++;
		}

		StackTraceElement caller = stack[i];
		String message = "Parameter specified as non-null is null: method "
				+ caller.getClassName() + "."
				+ caller.getMethodName()
				+ ", parameter "
				+ parameterName;

		return message;
	}

	public static void requireNonNullState(Object value, String message) {
		if (value == null) {
			IllegalStateException exception = new IllegalStateException(message.concat(" must not be null"));
			trimStackTrace(exception, NfcUtils.class.getName());
			throw exception;
		}
	}

	/**
	 * Does nothing below API 29, or when the stored proxy_retention flag already equals isEnabled.
	 * Otherwise it sends the setting to the messaging service and attaches ProxyRetentionCallback
	 * as a success listener.
	 */
	public static void setProxyRetention(Context context, MessagingInstance messaging, boolean isEnabled) {
		if (Build.VERSION.SDK_INT < 29) {
			return;
		}

		SharedPreferences prefs = getMessagingPreferences(context);
		if (prefs.contains("proxy_retention")
				&& prefs.getBoolean("proxy_retention", false) == isEnabled) {
			return;
		}

		RpcClient proxyRequest = messaging.rpc;
		String requestKey = "proxy_retention";
		PendingTask requestTask;
		// Services below the version threshold get a task that already holds a
		// SERVICE_NOT_AVAILABLE IOException instead of a request.
		if (proxyRequest.metadata.versionCode() >= 241100000) {
			Bundle bundle = new Bundle();
			bundle.putBoolean(requestKey, isEnabled);
			MessengerConnection proxyService = MessengerConnection.getInstance(proxyRequest.context);
			int seq;
			// Taking the id under the connection's lock gives concurrent callers distinct request
			// ids.
			synchronized (proxyService) {
				seq = proxyService.nextRequestId++;
			}
			RequestMessage request = new RequestMessage(seq, 4, bundle, 0);
			requestTask = proxyService.send(request);
		} else {
			IOException exception = new IOException("SERVICE_NOT_AVAILABLE");
			requestTask = new PendingTask();
			requestTask.setException(exception);
		}

		TaskExecutor executor = new TaskExecutor(1);
		ProxyRetentionCallback callback = new ProxyRetentionCallback(context, isEnabled);
		requestTask.addOnSuccessListener(executor, callback);
	}

	/**
	 * Uses the application context when there is one, so the same private preferences file is
	 * opened from any context.
	 */
	public static SharedPreferences getMessagingPreferences(Context context) {
		Context appContext = context
				.getApplicationContext();

		if (appContext == null) {
			appContext = context;
		}

		String prefsName = "com.google.firebase.messaging";
		int mode = Context.MODE_PRIVATE;
		return appContext.getSharedPreferences(prefsName, mode);
	}

	/**
	 * Builds an intent for the declared parent of componentName. A parent with no parent of its
	 * own becomes a main-activity intent, otherwise it is a plain intent aimed at the parent.
	 */
	public static Intent getComponentParentIntent(Context context, ComponentName componentName)
			throws PackageManager.NameNotFoundException {
		String parentName = getParentActivityName(context, componentName);
		if (parentName == null) {
			return null;
		}
		ComponentName parentComponent = new ComponentName(componentName
				.getPackageName(), parentName);
		if (getParentActivityName(context, parentComponent) == null) {
			return Intent.makeMainActivity(parentComponent);
		} else {
			return new Intent().setComponent(parentComponent);
		}
	}

	/**
	 * The manifest parentActivityName wins over the meta-data entry, and null comes back when
	 * neither is set.
	 */
	public static String getParentActivityName(Context context, ComponentName componentName)
			throws PackageManager.NameNotFoundException {
		// GET_META_DATA | MATCH_DISABLED_COMPONENTS | MATCH_DIRECT_BOOT_AWARE | MATCH_DIRECT_BOOT_UNAWARE,
		// plus MATCH_DIRECT_BOOT_AUTO from API 29 on
		int flags = Build.VERSION.SDK_INT >= 29 ? 269222528 : 787072;

		ActivityInfo activityInfo = context.getPackageManager()
				.getActivityInfo(componentName, flags);

		String parentName = activityInfo.parentActivityName;

		if (parentName != null) {
			return parentName;
		}
		if (activityInfo.metaData == null) {
			return null;
		}

		String metaKey = "android.support.PARENT_ACTIVITY";
		String metaValue = activityInfo.metaData.getString(metaKey);
		if (metaValue == null) {
			return null;
		}
		// A value such as ".ui.Home" is relative and is prefixed with this context's package name;
		// any other value is used as it is.
		if (metaValue.charAt(0) != '.') {
			return metaValue;
		}
		String packageName = context.getPackageName();
		return packageName + metaValue;
	}

	/**
	 * Tries AppCompatResources with theme applied through a wrapper, then ResourcesCompat with
	 * theme or, if null, the themed context's own theme.
	 */
	public static Drawable getCompatDrawable(Context context, Context themedContext, int resId,
											 Resources.Theme theme) {
		Context contextToUse = themedContext;

		try {
			if (useThemeCompat) {
				Context tintContext = contextToUse;
				if (theme != null) {
					ThemedContextWrapper themedWrapper = new ThemedContextWrapper(contextToUse);
					themedWrapper.theme = theme;
					tintContext = themedWrapper;
				}
				return AppCompatResources.getDrawable(tintContext, resId);
			}
		} catch (NoClassDefFoundError e) {
			useThemeCompat = false;
		} catch (IllegalStateException e) {
			if (context.getPackageName().equals(themedContext.getPackageName())) {
				throw e;
			}
			return ContextCompat.getDrawable(themedContext, resId);
		} catch (Resources.NotFoundException e) {
			// falls back to the plain resources lookup below
		}

		Resources.Theme finalTheme = theme;
		if (finalTheme == null) {
			finalTheme = themedContext.getTheme();
		}
		Resources resources = themedContext.getResources();
		ThreadLocal cache = ThemedResources.typedValueCache;
		return ResourcesCompat.getDrawable(resources, resId, finalTheme);
	}

	public float getViewAlpha(View view) {
		if (transitionAlphaSupported) {
			try {
				return view.getTransitionAlpha();
			} catch (NoSuchMethodError e) {
				transitionAlphaSupported = false;
			}
		}
		return view.getAlpha();
	}

	public void setViewAlpha(View view, float alpha) {
		if (transitionAlphaSupported) {
			try {
				view.setTransitionAlpha(alpha);
				return;
			} catch (NoSuchMethodError e) {
				transitionAlphaSupported = false;
			}
		}
		view.setAlpha(alpha);
	}

	// Replaces the visibility bits (0xc) of View.mViewFlags through reflection
	public void setVisibilityFlag(int visibility, View view) {
		if (!viewFlagsResolved) {
			try {
				viewFlagsField = View.class.getDeclaredField("mViewFlags");
				viewFlagsField.setAccessible(true);
			} catch (NoSuchFieldException e) {
				// field unavailable, flags stay unchanged
			}
			viewFlagsResolved = true;
		}

		if (viewFlagsField != null) {
			try {
				int oldVisibility = viewFlagsField.getInt(view);
				// Keeps every bit except 0xc and ORs in visibility unmasked, so callers must pass
				// only bits inside 0xc. For example, old 0x15 with 0x8 gives 0x11 | 0x8 = 0x19.
				viewFlagsField.setInt(view, visibility | (oldVisibility & ~0xc));
			} catch (IllegalAccessException e) {
				// flags stay unchanged
			}
		}
	}

	/**
	 * Returns the MD5 of the URL string's UTF-8 bytes as 32 lowercase hex characters.
	 */
	public static String md5Hash(RequestUrl url) throws NoSuchAlgorithmException {
		checkParameterNotNull(url, "url");
		ByteString.Companion companion = ByteString.Companion;
		return ByteString.encodeUtf8(url.urlString)
				.md5()
				.hex();
	}

	/**
	 * Keeps order and drops nulls and the ListItems.placeholder entry; each element is cast to
	 * ListItem, so an element of another type throws ClassCastException.
	 */
	public static final ArrayList filterNonNull(ArrayList list) {
		ArrayList result = new ArrayList();
		for (Object item : list) {
			ListItem element = (ListItem) item;
			if (element != null && element != ListItems.placeholder) {
				result.add(item);
			}
		}
		return result;
	}

	public static final void logWithPrefix(Object value, String prefix) {
		AppLog.log(prefixed(value, prefix));
	}

	public static final String prefixed(Object value, String prefix) {
		return prefix + ": " + value;
	}

	/**
	 * The comparison is case-sensitive, so "get" counts as unsafe while "GET" does not.
	 */
	public static final boolean isUnsafeMethod(String method) {
		checkParameterNotNull(method, "method");
		return !method.equals("GET") && !method.equals("HEAD");
	}

	public static final JsonElement putJsonString(JsonObjectBuilder builder, String key, String value) {
		checkParameterNotNull(key, "key");
		return builder.put(key, JsonElementKt.JsonPrimitive(value));
	}

	public static final void putJsonBoolean(JsonObjectBuilder builder, String key, Boolean value) {
		EncodeDefaults jsonEncodeDefaults = JsonValues.encodeDefaults;
		builder.put(key, new JsonLiteral(value, false, null));
	}

	/**
	 * Reads a non-negative decimal that must end the line. "42\n" gives 42, while "42x\n" or a
	 * value above Integer.MAX_VALUE throws an IOException quoting the text read.
	 */
	public static int readJsonInt(BufferedSource jsonReader) {
		try {
			try {
				long value = jsonReader.readDecimalLong();
				String remaining = jsonReader.readUtf8LineStrict(Long.MAX_VALUE);
				if (value < 0L || value > Integer.MAX_VALUE || remaining.length() > 0) {
					throw new IOException("expected an int but was \"" + value + remaining + "\"");
				}
				return (int) value;
			} catch (NumberFormatException e) {
				throw new IOException(e.getMessage());
			}
		} catch (Throwable thrown) {
			// Checked exceptions leave through sneakyThrow, so callers receive the IOException
			// without a throws clause.
			throw sneakyThrow(thrown);
		}
	}

	public static final AnnotatedType newAnnotatedType(ReminderScheduler context, AnnotationsOwner annotationsOwner) {
		checkParameterNotNull(context, "<this>");
		checkParameterNotNull(annotationsOwner, "annotationsOwner");
		return new AnnotatedType(context, annotationsOwner, false);
	}

	/**
	 * Values outside the int range are clamped to its limits before the long from Math.round is
	 * narrowed.
	 */
	public static int roundDoubleToInt(double value) {
		if (Double.isNaN(value)) {
			throw new IllegalArgumentException("Cannot round NaN value.");
		}
		if (value > Integer.MAX_VALUE) {
			return Integer.MAX_VALUE;
		}
		if (value < Integer.MIN_VALUE) {
			return Integer.MIN_VALUE;
		}
		return (int) Math.round(value);
	}

	/**
	 * Gathers the type constructors of all type parameters of the declaring class or callable and
	 * substitutes them into the parameter's first upper bound. Any other owner is rejected.
	 */
	public static final TypeRef createStarProjection(TypeParameterDeclaration parameter) {
		checkParameterNotNull(parameter, "<this>");
		Declaration owner = parameter.containingDeclaration();
		checkNotNullValue(owner, "this.containingDeclaration");
		TypeRef result;
		if (owner instanceof ClassifierDeclaration) {
			List declarations = ((ClassifierDeclaration) owner).typeConstructor().getParameters();
			checkNotNullValue(declarations, "descriptor.typeConstructor.parameters");
			Iterable typeParams = (Iterable) declarations;
			ArrayList types = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeParams, 10));
			for (Object item : typeParams) {
				TypeConstructor typeConstructor = ((TypeParameterDeclaration) item).typeConstructor();
				checkNotNullValue(typeConstructor, "it.typeConstructor");
				types.add(typeConstructor);
			}
			List upperBounds = parameter.getUpperBounds();
			checkNotNullValue(upperBounds, "upperBounds");
			result = intersectTypes(types, upperBounds, BuiltInsLookup.builtInsOf(parameter));
		} else if (owner instanceof CallableDeclaration) {
			List declarations = ((CallableDeclaration) owner).getTypeParameters();
			checkNotNullValue(declarations, "descriptor.typeParameters");
			Iterable typeParams = (Iterable) declarations;
			ArrayList types = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeParams, 10));
			for (Object item : typeParams) {
				TypeConstructor typeConstructor = ((TypeParameterDeclaration) item).typeConstructor();
				checkNotNullValue(typeConstructor, "it.typeConstructor");
				types.add(typeConstructor);
			}
			List upperBounds = parameter.getUpperBounds();
			checkNotNullValue(upperBounds, "upperBounds");
			result = intersectTypes(types, upperBounds, BuiltInsLookup.builtInsOf(parameter));
		} else {
			throw new IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it");
		}
		return result;
	}

	/**
	 * Only the first bound is used; an empty list throws NoSuchElementException, and a null
	 * substitution result falls back to the built-ins default bound.
	 */
	public static final TypeRef intersectTypes(ArrayList typeConstructors, List bounds, BuiltInTypes typeParameter) {
		TypeRef type;
		ConstructorSubstitution intersector = new ConstructorSubstitution(typeConstructors);
		type = TypeSubstitutor.create(intersector).substitute(3, (TypeRef) CollectionsKt.first(bounds));
		if (type == null) {
			type = typeParameter.defaultBound();
		}
		return type;
	}

	public static void throwUnreachable() {
		UnreachableException error = new UnreachableException();
		trimStackTrace(error, NfcUtils.class.getName());
		throw error;
	}

	public static String concatString(Object value, String prefix) {
		return prefix + value;
	}

	public static void throwReifiedUnsupported() {
		throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
	}

	public static void throwUninitializedProperty(String propertyName) {
		String message = TextConcat.join("lateinit property ", propertyName, " has not been initialized");
		CodedRuntimeException exception = new CodedRuntimeException(message, 17);
		trimStackTrace(exception, NfcUtils.class.getName());
		throw exception;
	}

	/**
	 * A null closeable is ignored. Without a pending throwable, close failures propagate; with
	 * one, they are attached to it as suppressed and swallowed.
	 */
	public static final void closeWithSuppression(Closeable closeable, Throwable throwable) {
		try {
			if (closeable != null) {
				if (throwable == null) {
					closeable.close();
				} else {
					try {
						closeable.close();
					} catch (Throwable suppressed) {
						ExceptionsKt.addSuppressed(throwable, suppressed);
					}
				}
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns existing unchanged when collection is empty, even if existing is null, and returns
	 * collection itself when existing is null. A LinkedHashSet is grown in place; anything else is
	 * copied.
	 */
	public static final Collection mergeCollections(Collection existing, Collection collection) {
		checkParameterNotNull(collection, "collection");
		if (collection.isEmpty()) {
			return existing;
		}
		if (existing == null) {
			return collection;
		}
		if (existing instanceof LinkedHashSet) {
			((LinkedHashSet) existing).addAll(collection);
			return existing;
		}
		// The copy keeps insertion order and drops duplicates, so [a, b] merged with [b, c] gives
		// {a, b, c}.
		LinkedHashSet merged = new LinkedHashSet(existing);
		merged.addAll(collection);
		return merged;
	}

	/**
	 * A view that is not a ViewGroup is skipped. Each direct child is passed to consumer, and a
	 * failure is logged with its index so later children are still visited.
	 */
	public static final void forEachChild(ViewConsumer consumer, View view) {
		checkParameterNotNull(view, "view");
		if (view instanceof ViewGroup) {
			int childCount = ((ViewGroup) view).getChildCount();
			for (int i = 0; i < childCount; i++) {
				try {
					View child = ((ViewGroup) view).getChildAt(i);
					checkNotNullValue(child, "view.getChildAt(i)");
					consumer.invoke(child);
				} catch (Exception e) {
					AppLog.error(GraphFeatures.concatWithInt("child view ", i, " consumer action failed"));
				}
			}
		}
	}

	/**
	 * Codes 1 to 4 select the zone: 3 takes the zone ID of the Joda default, 1 GMT, 2 UTC and 4
	 * "LOCAL". Any other code throws NullPointerException.
	 */
	public static String formatDoseTime(Dose dose, int timeZone) {
		GraphFeatures.checkNotNullWithMessage(timeZone, "timeZone");
		String zoneId;
		if (timeZone == 3) {
			DateTime now = DateTime.now();
			DateTimeZone zone = now.getZone();
			zoneId = zone.getID();
		} else if (timeZone == 1) {
			zoneId = "GMT";
		} else if (timeZone == 2) {
			zoneId = "UTC";
		} else if (timeZone == 4) {
			zoneId = "LOCAL";
		} else {
			throw null;
		}
		TimeZone zone = TimeZone.getTimeZone(zoneId);
		// The pattern prints milliseconds and a colon-separated offset such as +01:00.
		CachedDateFormat format = (CachedDateFormat) CachedDateFormat.cache.getInstance("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", zone, null);
		Date doseTime = ((DoseEntry) dose).getTime();
		return format.printer.format(doseTime);
	}

	/**
	 * Uses ParentIntentProvider first and falls back to the same lookup as
	 * getComponentParentIntent within the activity's package. A missing activity throws
	 * IllegalArgumentException, while a missing parent gives null.
	 */
	public static Intent getParentIntent(Activity activity) {
		Intent parentIntent = ParentIntentProvider.getParentActivityIntent(activity);
		if (parentIntent == null) {
			String parentName;
			try {
				parentName = getParentActivityName(activity, activity.getComponentName());
			} catch (PackageManager.NameNotFoundException e) {
				throw new IllegalArgumentException(e);
			}
			if (parentName == null) {
				parentIntent = null;
			} else {
				ComponentName componentName = new ComponentName(activity, parentName);
				try {
					if (getParentActivityName(activity, componentName) == null) {
						parentIntent = Intent.makeMainActivity(componentName);
					} else {
						parentIntent = new Intent().setComponent(componentName);
					}
				} catch (PackageManager.NameNotFoundException e) {
					parentIntent = null;
				}
			}
		}
		return parentIntent;
	}

	/**
	 * Returns -1, 0 or 1 only, never the difference, so no overflow occurs at the int limits.
	 */
	public static int compareInts(int first, int second) {
		if (first < second) {
			return -1;
		} else {
			return first == second ? 0 : 1;
		}
	}

	/**
	 * Zero means readNdefFile reads straight after the subclass command.
	 */
	public long getDelay() {
		return 0;
	}

	public void onEvent(Object event) {
	}

	public abstract boolean canHandle(Object key);

	public abstract Object getCurrentValue();

	public abstract float getAlphaOf(Object currentValue);

	public abstract void setAlphaOf(Object currentValue, float alpha);

	/**
	 * Its command is sent first in readNdefFile, before the file length is read.
	 */
	public abstract NfcCommand createCommand(ByteStreamReader streamReader);

	/**
	 * Receives the chunks joined in read order, and its header drives the message-count check.
	 */
	public abstract NDEFFile parseNdefFile(ByteArray responseData);

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
