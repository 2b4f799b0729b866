/*
 * Gathers no-op and pass-through implementations of many callback and contract interfaces in one
 * class, plus static helpers in its companion. The helpers cover finding native libraries inside
 * the installed APKs, deleting text around the cursor without splitting emoji spans, placing a tab
 * indicator, padding a card for its shadow, building saved-state maps and navigation entries, and
 * reporting lifecycle events. The companion creates shared instances when the class loads, and any
 * caller can read or replace its mutable instance field. getApkPaths feeds both library lookups,
 * getTabBounds feeds updateIndicatorBounds, and createWithRandomId delegates to
 * createSavedStateController.
 */
package app.compat

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.method.KeyListener
import android.util.Pair
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.a0_2
import androidx.cardview.widget.CardView
import androidx.fragment.app.g0_2
import androidx.fragment.app.y0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import androidx.lifecycle.i0_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.n_2
import androidx.lifecycle.s0_2
import androidx.lifecycle.u0_2
import anim.Interpolation
import cache.DigestUpdater
import card.RoundedDrawable
import card.ShadowMetrics
import checks.Verifier
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.google.android.material.tabs.TabLayout
import decode.DecoderContract
import encoding.EncoderContext
import encoding.EncodingConfig
import encoding.ValueEncoder
import fallback.FallbackEncoder
import io.realm.m0_2
import loader.ItemListAdapter
import loader.Loader
import loader.LoaderRegistry
import loader.NoOpLoader
import logging.LibLogger
import menu.MenuCallback
import menu.MenuModel
import navigation.ControllerStore
import navigation.Destination
import navigation.StackEntry
import navigation.StoreProvider
import parser.JsonParseException
import parser.JsonTokenReader
import pool.BitmapAllocator
import pool.PoolTrimmer
import recycle.ObjectCleaner
import supply.ObjectSupplier
import tabs.TabItemView
import text.DirectionAlgorithm
import transition.TransitionHelper
import transition.TransitionOptions
import viewmodel.CreationParams
import viewmodel.ModelContract
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.security.MessageDigest
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.UUID
import java.util.regex.Pattern
import java.util.zip.ZipFile
import kotlin.math.ceil

/**
 * One object satisfies every listed interface, so the same instance can be passed wherever any of
 * these callbacks is expected. Many overrides do nothing, return a constant or hand back their
 * input unchanged.
 */
