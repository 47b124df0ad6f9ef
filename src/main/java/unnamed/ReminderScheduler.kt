/*
 * Bundles many unrelated helpers in one class whose five untyped slots, first to fifth, are filled
 * by the constructor matching kind and read back by casting in each method, so a method only works
 * on an instance built for it. The kind-0 instance is an in-process broadcast registry:
 * registerReceiver indexes records by receiver and by action, sendBroadcast matches and queues
 * them and signals a main-looper handler, and unregisterReceiver removes them. Kind 3 merges
 * class, supertype, mix-in and meta-annotations for Jackson, kind 9 holds LZMA length-decoder
 * probabilities for reset and decodeLength, and kind 5 keeps circular-reveal state for draw. Kinds
 * 12 and 16 fill and position chart balloons, kinds 13 and 15 keep a value and a queue in
 * SharedPreferences, and the coroutine kind shares one scope and three dispatchers. Other methods
 * compute alarm times, post reminder notifications, send transport events and lazily create a
 * ViewModel.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimeOsFunctions
import com.freestylelibre.app.ar.R
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.Utils
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.material.circularreveal.CircularRevealHelper
import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo
import com.google.android.material.math.MathUtils
import com.airbnb.lottie.model.MutablePair
import com.torvodor.app.core.App
import com.torvodor.app.database.AlarmEntity
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.database.Reminder
import com.torvodor.app.database.TimerEntity
import com.torvodor.app.types.Analytics
import com.torvodor.app.ui.HomeActivity
import com.torvodor.app.ui.charts.components.llLineChart.LLLineChartView
import com.skydoves.balloon.vectortext.VectorTextView

import io.reactivex.rxjava3.core.Observable

import com.fasterxml.jackson.databind.AnnotationIntrospector
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.cfg.MapperConfig
import com.fasterxml.jackson.databind.introspect.AnnotationCollector
import com.fasterxml.jackson.databind.introspect.ClassIntrospector.MixInResolver
import com.fasterxml.jackson.databind.type.TypeBase
import com.fasterxml.jackson.databind.type.TypeBindings
import com.fasterxml.jackson.databind.util.Annotations
import com.fasterxml.jackson.databind.util.ClassUtil

import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue

import org.tukaani.xz.rangecoder.RangeCoder
import org.tukaani.xz.rangecoder.RangeDecoder

import java.io.IOException

import java.lang.annotation.Retention
import java.lang.annotation.Target
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.MutableDateTime

/**
 * Holds the state of several small helpers; [kind] selects which one an instance is.
 */
class ReminderScheduler : DispatcherProvider, ArgumentVisitor, BalloonContent, Lazy<Any?> {
    /**
     * Holds a process-wide singleton and two factory helpers; each factory returns an instance
     * whose kind matches the methods it is later used with.
     */
    companion object {

        @JvmField
        var instance: ReminderScheduler? = null

        const val DEFAULT_VALUE = 0

        @JvmField
        val lock = Any()

        /**
         * Lookup and creation both run under lock, so concurrent first calls build only one
         * instance. The application context is stored rather than the caller's, so an Activity
         * passed in is not kept alive by the singleton, which is a kind-0 broadcast registry.
         */
        @JvmStatic
        fun getInstance(context: Context): ReminderScheduler {
            return synchronized(lock) {
                instance ?: ReminderScheduler(context.applicationContext).also { instance = it }
            }
        }

        /**
         * Collects only the class's own and mix-in annotations, because the supertype list passed
         * on is always empty. Array classes get a bare ResolvedClass with no annotations or
         * bindings. Any other class needs a non-null config, since its type factory is read with
         * !!.
         */
        @JvmStatic
        fun resolveWithoutSuperTypes(config: MapperConfig<*>?, cls: Class<*>): ResolvedClass {
            val resolved: ResolvedClass
            if (cls.isArray) {
                if (config != null) {
                    config as MixInResolver
                }
                resolved = ResolvedClass(cls)
            } else {
                // A kind-3 resolver built with the raw-class constructor, so its bindings are
                // empty; config is passed a second time as the mix-in resolver, which supplies the
                // primary mix-in in fifth.
                val resolver = ReminderScheduler(config, cls, config)
                val superTypes = Collections.emptyList<JavaType>()
                val emptyMarker = AnnotationCollector.emptyAnnotations()
                val annotations = resolver.resolveClassAnnotations(superTypes)
                val typeCreator = config!!.typeFactory
                val bindings = resolver.third as TypeBindings
                val inspector = resolver.first as AnnotationIntrospector?
                val primaryMixIn = resolver.fifth as Class<*>?
                resolved = ResolvedClass(null, cls, superTypes, primaryMixIn, annotations, bindings, inspector, config, typeCreator)
            }
            return resolved
        }

        /**
         * Builds a kind-15 queue and loads its persisted entries straight away. The stored form is
         * one string under "topic_operation_queue" with entries joined by commas. Example: "a,b,"
         * splits into "a", "b" and an empty part; the empty part is dropped, leaving two entries
         * in their stored order.
         */
        @JvmStatic
        fun createQueue(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor): ReminderScheduler {
            val queue = ReminderScheduler(preferences, executor)
            val pending = queue.fourth as ArrayDeque<String>
            // Locking the deque itself means any code that locks the same deque sees either the
            // old content or the fully reloaded content, never a half-filled one.
            synchronized(pending) {
                (queue.fourth as ArrayDeque<String>).clear()
                val stored = (queue.first as SharedPreferences).getString(queue.second as String, "")
                if (!TextUtils.isEmpty(stored) && stored!!.contains(queue.third as String)) {
                    // The separator is used as a regular expression; a comma has no special
                    // meaning there, so the text splits on literal commas.
                    val parts = stored.split(Regex(queue.third as String))
                    for (part in parts) {
                        if (!TextUtils.isEmpty(part)) {
                            (queue.fourth as ArrayDeque<String>).add(part)
                        }
                    }
                }
            }
            return queue
        }
    }

