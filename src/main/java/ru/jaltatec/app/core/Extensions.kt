package ru.jaltatec.app.core

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.Range
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.viewbinding.ViewBinding
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

// region Views

/** Shows the view when shouldBeVisible is true, otherwise gives it inVisibilityState (GONE unless told). */
fun View.setVisibility(shouldBeVisible: Boolean, inVisibilityState: Int = View.GONE) {
    visibility = if (shouldBeVisible) View.VISIBLE else inVisibilityState
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/** Sets the text and shows the view, or hides it when the text is null or empty. */
fun TextView.setTextOrHide(text: String?) {
    this.text = text
    setVisibility(!text.isNullOrEmpty())
}

/** Density-independent pixels to pixels, with the screen density of the device. */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

val Int.toPx: Int
    @JvmName("toPxProperty")
    get() = toPx()

/** The context of the binding's root view. */
val ViewBinding.context: Context
    @JvmName("contextOf")
    get() = root.context

fun ViewBinding.getContext(): Context = root.context

/** Padding and margins a view had before any window insets were applied to it. */
data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    /** The same values, for callers that read them as the state's paddings. */
    val paddings: InitialPadding
        get() = this
}

private fun View.initialPadding() = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

private fun View.initialMargin(): InitialPadding {
    val params = layoutParams as? android.view.ViewGroup.MarginLayoutParams
    return InitialPadding(params?.leftMargin ?: 0, params?.topMargin ?: 0, params?.rightMargin ?: 0, params?.bottomMargin ?: 0)
}

/**
 * Calls block each time window insets reach the view, with the padding the view had when this was
 * called, so repeated passes do not add up. The insets are passed on unchanged.
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsets, InitialPadding) -> Unit) {
    val padding = initialPadding()
    setOnApplyWindowInsetsListener { view, insets ->
        block(view, insets, padding)
        insets
    }
    requestApplyInsetsWhenAttached()
}

/** As above, with the margins the view had as well. */
fun View.doOnApplyWindowInsets(block: (View, WindowInsets, InitialPadding, InitialPadding) -> Unit) {
    val padding = initialPadding()
    val margin = initialMargin()
    setOnApplyWindowInsetsListener { view, insets ->
        block(view, insets, padding, margin)
        insets
    }
    requestApplyInsetsWhenAttached()
}

private fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

fun Activity.hideKeyBoard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyBoardFn")
fun hideKeyBoard(activity: Activity, view: View) = activity.hideKeyBoard(view)

// endregion

// region Navigation and intents

/**
 * Navigates unless the controller cannot (the action is unknown from the current destination,
 * for example after a double tap); then onError gets the exception.
 */
fun NavController.safeNavigate(direction: NavDirections, onError: (Exception) -> Unit = {}) {
    try {
        navigate(direction)
    } catch (e: IllegalArgumentException) {
        onError(e)
    } catch (e: IllegalStateException) {
        onError(e)
    }
}

@JvmName("safeNavigateFn")
fun safeNavigate(navController: NavController, direction: NavDirections, onError: (Exception) -> Unit = {}) =
    navController.safeNavigate(direction, onError)

/** Opens the address in a browser or another app that handles it; nothing happens if none does. */
fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

@JvmName("openUrlFn")
fun openUrl(context: Context, url: String) = context.openUrl(url)

/**
 * A content uri for a file of the app, through the app's file provider
 * ("<package>.fileprovider"); a file uri when no such provider is declared.
 */
fun Context.getUriByFile(file: File): Uri =
    try {
        FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    } catch (e: IllegalArgumentException) {
        Uri.fromFile(file)
    }

// endregion

// region Time

fun Long.toSec(): Long = TimeUnit.MILLISECONDS.toSeconds(this)

@JvmName("toSecFn")
fun toSec(millis: Long): Long = millis.toSec()

fun Long.toMillis(): Long = TimeUnit.SECONDS.toMillis(this)

@JvmName("toMillisFn")
fun toMillis(seconds: Long): Long = seconds.toMillis()

/** Sets the time of day to 00:00:00.000. */
fun Calendar.setBeginDayTime() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/** Sets the time of day to 23:59:59.999. */
fun Calendar.setEndDayTime() {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
}

/**
 * The week (from the calendar's first day of week) that contains the given moment, from its first
 * millisecond to its last. The calendar is moved by this call.
 */
fun Calendar.getWeekTimeRange(timeMillis: Long): Range<Long> {
    timeInMillis = timeMillis
    set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
    if (timeInMillis > timeMillis) add(Calendar.WEEK_OF_YEAR, -1)
    setBeginDayTime()
    val start = timeInMillis
    add(Calendar.DAY_OF_YEAR, 6)
    setEndDayTime()
    return Range(start, timeInMillis)
}

// endregion

inline fun <T> Iterable<T>.sumByFloat(selector: (T) -> Float): Float {
    var sum = 0f
    for (element in this) sum += selector(element)
    return sum
}

/**
 * A value kept across configuration changes in the fragment's NonConfigurationInstanceHolder.
 * The initializer gets the holder's coroutine scope, which is cancelled when the fragment is
 * finally destroyed.
 */
fun <T> Fragment.nonConfigurationInstance(initializer: (CoroutineScope) -> T): NonConfigurationInstanceLazy<T> {
    val holderLazy = ViewModelLazy(
        NonConfigurationInstanceHolder::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )
    return NonConfigurationInstanceLazy(
        { initializer(holderLazy.value.viewModelScope) },
        holderLazy,
        initializer.javaClass.name
    )
}