open class CompatHelper():
    io.realm.a0_2,
    MenuCallback,
    io.realm.internal.n_2,
    u0_2,
    DigestUpdater,
    ModelContract,
    ResourceTranscoder<Any, Any>,
    ValueEncoder,
    DecoderContract,
    DirectionAlgorithm,
    ObjectSupplier,
    ItemListAdapter,
    ObjectCleaner,
    BitmapAllocator,
    PoolTrimmer
{
    // The Int and the Int, Int constructors both discard their arguments and end up with the same
    // state as the no-argument constructor.
    constructor(value: Int) : this()

    constructor(first: Int, second: Int) : this()

    // The bytes array must hold at least offset + 4 elements, or the two single-byte reads throw
    // ArrayIndexOutOfBoundsException. With offset 10, the bytes at 12 and 13 are read, and the
    // following calls receive 14 and 18.
    constructor(offset: Int, bytes: ByteArray) : this() {
        com.bumptech.glide.c_2.A(offset, bytes)
        var position = offset + 2
        val firstByte = bytes[position]
        position++
        val secondByte = bytes[position]
        position++
        com.bumptech.glide.c_2.x(position, bytes)
        com.bumptech.glide.c_2.z(position + 4, bytes)
    }

    override fun reset(){}
    // Each call allocates a fresh bitmap; nothing is reused from a pool, and createBitmapCopy
    // below does the same.
    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config) = Bitmap.createBitmap(width, height, config)
    // Frees the bitmap's pixels at once instead of keeping it for reuse.
    override fun recycleBitmap(bitmap: Bitmap) = bitmap.recycle()
    override fun onTrimMemory(level: Int){}
    override fun onItemRemoved(item: MenuModel, allMenusAreClosing: Boolean){}
    override fun shouldRetain(item: MenuModel) = false
    @Throws(JsonParseException::class)
    override fun readColor(reader: JsonTokenReader, scale: Float): Int {
        // The color may arrive as a bare sequence of numbers or wrapped in an array; the array is
        // opened here only when the next token says so, and it is closed again after the
        // components are read.
        val beginArray = reader.peek() == 1
        if (beginArray) reader.beginArray()
        var r = reader.nextDouble()
        var g = reader.nextDouble()
        var b = reader.nextDouble()
        var a = 1.0
        // A fourth number is read as alpha only when the next token's kind is 7; otherwise alpha
        // stays at 1.0.
        if (reader.peek() == 7) a = reader.nextDouble()
        if (beginArray) reader.endArray()
        // Fractions are detected only when all of r, g and b are at most 1, so [1, 1, 1] is read
        // as white. Alpha is scaled separately: [0.2, 0.2, 0.2, 200] keeps alpha 200.
        if (r <= 1.0 && g <= 1.0 && b <= 1.0) {
            // Components given as fractions are scaled to 0..255
            r *= 255
            g *= 255
            b *= 255
            if (a <= 1.0) a *= 255
        }
        // toInt truncates, so [1.0, 0.5, 0.0] becomes red 255, green 127 (from 127.5), blue 0 and
        // alpha 255.
        return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
    }
    fun setUseCompatShadow(useCompatShadow: Boolean){}
    override fun clearList(list: Any) = (list as MutableList<*>).clear()
    // Classifies the first count characters and keeps the direction of the first strong one.
    // Digits, spaces and punctuation leave the result as DIR_UNKNOWN, so "12 abc" yields
    // DIR_TEXT_LTR from 'a'. A count of 0 yields DIR_UNKNOWN, and a count larger than the text
    // length throws when indexing.
    override fun getTextDirection(text: CharSequence, count: Int): Int {
        var result = TextDirection.DIR_UNKNOWN
        // Keep searching until we find the first strong directionality
        val end = count + 0
        run loop@{
            for (i in 0 until end) {
                // The check runs at the top of each pass, so the loop stops on the pass after a
                // strong character has been classified.
                if (result != TextDirection.DIR_UNKNOWN) return@loop
                val directionality = Character.getDirectionality(text[i])
                val heuristic = androidx.core.text.TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR
                result = when(directionality) {
                    Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                    Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                    Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> {
                        TextDirection.DIR_TEXT_LTR
                    }
                    Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                    Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                    Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                    Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> {
                        TextDirection.DIR_TEXT_RTL
                    }
                    else -> TextDirection.DIR_UNKNOWN
                }
            }
        }
        return result
    }
    fun setPreventCornerOverlap(preventCornerOverlap: Boolean){}
    fun isSupported() = false
    fun setCompatEnabled(compatEnabled: Boolean){}
    override fun createBitmapCopy(width: Int, height: Int, config: Bitmap.Config) = Bitmap.createBitmap(width, height, config)
    override fun l(pair: io.realm.internal.o_2, observer: Any?) {
        val realm = pair as io.realm.internal.q
        val obj = observer as m0_2
        Verifier.verify(realm.b)
        throw NullPointerException()
    }
    // Each call builds a new y0_2 with true, whatever class is requested; m below ignores its
    // creation params and delegates here.
    override fun d(c: Class<*>): s0_2 = y0_2(true)
    override fun m(c: Class<*>, f: CreationParams): s0_2 = d(c)
    override fun updateDigest(type: ByteArray, data: Any?, messageDigest: MessageDigest){}
    override fun writeDate(value: Any?, encoder: EncoderContext) {
        // value must be a Long; null or any other type fails this cast.
        val millis = value as Long
        // Upper bound is 9999-12-31T23:59:59.999Z in epoch milliseconds
        if (millis >= 0L && millis <= 253402300799999L) {
            encoder.prepare()
            val flags = EncodingConfig.flags
            throw NullPointerException()
        }
        // Negative millis, and millis past the upper bound, are handed to the shared
        // FallbackEncoder in the companion.
        defaultDiskCache.writeDate(millis, encoder)
    }
    fun applyInputFilters(filters: Array<InputFilter>) = filters
    fun wrapKeyListener(listener: KeyListener?): KeyListener? {
        return listener
    }
    // Thread.interrupted() clears the interrupt flag, so the flag is set again before throwing,
    // and code further up the stack still sees that the thread was interrupted.
    @Throws(InterruptedIOException::class)
    fun throwIfInterrupted() {
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt()
            throw InterruptedIOException("interrupted")
        }
    }
    // Returns the same resource, so the input and output types must already match.
    override fun transcode(toTranscode: Resource<Any>, options: Options) = toTranscode
    // clearList pairs with this method and only works on MutableList instances; any other type
    // fails its cast.
    override fun createList() = ArrayList<Any>()
    // The registry is ignored; every call returns the single shared NoOpLoader.
    override fun createEncoder(d0: LoaderRegistry): Loader = NoOpLoader.instance
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // Throws NameNotFoundException when the package is not installed; the returned array can
        // be null if the info holds no signatures.
        val info = manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        return info.signatures
    }
    fun getDefaultScale(progress: Float, max: Float) = 1f
    fun isEmojiSpanned(text: Spannable): Boolean {
        return false
    }
    fun wrapInputConnection(ic: InputConnection?, outAttrs: EditorInfo?): InputConnection? {
        return ic
    }
    // Pushes the elevation and two flags into the card's RoundedDrawable, then sets the holder's
    // padding so the shadow has room.
    fun setCardRadius(elevation: Float, holder: a0_2) {
        val cardViewHelper = holder.g as RoundedDrawable
        val addPaddingForCorners: Boolean = (holder.h as CardView).useCompatPadding
        val preventCornerOverlap: Boolean = holder.A()
        // The drawable recomputes its bounds and redraws only when at least one of the three
        // values changed, so repeated calls with the same values cost nothing.
        if (elevation != cardViewHelper.padding || cardViewHelper.insetForPadding != addPaddingForCorners || cardViewHelper.insetForRadius != preventCornerOverlap) {
            cardViewHelper.padding = elevation
            cardViewHelper.insetForPadding = addPaddingForCorners
            cardViewHelper.insetForRadius = preventCornerOverlap
            cardViewHelper.updateBounds(null)
            cardViewHelper.invalidateSelf()
        }
        // Without compat padding the card gets no extra padding at all.
        if (!(holder.h as CardView).useCompatPadding) {
            holder.L(0, 0, 0, 0)
            return
        }
        // This is the same drawable updated above, so r now equals the elevation just passed in.
        val cardCornerHelper = holder.g as RoundedDrawable
        val r: Float = cardCornerHelper.padding
        val i: Float = cardCornerHelper.radius
        // ceil rounds fractional shadow sizes up, for example 3.2 becomes 4. The horizontal value
        // is applied to both sides and the vertical value to the top and bottom.
        val uPadding: Int = ceil(
            ShadowMetrics.horizontalPadding(r, i, holder.A()).toDouble()
        ).toInt()
        val vPadding: Int = ceil(
            ShadowMetrics.verticalPadding(r, i, holder.A()).toDouble()
        ).toInt()
        holder.L(uPadding, vPadding, uPadding, vPadding)
    }
    fun setCompatPaddingEnabled(compatPadding: Boolean) {}
    // Only the horizontal edges move between the two tabs by fraction. The indicator's current top
    // and bottom are kept. A null tab gives an empty rectangle, so its edges count as 0.
    fun updateIndicatorBounds(layout: TabLayout, startTab: View?, endTab: View?, fraction: Float, indicator: Drawable) {
        val startBounds = getTabBounds(layout, startTab)
        val endBounds = getTabBounds(layout, endTab)
        indicator.setBounds(
            Interpolation.lerp(startBounds.left.toInt(), fraction, endBounds.left.toInt()),
            indicator.bounds.top,
            Interpolation.lerp(startBounds.right.toInt(), fraction, endBounds.right.toInt()),
            indicator.bounds.bottom
        )
    }
    // Results returned by getTextDirection.
    object TextDirection {
        const val DIR_TEXT_RTL: Int = 0
        const val DIR_TEXT_LTR: Int = 1
        const val DIR_UNKNOWN: Int = 2
    }

    // Every named instance below is a separate CompatHelper created when the class loads.
    // defaultDiskCache is the encoder writeDate falls back to. instance starts as null and can be
    // replaced by any caller.
    companion object {
        @JvmField
        var instance: CompatHelper? = null
        val noOpBitmapPool = CompatHelper()
        val noOpArrayPool = CompatHelper()
        val noOpKeyListener = CompatHelper()
        val noOpTransformer = CompatHelper()
        val defaultDiskCache = FallbackEncoder(1)
        val noOpCallback = CompatHelper()
        val noOpInputFilter = CompatHelper()
        val noOpLogger = CompatHelper()
        val noOpAnimator = CompatHelper()
        val noOpSpanListener = CompatHelper()
        val noOpDecoder = CompatHelper()
        val noOpEncoder = CompatHelper()
        val noOpSerializer = CompatHelper()
        val noOpCollector = CompatHelper()
        val noOpObserver = CompatHelper()
        val noOpHandler = CompatHelper()
        fun findLibrariesInApk(c: Context, libName: String): Array<String> {
            // Builds a pattern for lib/<dir>/<libName> in which group 1 captures one path segment
            // with no separator in it. With '/' and "libfoo.so", the entry
            // "lib/arm64-v8a/libfoo.so" yields "arm64-v8a".
            val regex = String.format("lib%s([^\\%s]*)%s%s", File.separatorChar, File.separatorChar, File.separatorChar, libName)
            val pattern = Pattern.compile(regex)
            // A HashSet drops duplicate directory names across base and split APKs, so the order
            // of the returned array is unspecified.
            val libNames = HashSet<String>()
            for (apk in getApkPaths(c)) {
                val zipFile: ZipFile = try {
                    ZipFile(File(apk), ZipFile.OPEN_READ)
                } catch (e: IOException) {
                    // This can happen when we fail to read the APK for some reason.
                    continue
                }
                val e = zipFile.entries()
                while (e.hasMoreElements()) {
                    val entry = e.nextElement()
                    val entryPath = entry.name
                    val m = pattern.matcher(entryPath)
                    if (m.matches()) {
                        libNames.add(m.group(1))
                    }
                }
                zipFile.close()
            }
            return libNames.toTypedArray()
        }
        // Deletes around a collapsed cursor, widening the range to cover whole emoji spans.
        fun handleDeleteSurroundingText(
            connection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            val emojiState = androidx.emoji2.text.m_2.i
            if (editable == null || connection == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            var start: Int
            var end: Int
            // In code-point mode, each surrogate pair counts as one unit, and a broken pair makes
            // the whole call return false.
            if (inCodePoints) {
                // Walks left from the cursor. A low surrogate must be directly preceded by a high
                // one, and a lone high surrogate gives -1. For "a😀" with the cursor at 3 and
                // beforeLength 1, the pair at 1..2 is consumed and start becomes 1. Reaching the
                // start of the text early gives 0 unless it stops halfway through a pair.
                start = run backward@{
                    var position = selectionStart
                    var remaining = Math.max(beforeLength, 0)
                    val textLength = editable.length
                    if (position >= 0 && textLength >= position && remaining >= 0) {
                        var waitingForHigh = false
                        while (true) {
                            if (remaining == 0) return@backward position
                            position--
                            if (position < 0) {
                                return@backward if (waitingForHigh) -1 else 0
                            }
                            val c = editable[position]
                            if (waitingForHigh) {
                                if (!Character.isHighSurrogate(c)) return@backward -1
                                remaining--
                                waitingForHigh = false
                                continue
                            }
                            if (!Character.isSurrogate(c)) {
                                remaining--
                                continue
                            }
                            if (Character.isHighSurrogate(c)) return@backward -1
                            waitingForHigh = true
                        }
                    }
                    -1
                }
                // Mirrors the backward walk: a high surrogate must be followed by a low one, and
                // running off the end gives textLength unless it stops halfway through a pair.
                end = run forward@{
                    var position = selectionEnd
                    var remaining = Math.max(afterLength, 0)
                    val textLength = editable.length
                    if (position >= 0 && textLength >= position && remaining >= 0) {
                        var waitingForLow = false
                        while (true) {
                            if (remaining == 0) return@forward position
                            if (position >= textLength) {
                                return@forward if (waitingForLow) -1 else textLength
                            }
                            val c = editable[position]
                            if (waitingForLow) {
                                if (!Character.isLowSurrogate(c)) return@forward -1
                                remaining--
                                position++
                                waitingForLow = false
                                continue
                            }
                            if (!Character.isSurrogate(c)) {
                                remaining--
                                position++
                                continue
                            }
                            if (Character.isLowSurrogate(c)) return@forward -1
                            position++
                            waitingForLow = true
                        }
                    }
                    -1
                }
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // In char mode, the range is simply clamped to the text bounds.
                start = Math.max(selectionStart - beforeLength, 0)
                end = Math.min(selectionEnd + afterLength, editable.length)
            }
            // Deletes only when the range touches at least one EmojiSpan, and widens it to cover
            // each whole span. A range of 6..8 that meets a span at 5..7 becomes 5..8; with no
            // spans the method returns false.
            val spans = editable.getSpans(start, end, androidx.emoji2.text.EmojiSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    start = Math.min(spanStart, start)
                    end = Math.max(spanEnd, end)
                }
                val deleteStart = Math.max(start, 0)
                val deleteEnd = Math.min(end, editable.length)
                // The batch edit groups the delete into one update for the input method.
                connection.beginBatchEdit()
                editable.delete(deleteStart, deleteEnd)
                connection.endBatchEdit()
                return true
            }
            return false
        }
        /**
         * Returns an entry for the first APK and the first directory in libDirs order that
         * contains libName. The open ZipFile is passed into the returned a0_2 and stays open; it
         * is closed here only when that APK has no match.
         */
        fun findLibraryEntry(c: Context, libDirs: Array<String>, libName: String?, logger: LibLogger): a0_2? {
            /*
             * Find the APK paths.
             */
            val apks = getApkPaths(c)

            /*
             * The same library might be on multiple APKs,
             * but only the first entry found is returned.
             */
            for (apk in apks) {
                // Open the APK as a ZIP file:
                var zipFileRetry = 0
                var zipFile: ZipFile? = null
                // Opening is tried up to five times; each IOException is ignored, and an APK that
                // never opens is skipped.
                while (zipFileRetry++ < 5) {
                    try {
                        zipFile = ZipFile(File(apk),ZipFile.OPEN_READ)
                        break
                    } catch (ignored: IOException) {}
                }

                if (zipFile != null) {
                    // Search for a library fitting the requested architectures:
                    var abiRetry = 0
                    while (abiRetry++ < 5) {
                        for (abi in libDirs) {
                            val entryPath = "lib" + File.separatorChar + abi + File.separatorChar + libName
                            LibLogger.d("Looking for %s in APK %s...", entryPath, apk)
                            val entry = zipFile.getEntry(entryPath)
                            if (entry != null) {
                                return a0_2(zipFile, 25, entry)
                            }
                        }
                    }
                    try {
                        zipFile.close()
                    } catch (ignored: IOException) {}
                }
            }
            return null
        }
        /**
         * The base APK always comes first, followed by any split APKs in their given order.
         */
        fun getApkPaths(c: Context): Array<String> {
            val applicationInfo = c.applicationInfo
            val apk = applicationInfo.sourceDir
            val splitPaths = applicationInfo.splitSourceDirs
            if (splitPaths == null || splitPaths.isEmpty()) {
                return arrayOf(apk)
            }
            // The "" placeholders are all overwritten by the base path and the copied split paths.
            val result = Array<String>(splitPaths.size + 1) { "" }
            result[0] = apk
            System.arraycopy(splitPaths, 0, result, 1, splitPaths.size)
            return result
        }
        fun getTabBounds(
            layout: TabLayout,
            tab: View?
        ): RectF {
            // A null tab gives an empty RectF with all edges at 0.
            return if (tab == null) {
                RectF()
            } else if (!layout.isTabIndicatorFullWidth && tab is TabItemView) {
                val tabView = tab
                val customWidth = tabView.contentWidth
                val customHeight = tabView.contentHeight
                val minWidth =
                    com.bumptech.glide.c_2.s(tabView.context, 24).toInt()
                // The width is raised to the minimum from c_2.s. With a minimum of 24 and a tab
                // spanning 100..200, the center is 150 and the box spans 138..162. Integer halving
                // drops one pixel from odd widths.
                val zeroCustomWidth = if (customWidth < minWidth) minWidth else customWidth
                val tabCenterX = (tabView.left + tabView.right) / 2
                val tabCenterY = (tabView.top + tabView.bottom) / 2
                val left = tabCenterX - zeroCustomWidth / 2
                val top = tabCenterY - customHeight / 2
                val right = tabCenterX + zeroCustomWidth / 2
                val bottom = tabCenterY + customHeight / 2
                RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
            } else {
                RectF(
                    tab.left.toFloat(),
                    tab.top.toFloat(),
                    tab.right.toFloat(),
                    tab.bottom.toFloat()
                )
            }
        }
        /**
         * Only IOException is swallowed; other exceptions still propagate, and a null argument is
         * ignored.
         */
        fun closeQuietly(it: Closeable?) {
            try {
                it?.close()
            } catch (rethrown: IOException) {
            }
        }
        @JvmStatic
        fun createSavedStateController(
            context: Context?,
            owner: Destination,
            defaultArgs: Bundle?,
            parent: n_2,
            viewModelProvider: StoreProvider,
            id: String,
            defaults: Bundle?
        ): StackEntry {
            // Forwards its arguments unchanged to the StackEntry constructor.
            return StackEntry(
                context, owner, defaultArgs, parent,
                viewModelProvider, id, defaults
            )
        }
        fun createWithRandomId(
            context: Context?, owner: Destination,
            defaultArgs: Bundle?,
            parent: n_2,
            viewModelProvider: ControllerStore
        ): StackEntry {
            // A random UUID string serves as the entry id, and no default state is passed.
            val key = UUID.randomUUID().toString()
            return createSavedStateController(
                context,
                owner,
                defaultArgs,
                parent,
                viewModelProvider,
                key,
                null
            )
        }
        @Suppress("UNCHECKED_CAST")
        fun createSavedStateHandle(
            restoredState: Bundle?,
            defaultState: Bundle?
        ): l0_2 {
            // With no restored state, the defaults are copied key by key into a new map, or an
            // empty handle is built when there are none. defaultState is ignored whenever restored
            // state exists.
            return if (restoredState == null) {
                if (defaultState == null) {
                    l0_2()
                } else {
                    val initialState = HashMap<String, Any?>()
                    for (key in defaultState.keySet()) {
                        initialState[key] = defaultState[key]
                    }
                    l0_2(initialState)
                }
            } else {
                val keys =
                    restoredState.getParcelableArrayList<Parcelable?>("keys")
                val values =
                    restoredState.getParcelableArrayList<Parcelable?>("values")
                // Restored state must hold parallel "keys" and "values" lists of equal length;
                // anything else throws IllegalStateException.
                if (keys == null || values == null || keys.size != values.size) {
                    throw IllegalStateException("Invalid bundle passed as restored state")
                }
                // A LinkedHashMap keeps the saved key order, and each key must be a String or the
                // cast fails.
                val map = LinkedHashMap<String, Any?>()
                var i = 0
                val size = keys.size
                while (i < size) {
                    map[keys[i] as String] = values[i]
                    i++
                }
                l0_2(map)
            }
        }
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            // Activities whose lifecycle is not a LifecycleRegistry are skipped without any error.
            if (activity is LifecycleOwner) {
                val registry = activity.lifecycle
                if (registry is LifecycleRegistry) {
                    registry.handleLifecycleEvent(event)
                }
            }
        }
        fun initLifecycleFragment(activity: Activity) {
            // On API 29 and newer, a lifecycle-callbacks object is also registered with the
            // activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.registerActivityLifecycleCallbacks(i0_2())
            }
            val manager = activity.fragmentManager
            // The tag lookup keeps one ReportFragment per activity. executePendingTransactions
            // attaches it before this method returns instead of on a later frame.
            if (manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
                manager.beginTransaction().add(ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit()
                manager.executePendingTransactions()
            }
        }
        fun makeTransitionOptions(
            activity: g0_2,
            vararg sharedElements: androidx.core.util.Pair<*, *>
        ): TransitionOptions {
            // Each androidx pair is converted to a platform Pair; first must be a View and second
            // a String, or the cast throws.
            val pairs = arrayOfNulls<Pair<*, *>>(sharedElements.size)
            for (index in sharedElements.indices) {
                val element = sharedElements[index]
                pairs[index] = Pair.create(element.first as View, element.second as String)
            }
            val animOptions =
                TransitionOptions(
                    TransitionHelper.makeSceneTransition(
                        activity,
                        pairs
                    )
                )
            return animOptions
        }
        fun toLibraryFileName(shortName: String): String {
            // Names already in the form "libfoo.so" are kept. "foo" is mapped by
            // System.mapLibraryName to "libfoo.so" on Android, while "libfoo" becomes
            // "liblibfoo.so".
            return if (shortName.startsWith("lib") && shortName.endsWith(".so")) {
                shortName
            } else System.mapLibraryName(shortName)
        }
    }
}