    /**
     * Fixed at construction. It records which constructor filled the slots and chooses the branch
     * in the when-based methods: 12 against the rest for balloons, 7 for toString, and 14 in the
     * Int constructor.
     */
    @JvmField
    val kind: Int

    /**
     * The meaning of each of the five slots depends on kind. Each method casts them to the types
     * its kind stored, so calling a method on an instance of another kind fails with a cast or
     * null-pointer exception.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    @JvmField
    var fifth: Any? = null

    // kind 9: probability tables of the length decoder
    constructor(decoder: LzmaDecoder) {
        kind = 9
        fifth = decoder
        // Two choice bits come first. Next are the low and mid trees, one for each of 16 position
        // states, each with 8 entries, which makes them 3-bit trees. Last is a single 256-entry
        // high tree, an 8-bit tree. decodeLength reads the tables in that order.
        first = ShortArray(2)
        second = Array(16) { ShortArray(8) }
        third = Array(16) { ShortArray(8) }
        fourth = ShortArray(256)
    }

    /**
     * Stores the five values and the kind exactly as given. Nothing checks that the values have
     * the types that kind's methods will cast them to.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Kind 16, the time-zone-change balloon. Context sits in first and analytics in fifth, the
     * same slots kind 12 uses, so the balloon methods read both kinds alike.
     */
    constructor(timeZoneChange: TimeZoneChange?, highlight: Highlight, chart: LLLineChartView, context: Context, analytics: Analytics) {
        kind = 16
        second = timeZoneChange
        third = highlight
        fourth = chart
        first = context
        fifth = analytics
    }

    /**
     * Kind 12, the note balloon. second holds the note group that populate() renders, third the
     * highlighted chart point, and fourth the chart that turns that point into pixels.
     */
    constructor(model: NoteGroup, highlight: Highlight, chart: LLLineChartView, context: Context, analytics: Analytics) {
        kind = 12
        second = model
        third = highlight
        fourth = chart
        first = context
        fifth = analytics
    }

    // kind 6: font lookup state; asset manager only when the callback is a view
    constructor(callback: Drawable.Callback?) {
        kind = 6
        first = MutablePair<String>()
        second = HashMap<Any?, Any?>()
        third = HashMap<Any?, Any?>()
        // fifth holds the font file extension; first, second and third start as an empty pair and
        // two empty maps.
        fifth = ".ttf"
        if (callback !is View) {
            fourth = null
        } else {
            fourth = callback.context.assets
        }
    }

    /**
     * Kind 18, a lazy ViewModel. The producers are called only on the first read of value, never
     * here.
     */
    constructor(modelClass: KClass<*>, storeProducer: Function0<*>?, factoryProducer: Function0<*>?, extrasProducer: Function0<*>?) {
        kind = 18
        first = modelClass
        second = storeProducer
        third = factoryProducer
        fourth = extrasProducer
    }

    /**
     * Kind 3 built from a full JavaType. It keeps the type's generic bindings, unlike the
     * raw-class constructor below, which uses empty ones. first stays null when annotations are
     * turned off in the config, and then resolveClassAnnotations returns empty annotations.
     */
    constructor(config: MapperConfig<*>, type: JavaType, mixInLookup: MixInResolver?) {
        kind = 3
        fourth = type.rawClass
        second = mixInLookup
        third = (type as TypeBase).bindings
        first = if (config.isEnabled(MapperFeature.USE_ANNOTATIONS)) config.getAnnotationIntrospector() else null
        fifth = mixInLookup?.findMixInClassFor(type.rawClass)
    }

    constructor(preferences: SharedPreferences, key: String, defaultValue: Any?, adapter: PreferenceAdapter, changes: Observable<String>) {
        kind = 13
        first = preferences
        second = key
        third = defaultValue
        fourth = adapter
        // fifth is a stream for this preference. Changes to other keys are filtered out, and one
        // item is prepended so the mapping runs once as soon as a subscriber attaches. Each item
        // is then mapped through PreferenceValueMapper, built with this instance and the default.
        fifth = changes.filter(KeyMatchPredicate(key, 3)).startWithItem("<init>").map(PreferenceValueMapper(this, defaultValue))
    }

    constructor(root: FrameLayout, icon: AppCompatImageView, card: CardView, container: RelativeLayout, label: VectorTextView, footer: RelativeLayout) {
        kind = 10
        first = root
        second = icon
        third = container
        fourth = label
        fifth = footer
    }

    /**
     * Kind 3 built from a raw class, with empty bindings. With a null config, both the
     * introspector and the mix-in stay null, so annotation resolution yields nothing.
     */
    constructor(config: MapperConfig<*>?, rawClass: Class<*>?, mixInLookup: MixInResolver?) {
        kind = 3
        fourth = rawClass
        second = mixInLookup
        third = TypeBindings.emptyBindings()
        if (config == null) {
            first = null
            fifth = null
        } else {
            first = if (config.isEnabled(MapperFeature.USE_ANNOTATIONS)) config.getAnnotationIntrospector() else null
            fifth = mixInLookup?.findMixInClassFor(rawClass)
        }
    }

    constructor(layout: ConstraintLayout, image: ImageView, button: Button, title: TextView, message: TextView, list: ListView) {
        kind = 1
        first = image
        second = button
        third = title
        fourth = message
        fifth = list
    }

    /**
     * Kind 7. fifth joins the three identifying strings with "-", and a null query appears in it
     * as the text "null". Example: authority "a", package "b" and query "c" give "a-b-c".
     */
    constructor(providerAuthority: String, providerPackage: String, query: String?, certificates: List<*>) {
        kind = 7
        first = providerAuthority
        second = providerPackage
        third = query
        fourth = certificates
        fifth = providerAuthority + "-" + providerPackage + "-" + query
    }

    /**
     * Kind 15. fourth is the in-memory queue, second the preferences key it is persisted under,
     * third the separator and fifth the executor.
     */
    constructor(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor) {
        kind = 15
        fourth = ArrayDeque<String>()
        first = preferences
        second = "topic_operation_queue"
        third = ","
        fifth = executor
    }

    /**
     * Kind 14 only logs and runs dependency injection; this constructor assigns no slot for it.
     * Every other kind gets the job registry, scope and dispatchers below.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> {
                AppLog.info("calling ReminderService::init; ref=" + this)
                App.dependencyGraph.inject(this)
            }
            else -> {
                first = JobRegistry()
                val handler = ScopeExceptionHandler(CoroutineExceptionHandler.Key)
                // A SupervisorJob stops one failing child coroutine from cancelling the scope or
                // its siblings, and the handler receives their uncaught exceptions.
                second = CoroutineScope(SupervisorJob().plus(handler))
                // Three dispatchers with separate roles. An unbounded cached pool is read by
                // getIoDispatcher, and a single thread is read by getSerialDispatcher, so tasks
                // there run one at a time in order. Two fixed threads are read by
                // getComputeDispatcher.
                third = Executors.newCachedThreadPool().asCoroutineDispatcher()
                fourth = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
                fifth = Executors.newFixedThreadPool(2).asCoroutineDispatcher()
            }
        }
    }

    /**
     * Kind 0, the local broadcast registry. second maps each receiver to its records, third maps
     * each action to the records listening for it, fourth queues matched broadcasts, and fifth is
     * a handler on the main looper, whose messages are handled on the main thread.
     */
    constructor(context: Context) {
        kind = 0
        second = HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>>()
        third = HashMap<String, ArrayList<ReceiverRecord>>()
        fourth = ArrayList<PendingBroadcast>()
        first = context
        fifth = BroadcastHandler(this, context.mainLooper)
    }

    /**
     * Kind 11. third and fourth hold the same lazy delegate. fifth is built from this instance, so
     * it is assigned after the other slots are set.
     */
    constructor(components: JavaResolverComponents, typeParameterResolver: TypeParameterResolver, delegateForDefaultTypeQualifiers: Lazy<*>) {
        kind = 11
        first = components
        second = typeParameterResolver
        third = delegateForDefaultTypeQualifiers
        fourth = delegateForDefaultTypeQualifiers
        fifth = LazyTypeResolver(this, typeParameterResolver)
    }

    /**
     * Kind 5, circular-reveal state for the delegate view. setWillNotDraw(false) makes the view
     * run its draw path even without a background, which draw() depends on. The scrim paint starts
     * with colour 0, fully transparent, so draw() skips the scrim until setScrimColor gives it a
     * visible alpha.
     */
    constructor(delegate: CircularRevealHelper.Delegate) {
        kind = 5
        first = delegate
        val view = delegate as View
        second = view
        view.setWillNotDraw(false)
        Path()
        Paint(7)
        val scrimPaint = Paint(1)
        third = scrimPaint
        scrimPaint.color = 0
    }

    /**
     * Kind 4 collects one annotation argument inside an array visitor. first and second both point
     * to outer, which receives the forwarded visits, and visitEnd stores the result into target
     * under name.
     */
    constructor(outer: ArgumentVisitorImpl, target: ArgumentVisitorImpl, name: Name?, elements: ArrayList<*>) {
        kind = 4
        second = outer
        third = target
        fifth = name
        fourth = elements
        first = outer
    }

    /**
     * Synchronized together with clearValue, so a read never interleaves with a removal on the
     * same instance. The adapter receives the key, the preferences and the default, and decides
     * what comes back when the key is absent.
     */
    @Synchronized
    fun getStoredValue(): Any? {
        return (fourth as PreferenceAdapter).get(second as String, first as SharedPreferences, third)
    }

    /**
     * Computes the next firing time of an alarm, starting from today at the alarm's time of day.
     * The zone comes from the OS functions in third; when those are null, Joda uses the default
     * zone. For a one-off alarm the day advances only if that time is already past. Example: an
     * alarm at 07:00 with now at 08:00 gives tomorrow 07:00, while now at 06:00 gives today 07:00.
     */
    fun computeNextAlarmTime(entity: AlarmEntity): DateTime {
        val osFunctions = third as TimeOsFunctions?
        val zone = if (osFunctions != null) DateTimeZone.forTimeZone(osFunctions.getCurrentTimeZone()) else null
        val alarmTime = entity.getTimeOfDay().toDateTimeToday(zone)
        val now = TimeHelpers.now(third as TimeOsFunctions?)
        val next = MutableDateTime(alarmTime)
        next.setHourOfDay(alarmTime.hourOfDay)
        next.setMinuteOfHour(alarmTime.minuteOfHour)
        // A repeating alarm scans day by day from today up to the same time one week later,
        // inclusive, and stops at the first candidate that is after now and falls on an enabled
        // weekday. Example: an alarm at 07:00 on Mondays only, with now Wednesday 08:00. Wednesday
        // 07:00 is not after now, Thursday to Sunday are not enabled, and Monday 07:00 is
        // returned.
        if (entity.isRepeating()) {
            val limit = alarmTime.plusWeeks(1)
            search@ while (next.isBefore(limit) || next.isEqual(limit)) {
                val dayOfWeek = next.dayOfWeek
                if (next.isAfter(now)) {
                    // Joda numbers the days of the week from 1 for Monday to 7 for Sunday, so
                    // every real day has a branch here.
                    when (dayOfWeek) {
                        1 -> if (entity.onMonday()) break@search
                        2 -> if (entity.onTuesday()) break@search
                        3 -> if (entity.onWednesday()) break@search
                        4 -> if (entity.onThursday()) break@search
                        5 -> if (entity.onFriday()) break@search
                        6 -> if (entity.onSaturday()) break@search
                        7 -> if (entity.onSunday()) break@search
                        else -> {
                        }
                    }
                }
                next.addDays(1)
            }
        } else {
            // A time equal to now does not count as before it, so an alarm set for exactly the
            // current instant stays on today.
            next.addDays(if (next.isBefore(now)) 1 else 0)
        }
        return next.toDateTime()
    }

    /**
     * Returns a copy, so callers cannot change the stored reveal state. A radius of
     * Float.MAX_VALUE marks a full reveal; in that case the copy gets the real radius, the
     * distance from the centre to the view's furthest corner. Example: a 200x100 view with centre
     * (0,0) gives sqrt(200²+100²), about 223.6.
     */
    fun getRevealInfo(): RevealInfo? {
        val current = fourth as RevealInfo? ?: return null
        val info = RevealInfo(current)
        if (info.radius == Float.MAX_VALUE) {
            val view = second as View
            info.radius = MathUtils.distanceToFurthestCorner(info.centerX, info.centerY, 0.0f, 0.0f, view.width.toFloat(), view.height.toFloat())
        }
        return info
    }

    /**
     * Reports opaque only when no partial reveal is in progress: the delegate must be opaque, and
     * the reveal must be absent or full.
     */
    fun isOpaque(): Boolean {
        val opaque = (first as CircularRevealHelper.Delegate).actualIsOpaque()
        var result = false
        if (opaque) {
            val info = fourth as RevealInfo?
            if (info == null || info.radius == Float.MAX_VALUE) {
                result = true
            }
        }
        return result
    }

    /**
     * True whenever the key exists in the preferences, even if its stored value equals the
     * default.
     */
    fun isSet(): Boolean {
        return (first as SharedPreferences).contains(second as String)
    }

    /**
     * Launches the block in the scope held in fifth. If destroy() has cleared that scope, or it
     * was never set, the block is dropped without any error.
     */
    fun launchTask(block: suspend CoroutineScope.() -> Unit) {
        val scope = fifth as CoroutineScope?
        if (scope != null) {
            scope.launch { block() }
        }
    }

    /**
     * The same record object goes into both maps, so unregisterReceiver can mark it dead once and
     * sendBroadcast sees that flag through either map. Registering a receiver twice adds a second
     * record. A filter that lists one action twice puts the record into that action's list twice.
     */
    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        val receivers = second as HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>>
        synchronized(receivers) {
            val record = ReceiverRecord(receiver, filter)
            var records = receivers[receiver]
            if (records == null) {
                records = ArrayList(1)
                receivers[receiver] = records
            }
            records.add(record)
            val actions = third as HashMap<String, ArrayList<ReceiverRecord>>
            for (i in 0 until filter.countActions()) {
                val action = filter.getAction(i)
                var entries = actions[action]
                if (entries == null) {
                    entries = ArrayList(1)
                    actions[action] = entries
                }
                entries.add(record)
            }
        }
    }

    /**
     * Returns every probability table to its initial state. Both per-state loops use the size of
     * the low array; the low and mid arrays are both created with 16 entries.
     */
    fun reset() {
        RangeCoder.initProbs(first as ShortArray)
        val low = second as Array<ShortArray>
        for (i in low.indices) {
            RangeCoder.initProbs(low[i])
        }
        for (i in low.indices) {
            RangeCoder.initProbs((third as Array<ShortArray>)[i])
        }
        RangeCoder.initProbs(fourth as ShortArray)
    }

    /**
     * Merges annotations in priority order: the class's primary mix-in, then the class itself,
     * then each supertype with its mix-in first, then the mix-in registered for Object.
     * addAnnotations keeps the first annotation of each type, so earlier sources win; for example,
     * a mix-in annotation overrides the same annotation declared on the class. When first is null,
     * meaning annotations are turned off, the result is empty.
     */
    fun resolveClassAnnotations(superTypes: List<*>): Annotations {
        if (first as AnnotationIntrospector? == null) {
            return AnnotationCollector.emptyAnnotations()
        }
        val empty = AnnotationCollector.emptyCollector()
        val rawClass = fourth as Class<*>
        val primaryMixIn = fifth as Class<*>?
        var collector = addAnnotations(
            if (primaryMixIn != null) addMixIns(empty, rawClass, primaryMixIn) else empty,
            ClassUtil.findClassAnnotations(rawClass)
        )
        for (item in superTypes) {
            val mixIns = second as MixInResolver?
            val type = item as JavaType
            if (mixIns != null) {
                val cls = type.rawClass
                collector = addMixIns(collector, cls, mixIns.findMixInClassFor(cls))
            }
            collector = addAnnotations(collector, ClassUtil.findClassAnnotations(type.rawClass))
        }
        val mixIns = second as MixInResolver?
        return (if (mixIns != null) addMixIns(collector, Any::class.java, mixIns.findMixInClassFor(Any::class.java)) else collector).asAnnotations()
    }

    /**
     * Builds one event and hands it to the scheduler's executor without waiting for delivery. Each
     * required slot is checked first, and a NullPointerException naming the missing one is thrown
     * before anything is built. The target context is copied with its priority reset to DEFAULT,
     * and the event gets wall-clock and uptime timestamps from the runtime's two clocks.
     */
    fun send(event: TransportEvent) {
        val callback = TaskDispatcher(19)
        val target = first as TransportContext? ?: throw NullPointerException("Null transportContext")
        val transportName = second as String? ?: throw NullPointerException("Null transportName")
        val transformer = fourth as PayloadTransformer? ?: throw NullPointerException("Null transformer")
        val encoding = third as PayloadEncoding? ?: throw NullPointerException("Null encoding")
        val runtime = fifth as EventRuntime
        val priority = Priority.DEFAULT
        val targetBuilder = TransportContext.builder()
        targetBuilder.setBackendName(target.backendName)
        targetBuilder.setPriority(priority)
        targetBuilder.setExtras(target.extras)
        val prioritizedTarget = targetBuilder.build()
        val eventBuilder = EventBuilder()
        eventBuilder.metadata = HashMap()
        eventBuilder.eventMillis = runtime.eventClock.getTime()
        eventBuilder.uptimeMillis = runtime.uptimeClock.getTime()
        eventBuilder.transportName = transportName
        // The transformer must turn the event payload into a ByteArray; any other result fails
        // this cast.
        eventBuilder.payload = EncodedPayload(encoding, transformer.apply(event.payload) as ByteArray)
        eventBuilder.code = null
        val internalEvent = eventBuilder.build()
        val scheduler = runtime.scheduler as EventScheduler
        val task = DispatchRunnable(scheduler, prioritizedTarget, callback, internalEvent, 0)
        scheduler.executor.execute(task)
    }

    /**
     * Selects candidates by action through the action map, then runs the full IntentFilter match
     * on type, scheme, data and categories; a negative match code means no match. Matching records
     * are queued with the intent and the handler is signalled, so no delivery happens inside this
     * call.
     */
    fun sendBroadcast(intent: Intent) {
        val receivers = second as HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>>
        synchronized(receivers) {
            val action = intent.action
            val type = intent.resolveTypeIfNeeded((first as Context).contentResolver)
            val data = intent.data
            val scheme = intent.scheme
            val categories = intent.categories
            val debug = (intent.flags and Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0
            if (debug) {
                intent.toString()
            }
            val entries = (third as HashMap<String, ArrayList<ReceiverRecord>>)[intent.action]
            if (entries != null) {
                if (debug) {
                    entries.toString()
                }
                var matched: ArrayList<ReceiverRecord>? = null
                for (i in 0 until entries.size) {
                    val record = entries[i]
                    if (debug) {
                        Objects.toString(record.filter)
                    }
                    // The broadcasting flag stops a record from being added twice when it appears
                    // more than once in the action's list. The flags are cleared again after the
                    // pass.
                    if (!record.broadcasting) {
                        val match = record.filter.match(action, type, scheme, data, categories, "LocalBroadcastManager")
                        if (match >= 0) {
                            if (debug) {
                                Integer.toHexString(match)
                            }
                            if (matched == null) {
                                matched = ArrayList()
                            }
                            matched.add(record)
                            record.broadcasting = true
                        }
                    }
                }
                if (matched != null) {
                    for (i in 0 until matched.size) {
                        matched[i].broadcasting = false
                    }
                    (fourth as ArrayList<PendingBroadcast>).add(PendingBroadcast(23, intent, matched))
                    val handler = fifth as BroadcastHandler
                    // Message 1 is sent only when none is already pending. Several broadcasts sent
                    // before the handler runs are therefore all drained from the shared pending
                    // list by a single message.
                    if (!handler.hasMessages(1)) {
                        handler.sendEmptyMessage(1)
                    }
                }
            }
        }
    }

    /**
     * Sets the drawable that draw() paints centred on the reveal centre, or removes it when null.
     * invalidate schedules the redraw.
     */
    fun setOverlayDrawable(drawable: Drawable?) {
        fifth = drawable
        (second as View).invalidate()
    }

    fun setScrimColor(color: Int) {
        (third as Paint).color = color
        (second as View).invalidate()
    }

    /**
     * Copies the given values instead of keeping the caller's object, and a null info clears the
     * reveal. A radius within 0.0001 of the furthest-corner distance, or larger, is stored as
     * Float.MAX_VALUE, which means fully revealed. Example: for a 300x400 view with centre (0,0)
     * the furthest corner is 500 away, so any radius from 499.9999 upward becomes MAX_VALUE.
     */
    fun setRevealInfo(info: RevealInfo?) {
        val view = second as View
        if (info == null) {
            fourth = null
        } else {
            val current = fourth as RevealInfo?
            if (current == null) {
                fourth = RevealInfo(info)
            } else {
                current.centerX = info.centerX
                current.centerY = info.centerY
                current.radius = info.radius
            }
            if (info.radius + 0.0001f >= MathUtils.distanceToFurthestCorner(info.centerX, info.centerY, 0.0f, 0.0f, view.width.toFloat(), view.height.toFloat())) {
                (fourth as RevealInfo).radius = Float.MAX_VALUE
            }
        }
        view.invalidate()
    }

    /**
     * Removes every record of the receiver. Each record is marked dead and removed by identity
     * from each of its action lists, and action keys whose lists become empty are dropped. The
     * lists are walked backwards so that removeAt does not shift entries still to be visited. A
     * receiver that was never registered is ignored.
     */
    fun unregisterReceiver(receiver: BroadcastReceiver) {
        val receivers = second as HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>>
        synchronized(receivers) {
            val records = receivers.remove(receiver)
            if (records != null) {
                for (i in records.size - 1 downTo 0) {
                    val record = records[i]
                    record.dead = true
                    for (j in 0 until record.filter.countActions()) {
                        val action = record.filter.getAction(j)
                        val actions = third as HashMap<String, ArrayList<ReceiverRecord>>
                        val entries = actions[action]
                        if (entries != null) {
                            for (k in entries.size - 1 downTo 0) {
                                val entry = entries[k]
                                if (entry.receiver === receiver) {
                                    entry.dead = true
                                    entries.removeAt(k)
                                }
                            }
                            if (entries.size <= 0) {
                                actions.remove(action)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both branches return fourth, the chart, so kinds 12 and 16 behave the same here.
     */
    override fun getChart(): LLLineChartView {
        return when (kind) {
            12 -> fourth as LLLineChartView
            else -> fourth as LLLineChartView
        }
    }

    /**
     * The single-thread dispatcher: work sent here runs one task at a time, in the order
     * submitted.
     */
    override fun getSerialDispatcher(): CoroutineDispatcher {
        return fourth as ExecutorCoroutineDispatcher
    }

    /**
     * Forwards the end to outer, then wraps the collected element as an annotation value and
     * stores it in target under name. single() throws unless exactly one element was collected.
     */
    override fun visitEnd() {
        (second as ArgumentVisitor).visitEnd()
        val value = AnnotationValue((fourth as ArrayList<*>).single() as AnnotationDescriptor)
        (third as ArgumentVisitorImpl).storeArgument(fifth as Name?, value)
    }

    /**
     * Kind 12 returns the note group; any other kind returns the time-zone change.
     */
    override fun getModel(): Any? {
        return when (kind) {
            12 -> second as NoteGroup?
            else -> second as TimeZoneChange?
        }
    }

    override fun visitClassLiteral(name: Name?, value: ClassLiteralValue?) {
        (first as ArgumentVisitor).visitClassLiteral(name, value)
    }

    /**
     * The supervisor scope from the coroutine constructor; cancelling it cancels the coroutines
     * launched in it.
     */
    override fun getScope(): CoroutineScope {
        return second as CoroutineScope
    }

    /**
     * Kind 12 adds one row for each note that has content, with a button wired to a listener for
     * that note. Any other kind adds a single row describing the time-zone change. Rows are
     * inflated without attaching and then added, so their layout params are generated for
     * contents.
     */
    override fun populate(scroll: ScrollView, contents: LinearLayout) {
        when (kind) {
            12 -> {
                val notes = (second as NoteGroup).notes
                val context = first as Context
                val inflater = LayoutInflater.from(context)
                AppLog.debug("Populate balloon with %d notes", notes.size)
                for (entity in notes as List<NoteEntity>) {
                    // Notes without content are skipped, so the balloon can show fewer rows than
                    // there are notes, or none at all.
                    if (!entity.hasContent()) {
                        continue
                    }
                    AppLog.info("Working on note id " + entity.noteId)
                    val row = inflater.inflate(R.layout.noteballoon_content, contents, false)
                    val noteButton: View = row.findViewById<ImageButton>(R.id.noteButton)!!
                    val realTimeGlucose: RealTimeGlucose? = entity.realtimeGlucose
                    val currentGlucose: CurrentGlucose<*>? = entity.currentGlucose
                    val listener = NoteBalloonClickListener(entity, realTimeGlucose, currentGlucose, first as Context, fifth as Analytics)
                    noteButton.setOnClickListener(listener)
                    // The same listener handles both click and touch events on the button.
                    noteButton.setOnTouchListener(listener)
                    noteButton.isEnabled = true
                    row.findViewById<TextView>(R.id.timeView)!!.text = TimeFormatUtil.formatTime(context, entity.getDateTime())
                    row.findViewById<TextView>(R.id.note_contents)!!.text =
                        HtmlCompat.fromHtml(NoteFormatter.describe(context, entity, R.string.noteBalloonSeparator, true), 0)
                    contents.addView(row)
                    row.invalidate()
                }
                scroll.visibility = View.VISIBLE
                contents.visibility = View.VISIBLE
                contents.invalidate()
            }
            else -> {
                val context = first as Context
                val row = LayoutInflater.from(context).inflate(R.layout.noteballoon_content, contents, false)
                val contentView = row.findViewById<TextView>(R.id.note_contents)!!
                val change = second as TimeZoneChange
                // The message is filled with the previous zone, the current zone and the
                // difference between them, and is rendered as HTML.
                contentView.text = HtmlCompat.fromHtml(
                    context.getString(
                        R.string.timeZoneChangeMessage,
                        TimeZoneChange.format(change.previous),
                        TimeZoneChange.format(change.current),
                        change.formatDifference()
                    ), 0
                )
                // INVISIBLE, unlike GONE, keeps the button's space, so this row has the same
                // layout as note rows.
                row.findViewById<ImageButton>(R.id.noteButton)!!.visibility = View.INVISIBLE
                contents.addView(row)
                row.invalidate()
                AppLog.debug("Show TimeZone Balloon")
                scroll.visibility = View.VISIBLE
                contents.visibility = View.VISIBLE
                contents.invalidate()
            }
        }
    }

    /**
     * True once the first read of value has created the ViewModel.
     */
    override fun isInitialized(): Boolean = fifth != null

    /**
     * Creates the ViewModel on the first read and caches it in fifth; the factory producer runs
     * before the store producer. ViewModelProvider returns the store's existing instance for that
     * class if there is one, so repeated reads on the same store yield the same model.
     */
    override val value: Any? get() {
        var model = fifth as ViewModel?
        if (model == null) {
            val factory = (third as Function0<*>).invoke() as ViewModelProvider.Factory
            val store = (second as Function0<*>).invoke() as ViewModelStore
            model = ViewModelProvider(store, factory)
                .get((first as KClass<out ViewModel>).java)
            fifth = model
        }
        return model
    }

    /**
     * The two-thread fixed pool dispatcher.
     */
    override fun getComputeDispatcher(): CoroutineDispatcher {
        return fifth as ExecutorCoroutineDispatcher
    }

    override fun visitArray(name: Name?): AnnotationArrayArgumentVisitor? {
        return (first as ArgumentVisitor).visitArray(name)
    }

    /**
     * The cached thread pool dispatcher, which adds threads as needed, so blocking calls do not
     * hold up other tasks.
     */
    override fun getIoDispatcher(): CoroutineDispatcher {
        return third as ExecutorCoroutineDispatcher
    }

    /**
     * Kind 12 converts the highlighted data point to pixels through the left axis's transform, so
     * the position reflects the chart's current viewport. Other kinds use the pixel position
     * stored in the highlight. Both results are shifted 6dp to the left.
     */
    override fun getBalloonX(): Float {
        return when (kind) {
            12 -> {
                val highlight = third as Highlight
                val x = highlight.x
                val y = highlight.y
                val chart: BarLineChartBase<*> = fourth as LLLineChartView
                chart.getPixelForValues(x, y, chart.axisLeft.axisDependency).x.toFloat() - Utils.convertDpToPixel(6.0f)
            }
            else -> (third as Highlight).xPx - Utils.convertDpToPixel(6.0f)
        }
    }

    override fun getJobRegistry(): JobRegistry {
        return first as JobRegistry
    }

    override fun visitEnum(name: Name?, enumClass: ClassId?, entryName: Name?) {
        (first as ArgumentVisitor).visitEnum(name, enumClass, entryName)
    }

    /**
     * The vertical offsets differ: 50dp above the point for note balloons, and 36dp above the
     * stored pixel position for the other kinds.
     */
    override fun getBalloonY(): Float {
        return when (kind) {
            12 -> {
                val highlight = third as Highlight
                val x = highlight.x
                val y = highlight.y
                val chart: BarLineChartBase<*> = fourth as LLLineChartView
                chart.getPixelForValues(x, y, chart.axisLeft.axisDependency).y.toFloat() - Utils.convertDpToPixel(50.0f)
            }
            else -> (third as Highlight).yPx - Utils.convertDpToPixel(36.0f)
        }
    }

    override fun visit(name: Name?, value: Any?) {
        (first as ArgumentVisitor).visit(name, value)
    }

    override fun visitAnnotation(classId: ClassId?, name: Name?): ArgumentVisitor? {
        return (first as ArgumentVisitor).visitAnnotation(classId, name)
    }

    /**
     * Adds each annotation not yet present, so earlier sources keep priority, and expands
     * annotation bundles into their meta-annotations straight after adding them. A null array
     * leaves the collector unchanged.
     */
    fun addAnnotations(collector: AnnotationCollector, annotations: Array<Annotation>?): AnnotationCollector {
        var result = collector
        if (annotations != null) {
            for (annotation in annotations) {
                if (!result.isPresent(annotation)) {
                    result = result.addOrOverride(annotation)
                    if ((first as AnnotationIntrospector).isAnnotationBundle(annotation)) {
                        result = addMetaAnnotations(result, annotation)
                    }
                }
            }
        }
        return result
    }

    /**
     * Adds the mix-in's own annotations, then those of its superclasses up to target. A null
     * mix-in leaves the collector unchanged.
     */
    fun addMixIns(collector: AnnotationCollector, target: Class<*>?, mixIn: Class<*>?): AnnotationCollector {
        var result = collector
        if (mixIn != null) {
            result = addAnnotations(result, ClassUtil.findClassAnnotations(mixIn))
            for (superClass in ClassUtil.findSuperClasses(mixIn, target, false)) {
                result = addAnnotations(result, ClassUtil.findClassAnnotations(superClass as Class<*>))
            }
        }
        return result
    }

    fun addMetaAnnotations(collector: AnnotationCollector, annotation: Annotation): AnnotationCollector {
        var result = collector
        for (meta in ClassUtil.findClassAnnotations(annotation.annotationClass.java)) {
            if (meta !is Target && meta !is Retention && !result.isPresent(meta)) {
                result = result.addOrOverride(meta)
                if ((first as AnnotationIntrospector).isAnnotationBundle(meta)) {
                    result = addMetaAnnotations(result, meta)
                }
            }
        }
        return result
    }

    /**
     * Posts a reminder notification. Text and id come from a timer or an alarm; any other
     * reminder, including null, gets blank text and id 0.
     */
    fun generateNotification(context: Context, titleRes: Int, icon: Int, reminder: Reminder?, tag: String?) {
        val details: Pair<String, Int>
        if (reminder is TimerEntity) {
            details = Pair(reminder.getName(), reminder.getNotificationId())
        } else if (reminder is AlarmEntity) {
            details = Pair(reminder.getName(), reminder.getNotificationId())
        } else {
            details = Pair(context.getString(R.string.blank), 0)
        }
        val text = details.first as String
        val notificationId = (details.second as Number).toInt()
        val notificationBuilder = NotificationBuilder(context, "scheduledRemindersChannelId")
        notificationBuilder.setDefaults(-1)
        notificationBuilder.setTicker(context.getString(titleRes))
        notificationBuilder.notification.icon = icon
        notificationBuilder.contentTitle = NotificationBuilder.limitLength(context.getString(titleRes))
        notificationBuilder.setContentText(text)
        // The reminder travels as an extra. Because request code 0 is used with
        // FLAG_UPDATE_CURRENT, all these notifications share one pending intent, and its extras
        // are replaced by the newest reminder.
        val intent = Intent(context, HomeActivity::class.java).putExtra("com.freestylelibre.app.ar.extras.REMINDER", reminder)
        notificationBuilder.contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true)
        notificationBuilder.visibility = 1
        notificationBuilder.importance = 4
        // Nothing is posted when second holds no manager. Tag and id together identify the
        // notification, so a later call with the same pair replaces it.
        val manager = second as NotificationManager?
        if (manager != null) {
            manager.notify(tag, notificationId, notificationBuilder.build())
        }
    }

    /**
     * Kind 7 lists each certificate set as bracketed Base64 strings; any other kind falls back to
     * the default Object string.
     */
    override fun toString(): String {
        when (kind) {
            7 -> {
                val builder = StringBuilder()
                builder.append("FontRequest {mProviderAuthority: " + (first as String?) + ", mProviderPackage: "
                        + (second as String?) + ", mQuery: " + (third as String?) + ", mCertificates:")
                var i = 0
                while (true) {
                    val certificates = fourth as List<*>
                    if (i >= certificates.size) {
                        return builder.append("}mCertificatesArray: 0").toString()
                    }
                    builder.append(" [")
                    val set = certificates[i] as List<*>
                    for (j in 0 until set.size) {
                        builder.append(" \"")
                        builder.append(Base64.encodeToString(set[j] as ByteArray, 0))
                        builder.append("\"")
                    }
                    builder.append(" ]")
                    i++
                }
            }
            else -> return super.toString()
        }
    }

    /**
     * Decodes an LZMA match length in three tiers. A choice bit of 0 reads the 3-bit low tree for
     * the position state, giving 2 to 9. Otherwise a second choice bit of 0 reads the 3-bit mid
     * tree, giving 10 to 17, and a 1 reads the 8-bit high tree, giving 18 to 273. Example:
     * high-tree symbol 5 decodes to length 23. IOException from the range decoder propagates.
     */
    @Throws(IOException::class)
    fun decodeLength(posState: Int): Int {
        val decoder = fifth as LzmaDecoder
        val rangeDecoder = decoder.rangeDecoder
        val choice = first as ShortArray
        if (rangeDecoder.decodeBit(choice, 0) == 0) {
            return decoder.rangeDecoder.decodeBitTree((second as Array<ShortArray>)[posState]) + 2
        }
        if (decoder.rangeDecoder.decodeBit(choice, 1) == 0) {
            return decoder.rangeDecoder.decodeBitTree((third as Array<ShortArray>)[posState]) + 10
        }
        return decoder.rangeDecoder.decodeBitTree(fourth as ShortArray) + 18
    }

    /**
     * Runs ReminderStartTask in the scope from fifth, and does nothing when that scope is absent.
     */
    fun start(context: Context) {
        launchTask(ReminderStartTask(this, context, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Removes the key with apply, which updates the in-memory preferences at once, so a following
     * getStoredValue gets whatever the adapter returns for a missing key.
     */
    @Synchronized
    fun clearValue() {
        (first as SharedPreferences).edit().remove(second as String).apply()
    }

    /**
     * Cancels the coroutines in the scope and clears fifth, so later launchTask and start calls do
     * nothing. A second destroy call finds null and only logs.
     */
    fun destroy() {
        AppLog.info("calling ReminderService::destroy; ref=" + this)
        val scope = fifth as CoroutineScope?
        if (scope != null) {
            scope.cancel("calling ReminderService::destroy; ref=" + this)
        }
        fifth = null
    }

    /**
     * Draws the delegate, then the scrim over the whole view if its alpha is not zero, then the
     * overlay centred on the reveal centre, which only happens while reveal info exists. Example:
     * with centre (100,80) and overlay bounds 40x20 at the origin, the canvas moves by (80,70).
     * The translation is undone afterwards, so the canvas is left as it was.
     */
    fun draw(canvas: Canvas) {
        val info = fourth as RevealInfo?
        val revealing = info != null && info.radius != Float.MAX_VALUE
        val scrimPaint = third as Paint
        val delegate = first as CircularRevealHelper.Delegate
        val view = second as View
        if (revealing) {
            delegate.actualDraw(canvas)
            if (Color.alpha(scrimPaint.color) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.width.toFloat(), view.height.toFloat(), scrimPaint)
            }
        } else {
            delegate.actualDraw(canvas)
            if (Color.alpha(scrimPaint.color) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.width.toFloat(), view.height.toFloat(), scrimPaint)
            }
        }
        val overlay = fifth as Drawable?
        if (overlay != null && fourth as RevealInfo? != null) {
            val bounds: Rect = overlay.bounds
            val dx = (fourth as RevealInfo).centerX - bounds.width() / 2.0f
            val dy = (fourth as RevealInfo).centerY - bounds.height() / 2.0f
            canvas.translate(dx, dy)
            (fifth as Drawable).draw(canvas)
            canvas.translate(-dx, -dy)
        }
    }
}
